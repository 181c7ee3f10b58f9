/*
 * Shows one meal record, fetched by its id, and lets the user delete it after a confirmation
 * dialog. startActivity passes the id as an extra and starts this screen for a result. init reads
 * the id back and requests the detail. The detail and delete replies both arrive in result, which
 * tells them apart by the type code in o[1]. A successful delete sets result code 11 before
 * finishing, so the caller that used request code 1 can react. The id field is shared between the
 * detail load and the later delete.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealRecordInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class SHT_MealRecordInfoActivity extends BaseActivity implements IHttpResult {

    /**
     * The context is cast to Activity because only an Activity offers startActivityForResult, so
     * the caller must be an Activity or the cast throws ClassCastException.
     */
    public static final void startActivity(Context context, String id){
        Intent intent = new Intent(context,SHT_MealRecordInfoActivity.class);
        intent.putExtra("id",id);
        ((Activity)context).startActivityForResult(intent,1);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvDel)
    TextView tvDel;

    /**
     * Holds the record id read from the launching intent; the delete confirmation reuses it, so
     * init must have set it before the dialog can fire.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sht_mealrecord_info);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvTitle.setText(getString(R.string.tx288_text));
        tvLeft.setVisibility(View.VISIBLE);

        // getStringExtra gives null when no "id" extra was supplied, and that value is sent
        // unchanged in both requests.
        id = getIntent().getStringExtra("id");

        // The progress indicator shown here is hidden at the end of result, whichever branch runs.
        showProgressToast(this);
        mzcanteenrecorddetail(id);
    }
    //用餐记录明细
    private void mzcanteenrecorddetail(String id){
        // Builds the token and id parameters in insertion order and lets
        // StringUtil.appendSystemParams add the shared system parameters. It passes this activity
        // as the IHttpResult callback, and result handles the reply under type 1.
        IZhangZhe mCtrl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("id", id);
        mCtrl.mzcanteenrecorddetail(this, StringUtil.appendSystemParams(params, this),this);
    }

    //删除用餐记录
    private void mzcanteenrecorddel(String id){
        // Same parameter shape as the detail request; result handles its reply under type 2.
        IZhangZhe mCtrl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("id", id);
        mCtrl.mzcanteenrecorddel(this, StringUtil.appendSystemParams(params, this),this);
    }


    @OnClick({R.id.tvLeft, R.id.tvDel})
    public void onViewClicked(View view) {
        // The back label and the delete label both route here; tvDel opens a confirmation instead
        // of deleting at once.
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvDel:
                showDel();
                break;
        }
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }
    //删除操作
    private void showDel() {
        // The delete request starts only from the positive button; the negative button has a null
        // listener, so it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tx140_text))
                .setMessage("确认删除？")
                .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressToast(SHT_MealRecordInfoActivity.this);
                        mzcanteenrecorddel(id);
                    }
                })
                .setNegativeButton(getString(R.string.quxiao_text), null)
                .show();
    }

    @Override
    public void result(Object... o) {
        // The reply is packed by position: o[0] is the success flag, o[1] the request type and, on
        // success, o[2] a map of parsed data; the unboxing casts fail if these slots hold other
        // types.
        boolean flag = (boolean) o[0];
        int type = (int) o[1];
        if (flag) {
            Map map = (Map) o[2];
            switch (type) {
                case 1: {//用餐记录明细
                    // A null or empty map leaves every view untouched.
                    if(map != null && map.size() != 0){
                        MealRecordInfo info = (MealRecordInfo)map.get("mealRecordInfo");

                        String userpic = info.getUserpic();
                        String advanceduser_name = info.getAdvanceduser_name();
                        String worksname = info.getWorksname();
                        // The record's type picks a category label: 0 gives 一类, 1 gives 二类, and
                        // any other value, such as 5, falls to 其他.
                        int level = info.getType();
                        String type_name = "";
                        switch (level){
                            case 0:
                                type_name = "一类";
                                break;
                            case 1:
                                type_name = "二类";
                                break;
                            default:
                                type_name = "其他";
                                break;
                        }
                        String time = info.getTime();

                        int canteen_type = info.getCanteen_type();
                        // can_name starts as 其他, so values outside 0–2, for example 3, keep that
                        // label even though the switch has no default branch.
                        String can_name = "其他";
                        switch (canteen_type){
                            case 0:
                                can_name = "食堂";
                                break;
                            case 1:
                                can_name = "外卖";
                                break;
                            case 2:
                                can_name = "助餐";
                                break;
                        }

                        // Loads the avatar URL into ivHead through GlideUtils, with the gray shape
                        // drawable as the placeholder.
                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(),userpic,R.drawable.shape_default_bg_gray,ivHead);
                        tvName.setText(advanceduser_name);
                        tvArea.setText(worksname);
                        tvLevel.setText(type_name);
                        tvTime.setText(time);
                        tvType.setText(can_name);

                    }

                    break;
                }
                case 2:{//删除用餐记录
                    if (map != null && map.size() != 0) {
                        // A code of 0 sets result code 11 and requests finish; the msg toast below
                        // is still shown, because finish does not return from this method.
                        int code = (int) map.get("code");
                        if(code == 0){
                            setResult(11);
                            finish();
                        }
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(SHT_MealRecordInfoActivity.this, "" + msg);
                    }
                    break;
                }

            }
        }
        // Reached for both request types and for failed replies, so the indicator opened before
        // either request is closed whenever result returns normally.
        hideProgressToast();
    }

}
