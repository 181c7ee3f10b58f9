/*
 * Edits one text value of the user profile, either the address or the explanation, chosen by the
 * flag extra. init() reads the flag and the current text, sets the title and hint for that flag
 * and prefills the field. Tapping save leaves at once when the text is unchanged; otherwise it
 * sends the text to the matching endpoint with the stored token. result() returns the saved text
 * to the calling activity under "des", with result code 22 for the address or 11 for the
 * explanation, then finishes. The flag and the original text live in fields that both the click
 * handler and the callback read.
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

public class ZhangZheInfoDesActivity extends BaseActivity implements IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etDes)
    ClearEditText etDes;
    int intentflag;//编辑内容：0 家庭住址，1 饮食说明
    /**
     * Holds the text the screen opened with; it is compared with the edited text to decide whether
     * save needs a request.
     */
    String des = "";

    /**
     * The context is cast to Activity, so it must be one. Request code 1 is the value
     * ZhangZheInfoActivity.onActivityResult checks before reading the reply.
     */
    public static final void startActivity(Context context, String des, int flag) {
        Intent intent = new Intent(context, ZhangZheInfoDesActivity.class);
        intent.putExtra("des", des);
        intent.putExtra("flag", flag);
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
        // A missing flag defaults to 0, the address case. A flag other than 0 or 1 leaves the
        // title and hint empty.
        intentflag = getIntent().getIntExtra("flag", 0);
        des = getIntent().getStringExtra("des");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        String title = "";
        String hintStr = "";
        switch (intentflag) {
            case 0:
                title = "家庭住址";
                hintStr = "请输入家庭住址";
                break;
            case 1:
                title = "饮食说明";
                hintStr = "请输入个人相关说明，如饮食爱好。";
                break;

        }
        tvTitle.setText(title);
        etDes.setHint(hintStr);
        // Prefilling is skipped for null or empty text, so the hint stays visible.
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
                String desStr = etDes.getText().toString();
                // An unchanged value, for example the prefilled address saved as it is, finishes
                // without a request or a result, so the caller keeps its text.
                if (desStr.equals(des)) {
                    finish();
                    return;
                }
                // The progress toast is hidden in result() when the request answers.
                showProgressToast(this);
                if (intentflag == 0) {
                    mzuseraddress(desStr);
                } else {
                    if (intentflag == 1) {
                        mzusereexplain(desStr);
                    }
                }
                break;
        }
    }

    /**
     * Sends the new explanation with the token; mzuseraddress below differs only in the parameter
     * key and the endpoint method.
     */
    private void mzusereexplain(String desStr) {
        IZhangZhe impl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String aToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        params.put("token", aToken);
        params.put("explain", desStr);
        params = StringUtil.appendSystemParams(params, this);
        impl.mzusereexplain(this, params, this);
    }

    private void mzuseraddress(String desStr) {
        IZhangZhe impl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String aToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        params.put("token", aToken);
        params.put("address", desStr);
        params = StringUtil.appendSystemParams(params, this);
        impl.mzuseraddress(this, params, this);
    }

    /**
     * Saving succeeds only when the HTTP call succeeded, the result code is 1 and the map's "code"
     * is 0. In that case the field text is returned to the caller and the screen finishes. The
     * "msg" toast is shown for any reply that reaches the code check, success or not, and a
     * nonzero code keeps the screen open for another try.
     */
    @Override
    public void result(Object... objects) {
        boolean isHttpSuccess = (boolean) objects[0];
        int resultCode = (int) objects[1];
        if (isHttpSuccess) {
            Map<String, Object> resultMap = (Map<String, Object>) objects[2];
            if (resultCode == 1 && resultMap != null && resultMap.size() != 0) {
                int code = (int) resultMap.get("code");
                String msg = (String) resultMap.get("msg");
                if (code == 0) {
                    // The text is read again from the field rather than taken from the value sent,
                    // so the caller receives the field's current text.
                    String str = etDes.getText().toString();
                    if (intentflag == 1) {
                        setResult(11, new Intent().putExtra("des", str));
                    } else if (intentflag == 0) {
                        setResult(22, new Intent().putExtra("des", str));
                    }
                    finish();
                }
                ToastUtil.getToastUtil().showToast(this, msg + "");
            }
        }
        hideProgressToast();
    }
}
