/*
 * Edits the canteen description and saves it to the server. SHT_InfoActivity starts this screen
 * with startActivityForResult and the current text in the "des" extra; init fills the editor from
 * that extra and keeps it in des. Saving unchanged text only closes the screen. Changed text is
 * sent with the token, and when result sees code 0 it returns the text with result code 11 and
 * finishes. The server's message is toasted whether or not the save succeeded.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc: 食堂简介
 */
public class SHT_InfoDesActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etDes)
    ClearEditText etDes;

    /**
     * Holds the text the screen opened with; saving compares against it to skip a request when
     * nothing changed.
     */
    String des = "";


    /**
     * context must be an Activity, or the cast for startActivityForResult fails. Request code 1 is
     * the value SHT_InfoActivity.onActivityResult checks.
     */
    public static final void startActivity(Context context, String des) {
        Intent intent = new Intent(context, SHT_InfoDesActivity.class);
        intent.putExtra("des", des);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_zhe_info_des);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        des = getIntent().getStringExtra("des");

        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvTitle.setText("食堂说明");
        etDes.setHint("请输入食堂相关说明，如特色、风味、菜谱等");

        // An empty or missing extra leaves the field blank so the hint shows.
        if (!TextUtils.isEmpty(des)) {
            etDes.setText(des);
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

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                String tempDes = etDes.getText().toString();
                // The comparison is on exact text. Opened with "abc", saving "abc" finishes
                // without a request or result, so the caller keeps its text; saving "abc " sends a
                // request.
                if (tempDes.equals(des)) {
                    finish();
                } else {
                    showProgressToast(SHT_InfoDesActivity.this);
                    mzcanteenexplain(tempDes);
                }
                break;
        }
    }

    /**
     * 食堂说明
     */
    private void mzcanteenexplain(String des) {
        IZhangZhe impl = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // The new text goes under the "explain" key.
        map.put("explain", des);
        impl.mzcanteenexplain(this, StringUtil.appendSystemParams(map, this), this);
    }

    @Override
    public void result(Object... objects) {
        if ((Boolean) objects[0]) {
            int taskId = (int) objects[1];
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (taskId == 1 && map != null && map.size() != 0) {
                // code and msg are cast without checks, so the task-1 reply map must hold an int
                // "code" and a String "msg".
                int code = (int) map.get("code");
                String msg = (String) map.get("msg");

                if (code == 0) {
                    String tempDes = etDes.getText().toString();
                    // Returns the editor's current text under "des", the key and result code
                    // SHT_InfoActivity.onActivityResult reads.
                    setResult(11, new Intent().putExtra("des", tempDes));
                    finish();
                }

                // This runs on failure too; in that case the screen stays open with the text
                // intact for another try.
                ToastUtil.getToastUtil().showToast(SHT_InfoDesActivity.this, "" + msg);
            }
        }
        hideProgressToast();
    }
}
