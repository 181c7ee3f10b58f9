/*
 * Binds each MyNotice to an item_my_notice row showing title, time, type name and item name. It
 * also shows a numbered attachment list assembled from getFileList. BaseQuickAdapter handles
 * inflation, and convert rebuilds the attachment text for each bound item.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.MyNotice;

import java.util.ArrayList;

public class MyNoticeAdapter extends BaseQuickAdapter<MyNotice, BaseViewHolder> {


    public MyNoticeAdapter() {
        super(R.layout.item_my_notice);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyNotice item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvType = (TextView) helper.getView(R.id.tvType);
        TextView tvAddress = (TextView) helper.getView(R.id.tvAddress);
        TextView tvFile = (TextView) helper.getView(R.id.tvFile);

        ArrayList<MyNotice.File> files = item.getFileList();

        StringBuilder fileStr = new StringBuilder();
        // Each file becomes "n.name;", with a newline between entries but not after the last. For
        // example, files A and B give "1.A;\n2.B;".
        if (files != null && files.size() != 0) {
            for (int i = 0, size = files.size(); i < size; i++) {
                MyNotice.File file = files.get(i);
                fileStr.append(i + 1);
                fileStr.append(".");
                fileStr.append(file.getFileName());
                fileStr.append(";");
                if (i != size - 1) {
                    fileStr.append("\n");
                }
            }
        }
        String file_str = fileStr.toString();

        String title = item.getTitle();
        String time = item.getTime();
        String typeName = item.getTypeName();
        String itemName = item.getItem_name();
        // A null or empty file list leaves the builder empty, so "无" is shown instead.
        tvFile.setText(TextUtils.isEmpty(file_str) ? "无" : file_str);
        tvTitle.setText(title);
        tvTime.setText(time);
        tvType.setText(typeName);
        tvAddress.setText(itemName);
    }


}
