/*
 * Lets the user look up the status of an application by entering an identity number, which must be
 * non-empty and pass StringUtil.validateCard before anything is sent. A click on tvCheck shows a
 * progress indicator and posts the number, the stored token and the system parameters through
 * ZhangZheImpl.mzuserprogress. The activity is its own IHttpResult, so the reply returns through
 * result(). For request code 1 that method shows any non-empty "msg" in a DialogUtil dialog, and
 * it always hides the progress indicator.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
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
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class CheckApplyStatusActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.etAccount)
    ClearEditText etAccount;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    /**
     * Convenience launcher: starts this screen from the given activity with no extras, since the
     * screen needs no input to open.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CheckApplyStatusActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_apply_status);
        // Binding has to follow setContentView because it looks the fields up in the inflated
        // layout; before this call every @BindView field is still null.
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onPause() {
        // AtyModule is notified on every pause with this instance and on every resume without it,
        // so the calls stay paired with the activity lifecycle.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }
    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }
    private void init() {
        tvTitle.setText("查询申请状态");
        tvLeft.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.tvLeft, R.id.tvCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvCheck:
                // An empty field shows the input's own hint as the toast, so the prompt always
                // matches the layout text.
                String accout=etAccount.getText().toString();
                if (TextUtils.isEmpty(accout)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etAccount.getHint().toString());
                    return;
                }
                // A non-empty value that fails StringUtil.validateCard is rejected with the
                // tx68_text message, and no request is made.
                if (!StringUtil.validateCard(accout)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),getString(R.string.tx68_text));
                    return;
                }
                // The progress shown here stays up until result() hides it.
                showProgressToast(this);
                mzuserprogress(accout);
                break;
        }
    }
    //查询申请状态
    private void mzuserprogress(String identity){
        IZhangZhe iZhangZhe=new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("identity", identity);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // appendSystemParams returns the map that is actually sent, so its return value replaces
        // params rather than being ignored.
        params = StringUtil.appendSystemParams(params, this);
        // The activity is passed twice; because it implements IHttpResult, the response is
        // delivered back to result() below.
        iZhangZhe.mzuserprogress(this,params,this);
    }
    @Override
    public void result(Object... obj) {
        // Callback layout: obj[0] is the success flag and obj[1] the request code; obj[2], the
        // response map, is read only when the flag is true.
        boolean status = (boolean) obj[0];
        int what = (int) obj[1];
        if (status){
            Map<String, Object> data = (Map<String, Object>) obj[2];
            // Only request code 1, the status query issued above, is handled; an empty or missing
            // map shows nothing.
            if (what==1){
                if (data==null||data.size()==0){
                }else {
                    String msg= (String) data.get("msg");
                    if (!TextUtils.isEmpty(msg)){
                        DialogUtil.getInstance().AppyStatus(this,""+msg);
                    }
                }
            }
        }
        // Runs for every callback, whether it succeeded or failed, so the progress opened in
        // onViewClicked is always closed.
        hideProgressToast();
    }
}
