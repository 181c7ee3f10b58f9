/*
 * Shows a read-only view of an evaluation already submitted for an application. init fills the
 * same header as the edit screen from the ShiXiangProgress in the intent, then requests the
 * evaluation detail by its zs_sblsh. result writes the returned status, comment, time and three
 * integer scores into the text views and rating bars. The back button only closes the screen.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.FitmeMarkDetail;
import com.nordania.csp.app.bean.ShiXiangProgress;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShiXiangPJInfoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvLSNo)
    TextView tvLSNo;

    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ratingBarZT)
    RatingBar ratingBarZT;
    @BindView(R.id.ratingBarSX)
    RatingBar ratingBarSX;
    @BindView(R.id.ratingBarFW)
    RatingBar ratingBarFW;
    @BindView(R.id.tvLC)
    TextView tvLC;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Record from the intent; if it is missing, init stops after setting the title and no detail
     * request is made.
     */
    ShiXiangProgress item=null;

    /**
     * 跳转
     *
     * @param ctx
     * @param item
     */
    public static final void startActivity(Context ctx, ShiXiangProgress item) {
        // Started with plain startActivity, so unlike the edit screen, no result code comes back
        // to the caller.
        Intent in = new Intent(ctx, ShiXiangPJInfoActivity.class);
        in.putExtra("item", item);
        ctx.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xiang_pj_info);
        ButterKnife.bind(this);

        init();

    }

    private void init(){
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx197_text));

        item= (ShiXiangProgress) getIntent().getSerializableExtra("item");

        if (null == item) {
            return;
        }

        String tx="";

        // 申报流水号
        tx=getString(R.string.tx267_text)+item.getZs_sblsh();
        tvLSNo.setText(tx);
        // 申请人姓名
        tx=getString(R.string.tx268_text)+BaseApplication.getInstance().userInfo.getRelname();
        tvApplyName.setText(tx);
        // 申请时间
        tx=getString(R.string.tx269_text)+item.getInsert_time();
        tvApplyTime.setText(tx);
        // 状态
        tx=getString(R.string.tx270_text);
        // Same code-to-label mapping as the edit screen; unknown codes are shown raw.
        String status=item.getStatus();
        switch (status){
            case "-1":
                status="暂存";
                break;
            case "0":
                status="已提交";
                break;
            case "1":
                status="已预审";
                break;
            case "2":
                status="已受理";
                break;
            case "3":
                status="审批中";
                break;
            case "4":
                status="补交告知";
                break;
            case "5":
                status="特别程序";
                break;
            case "6":
                status="已批准";
                break;
            case "7":
                status="已驳回";
                break;
            case "8":
                status="已领证";
                break;
            default:
                break;
        }
        tx+=status;
        tvStatus.setText(tx);
        // 办理事项名称
        tv11.setText(""+item.getItem_name());

        // The progress indicator stays up until result runs for the detail reply.
        showProgressToast(this);
        fitmeMarkDetail(item.getZs_sblsh());

    }

    /**
     * fitme好差评详情
     *
     * @param zs_sblsh
     */
    private void fitmeMarkDetail(String zs_sblsh){

        IPublic ip=new PublicImpl();

        LinkedHashMap<String, String> map=new LinkedHashMap<>();

        // The request carries the stored token and the serial number, plus the system parameters
        // appended by appendSystemParams.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("zs_sblsh",zs_sblsh);

        ip.fitmeMarkDetail(ShiXiangPJInfoActivity.this, StringUtil.appendSystemParams(map,ShiXiangPJInfoActivity.this), this);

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

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... values) {
        // values[0] is the success flag, values[1] the request id, and values[2] either the parsed
        // map on success or an error string on failure.
        boolean success = (boolean) values[0];
        int rID = (int) values[1];
        if (success) {
            Map<String, Object> map = (Map<String, Object>) values[2];
            switch (rID) {
                case 1:
                    // Only rID 1 is handled. An empty map or a missing "detail" entry leaves the
                    // text views and rating bars as laid out.
                    if (null == map || map.size() == 0) {
                        break;
                    }

                    FitmeMarkDetail bean = (FitmeMarkDetail) map.get("detail");
                    if(null!=bean){

                        // Each value is prefixed with an empty string, so a null field prints as
                        // the text "null" instead of failing.
                        tvLC.setText(""+bean.getStatus());
                        tvInfo.setText(""+bean.getMark_content());
                        tvTime.setText(""+bean.getInsert_time());

                        int ztScore=bean.getMark();
                        int sxScore=bean.getSxpj_mark();
                        int fwScore=bean.getFwzl_mark();

                        // Integer scores are set directly, so the bars show whole stars only; for
                        // example, a mark of 4 sets the rating to 4.0.
                        ratingBarZT.setRating(ztScore);
                        ratingBarSX.setRating(sxScore);
                        ratingBarFW.setRating(fwScore);
                    }

                    break;
            }
        } else {
            // On failure, the toast shows the offline text if no network is available, and
            // otherwise the error string from values[2].
            boolean isNetOn = BaseApplication.getInstance().isNetworkAvailable();
            if (!isNetOn) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + getString(R.string.pull_to_refresh_network_error));
            } else {
                String obj = (String) values[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), obj);
            }
        }

        // Hidden after every reply, whether or not its rID is handled.
        hideProgressToast();
    }
}
