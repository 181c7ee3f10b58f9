/*
 * Shows a canteen's name, address and description fetched from the server, and lets the user open
 * an editor for the description. onCreate binds the views and calls init, which shows a progress
 * toast and sends the token request. The reply arrives in result, which fills the three text views
 * and hides the toast. Tapping the description row passes the current tvDes text to
 * SHT_InfoDesActivity with request code 1. When that screen returns result code 11,
 * onActivityResult writes the saved text back into tvDes.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.ShiTang;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc: 食堂信息
 */
public class SHT_InfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddrs)
    TextView tvAddrs;
    @BindView(R.id.rlayDes)
    RelativeLayout rlayDes;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Starts the screen with no extras; the canteen data is loaded after creation rather than
     * passed in.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, SHT_InfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sht_info);
        ButterKnife.bind(this);
        init();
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

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("食堂信息");
        // result hides this toast on every call, whether the reply succeeded or not.
        showProgressToast(SHT_InfoActivity.this);
        mzcanteenmsg();
    }

    /**
     * 获取食堂信息
     */
    private void mzcanteenmsg() {
        IZhangZhe impl = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request carries the stored token plus whatever StringUtil.appendSystemParams adds.
        // This activity is passed both as context and as listener, so the reply comes back through
        // result.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        impl.mzcanteenmsg(this, StringUtil.appendSystemParams(map, this), this);
    }

    @Override
    public void result(Object... objects) {
        // objects holds a success flag, a task id and a parsed map, in that order. Only task 1
        // with a non-empty map holding a "shiTang" entry updates the views; any other reply leaves
        // their text as it was.
        if ((Boolean) objects[0]) {
            int taskId = (int) objects[1];
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (taskId == 1 && map != null && map.size() != 0) {
                ShiTang shiTang = (ShiTang) map.get("shiTang");
                if (shiTang != null) {
                    String name = shiTang.getName();
                    String address = shiTang.getAddress();
                    String explain = shiTang.getExplain();

                    // Null or empty fields are written as an empty string.
                    tvName.setText(TextUtils.isEmpty(name) ? "" : name);
                    tvAddrs.setText(TextUtils.isEmpty(address) ? "" : address);
                    tvDes.setText(TextUtils.isEmpty(explain) ? "" : explain);
                }
            }
        }
        hideProgressToast();
    }

    @OnClick({R.id.rlayDes, R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //食堂简介
            case R.id.rlayDes:
                // Passes the displayed text rather than the server value, so the editor starts
                // from the latest saved edit returned through onActivityResult.
                String des = tvDes.getText().toString();
                SHT_InfoDesActivity.startActivity(SHT_InfoActivity.this, des);
                break;
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 and result code 11 must match SHT_InfoDesActivity.startActivity and its
        // successful save. Other results, such as backing out of the editor, leave the description
        // unchanged.
        if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                String tempDes = data.getStringExtra("des");
                tvDes.setText("" + tempDes);//设置新值
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
