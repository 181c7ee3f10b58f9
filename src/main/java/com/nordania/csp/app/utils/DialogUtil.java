package com.nordania.csp.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's simple question dialogs.
 */
public class DialogUtil {

    /** Answer of a dialog: strings describe the choice where a dialog offers more than one. */
    public interface IClickBack {
        void clickBack(String... s);
    }

    private static DialogUtil instance;

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /** Notice shown before an online application (申报); back is called on agreement. */
    public void sBBook(Context context, final IClickBack back) {
        new AlertDialog.Builder(context)
                .setTitle("申报须知")
                .setMessage("请如实填写申报信息并按要求上传材料，提交后可在“我的事项”中查看办理进度。")
                .setPositiveButton("我已阅读，开始申报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        back.clickBack();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The server's message about an application's status. */
    public void AppyStatus(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("申请状态")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * The subsidy conditions, with the choice to apply (back gets "1") or to check an earlier
     * application's status (back gets "0").
     */
    public void AppyTJ(Context context, String conditionText, final IClickBack back) {
        new AlertDialog.Builder(context)
                .setTitle("申请条件")
                .setMessage(conditionText)
                .setPositiveButton("申请补助", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        back.clickBack("1");
                    }
                })
                .setNeutralButton("查询申请状态", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        back.clickBack("0");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
