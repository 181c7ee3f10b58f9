/*
 * A form for adding a canteen send person with a name and a phone number. Saving checks the inputs
 * locally, then posts them together with the stored token. A reply with code 0 sets result code 11
 * and closes the screen, which is the signal the list screen waits for before reloading. Any other
 * code keeps the form open and shows the server's message.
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

public class ZhangZhe_CanteenSendAddActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;

    /**
     * Starts with request code 1, which the list screen pairs with result code 11. The context
     * must be an Activity or the cast fails.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, ZhangZhe_CanteenSendAddActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangzhe_canteen_send_add);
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
        // The right-hand text view is hidden by default in the layout logic here and is shown as
        // the save button.
        tvTitle.setText("添加送餐人");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                String name = etName.getText().toString();
                String phoneNum = etPhoneNum.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入手机号");
                    return;
                }
                if (!StringUtil.isPhone(phoneNum)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx86_text));
                    return;
                }
                showProgressToast(this);
                mzcanteensendadd(name, phoneNum);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter keys are "token", "name" and "phone", with the system parameters appended
     * after them.
     */
    private void mzcanteensendadd(String name, String phoneNum) {
        IZhangZhe zhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("name", name);
        params.put("phone", phoneNum);
        zhe.mzcanteensendadd(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * params[0] is the success flag, params[1] the tag and params[2] the reply map. Only tag 1 is
     * handled. A failure or an empty map just hides the progress indicator.
     */
    @Override
    public void result(Object... params) {
        boolean success = (boolean) params[0];
        int tag = (int) params[1];
        if (success) {
            Map<String, Object> map = (Map<String, Object>) params[2];

            switch (tag) {
                case 1:
                    if (map == null || map.size() == 0) break;
                    // Unboxing fails with NullPointerException if the reply carries no "code".
                    int code = (int) map.get("code");
                    if (code == 0) {
                        // Tells the list screen to reload
                        setResult(11);
                        // finish does not stop this method, so the message toast below still
                        // appears after a successful save.
                        finish();
                    }
                    String msg = (String) map.get("msg");
                    // A missing msg is shown as "null" because of the string concatenation.
                    ToastUtil.getToastUtil().showToast(this, "" + msg);
                    break;
                default:
                    break;
            }
        }
        hideProgressToast();
    }
}
