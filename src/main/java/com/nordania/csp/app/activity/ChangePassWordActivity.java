/*
 * Shows a password-change form with a secure keyboard, a verification-code image served into a
 * WebView, and a code field that is checked with the server once four characters are typed.
 * Submitting first validates the three password fields. It then requires a non-empty code that the
 * server has already accepted (isVCode) and sends the RSA-encrypted old and new passwords through
 * one of two request methods, chosen by the stored user type. Both the code check and the change
 * request answer through result, which tells them apart by the flag in obj[1]. A successful change
 * sets result code 22 and closes the screen.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.RSAUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.SecurityConfigure;
import com.gs.keyboard.SecurityEditText;
import com.gs.keyboard.SecurityKeyboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 改密码页面
 */
public class ChangePassWordActivity extends BaseActivity implements IHttpResult,View.OnTouchListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.ceInputYuanShi)
    SecurityEditText ceInputYuanShi;
    @BindView(R.id.ceInputNewPassWord)
    SecurityEditText ceInputNewPassWord;
    @BindView(R.id.ceInputAgain)
    SecurityEditText ceInputAgain;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.etVcode)
    ClearEditText etVcode;
    @BindView(R.id.webVcode)
    WebView webVcode;
    @BindView(R.id.llaybody)
    LinearLayout llaybody;
    @BindView(R.id.ivVCodeFlag)
    ImageView ivVCodeFlag;
    /**
     * True only after the server has accepted the typed code. Any edit of the code field or tap on
     * the image sets it back to false, and submitting is refused while it is false.
     */
    boolean isVCode = false;
    SecurityKeyboard securityKeyboard = null;

    /**
     * Opened for a result with request code 2. On a successful change this screen sets result code
     * 22 before finishing, so the caller can tell that case apart.
     */
    public static final void startActivity(Activity context) {
        Intent intent = new Intent(context, ChangePassWordActivity.class);
        context.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // The secure keyboard starts on the letter layout with letters and symbols enabled, and is
        // attached to the body layout that holds the three password fields.
        SecurityConfigure securityConfigure = new SecurityConfigure()
                .setDefaultKeyboardType(KeyboardType.LETTER).setSymbolEnabled(true)
                .setLetterEnabled(true);
        securityKeyboard = new SecurityKeyboard(llaybody, securityConfigure);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.edit_pwd_text));
        WebSettings webSettings = webVcode.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if(Build.VERSION.SDK_INT>= 21){
            webSettings.setMixedContentMode(0);
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webVcode.getSettings().setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webVcode.setWebViewClient(new MyWebViewClient());
        // The image URL is the site address plus the code path, with the stored facility value
        // passed through StringUtil.getEncryptParams and appended as query parameters.
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        String loadUrl = MyConfig.getWebSite() + MyConfig.PICVCODE;
        loadUrl = StringUtil.appendGetUrl(StringUtil.getEncryptParams(pMap), loadUrl);
        webVcode.loadUrl(loadUrl);
        // Each touch on the image reloads it to show a new code. Returning false lets the WebView
        // still handle the touch.
        webVcode.setOnTouchListener(this);
        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any change drops an earlier successful check, so an accepted code can't be
                // submitted after it has been edited.
                isVCode = false;
                // The check runs only when the length is exactly four. For example, typing the
                // fourth character of "ab12" sends "ab12", while a fifth character or a deletion
                // hides the result icon instead. The length test uses the untrimmed text, so
                // spaces count toward the four.
                if (s.length() == 4) {
                    checkCode(s.toString().trim());
                } else {
                    ivVCodeFlag.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN reloads, so one tap fetches one new image rather than one per move or
        // up event. The new image makes any earlier accepted code stale, hence the reset.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isVCode = false;
            webVcode.reload();
        }
        return false;
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(ChangePassWordActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @OnClick({R.id.tvSure, R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure://确定按钮事件
                String oldpass = ceInputYuanShi.getText().toString().trim();
                String newpass1 = ceInputNewPassWord.getText().toString().trim();
                String newpass2 = ceInputAgain.getText().toString().trim();
                // StringUtil.isOKPassWord judges the old password and both new entries together.
                // When it returns false nothing further happens in this handler.
                boolean bOK = StringUtil.isOKPassWord(getApplicationContext(), oldpass, newpass1, newpass2);
                if (bOK) {
                    String vcode = etVcode.getText().toString();
                    if (TextUtils.isEmpty(vcode)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_yzm_text));
                        return;
                    }
                    if (!isVCode) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx168_text));
                        return;
                    }
                    // The progress indicator shown here is hidden again in result when the reply
                    // arrives.
                    showProgressToast(this);
                    // Stored user type 1 goes through the public API's password change; every
                    // other type goes through the enterprise API.
                    if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
                        isChangSuccess(oldpass, newpass1, vcode);
                    } else {
                        mupdatepass(oldpass, newpass1, vcode);
                    }
                }
                break;
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    /**
     * Sends the trimmed code with the facility value and the common system parameters. The answer
     * comes back to result, where it sets isVCode and the tick or cross icon.
     */
    private void checkCode(String vcode) {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        pMap.put("CheckCode", vcode);
        pMap = StringUtil.appendSystemParams(pMap, this);
        iPublic.checkCode(pMap, this);
    }

    /**
     * 修改密码
     */
    public void isChangSuccess(String oldpass, String newpass1, String vcode) {
        // Builds the request in LinkedHashMap insertion order: token, encrypted old password,
        // encrypted new password, the code, facility, then the system parameters added by
        // StringUtil.appendSystemParams. The reply reaches result.
        IPublic iUser = new PublicImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        try {
            oldpass = RSAUtils.encrypt(oldpass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pMap.put("password", oldpass);

        try {
            newpass1 = RSAUtils.encrypt(newpass1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pMap.put("newpassword", newpass1);
        pMap.put("CheckCode", vcode);
        pMap.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        pMap = StringUtil.appendSystemParams(pMap, this);
        iUser.mChangePassWord(pMap, this);
    }

    /**
     * 修改密码
     */
    public void mupdatepass(String oldpass, String newpass1, String vcode) {
        // Same parameters in the same order as isChangSuccess, but sent through the enterprise
        // API's mupdatepass.
        IEnterprise iUser = new EnterpriseImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        try {
            oldpass = RSAUtils.encrypt(oldpass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pMap.put("password", oldpass);

        try {
            newpass1 = RSAUtils.encrypt(newpass1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pMap.put("newpassword", newpass1);
        pMap.put("CheckCode", vcode);
        pMap.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        pMap = StringUtil.appendSystemParams(pMap, this);
        iUser.mupdatepass(pMap, this);
    }

    @Override
    public void result(Object... obj) {

        // obj[0] is the success flag and obj[1] identifies which request is answering. On success,
        // obj[2] holds the response map.
        boolean success = (boolean) obj[0];
        int flag = (int) obj[1];

        if (success) {
            /*
             * 公共处理部分
             */
            @SuppressWarnings("unchecked")
            Map<String, Object> datas = (Map<String, Object>) obj[2];
            switch (flag) {
                // Password-change reply. Code 0 sets result code 22 and finishes; any other code
                // reloads the image so a new code is shown. The server's msg is toasted in both
                // cases.
                case 1:
                    // An empty or missing map skips the toast, but the progress indicator is still
                    // hidden at the end of the method.
                    if (null == datas || datas.size() == 0)
                        break;
                    int code = (int) datas.get("code");
                    String msg = (String) datas.get("msg");
                    if (0 == code){
                        setResult(22);
                        finish();
                    }else {
                        webVcode.reload();
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    break;
                // Code-check reply. The icon is shown either way: the tick image with isVCode true
                // for code 0, otherwise the cross image with isVCode false.
                case 10:
                    if (null == datas || datas.size() == 0)
                        break;
                    int iCode = (int) datas.get("code");
                    ivVCodeFlag.setVisibility(View.VISIBLE);
                    if (0 == iCode) {//验证码输入成功
                        isVCode = true;
                        ivVCodeFlag.setImageResource(R.mipmap.yzm_zq);
                        // After a correct code the soft keyboard is hidden and focus moves to the
                        // WebView, away from the code field.
                        hideSoftInput(ivVCodeFlag);
                        webVcode.setFocusableInTouchMode(true);
                        webVcode.setFocusable(true);
                        webVcode.requestFocus();
                    } else {
                        isVCode = false;
                        ivVCodeFlag.setImageResource(R.mipmap.yzm_cw);
                    }
                    break;
            }

        } else {

            // A failed code-check request hides the icon, and isVCode keeps the false value set
            // when the code was edited.
            if (flag == 10) {
                ivVCodeFlag.setVisibility(View.GONE);
            }
        }
        // Runs for every reply, including code checks that never showed the indicator.
        hideProgressToast();
    }

    /**
     * Keeps all navigation inside the code WebView and adjusts the image after each load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // StringUtil.imgReset runs after every load, including reloads from taps and from
            // rejected changes.
            StringUtil.imgReset(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every link is loaded in this same WebView; returning true stops the system from
            // opening the URL elsewhere.
            webView.loadUrl(s);
            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SslErrorHandler and this activity are passed to CommonUtil.sslErrorDialog; the
            // superclass handling is not called.
            CommonUtil.sslErrorDialog(handler, ChangePassWordActivity.this);
        }
    }
}
