/*
 * Runs the account cancellation screen: the user enters a phone number, passes an image captcha in
 * a dialog to get an SMS code, enters that code and a password of at least 8 characters, and
 * submits. Clicks reach onViewClicked, which validates the input and then calls checkCode,
 * msmscodeapp or written_off. Each of these builds a parameter map and sends it through a new
 * PublicImpl, which reports back to result with a status, an action number and a response map. The
 * isVCode flag is shared between the captcha dialog and result: only a successful action 10
 * response sets it, and the dialog's submit button requires it. A successful action 2 response
 * starts a one-second Timer through startCount that locks the code button until the count runs
 * out, and onDestroy cancels that timer.
 */
package com.nordania.csp.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 账号注销
 */
public class ZHXAccountActivity extends BaseActivity implements IHttpResult {

    /**
     * Fields marked with BindView are filled by ZHXAccountActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and stay null before that.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.etAccount)
    SecurityEditText etAccount;
    @BindView(R.id.etCode)
    ClearEditText etCode;
    @BindView(R.id.tvGetVerCode)
    TextView tvGetVerCode;
    @BindView(R.id.ceNewPassWord)
    SecurityEditText ceNewPassWord;
    @BindView(R.id.rlayBody)
    RelativeLayout rlayBody;
    @BindView(R.id.rlayPwd)
    RelativeLayout rlayPwd;
    @BindView(R.id.rlayAccount)
    RelativeLayout rlayAccount;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Keeps the keyboard built for the password area; the keyboard for the account area is created
     * in initView but not kept in any field.
     */
    SecurityKeyboard securityKeyboard = null;
    /**
     * ivVCodeFlag and webVCode belong to the most recently opened captcha dialog and are
     * reassigned each time picVcodeDialog runs; result reads them when an action 10 response
     * arrives.
     */
    ImageView ivVCodeFlag = null;
    WebView webVCode = null;
    /**
     * Set to true only when an action 10 response carries code 0; cleared when the dialog opens,
     * when the captcha image is touched and reloaded, and on any edit of the captcha text, so a
     * stale check never unlocks the submit button.
     */
    boolean isVCode = false;
    /**
     * Holds the trimmed phone number from the most recent click on the code or confirm button; the
     * dialog's submit handler later passes this stored value to msmscodeapp.
     */
    private String accountString;

    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, ZHXAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the layout named activity_forgetpwd, and ButterKnife.bind must come after
        // setContentView so that the views it looks up already exist.
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.tx209_text));
        tvLeft.setVisibility(View.VISIBLE);
        // initView relies on the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        //设置密码是否可现
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ceNewPassWord.setTransformationMethod (HideReturnsTransformationMethod.getInstance ()); //显示密码
                } else {
                    ceNewPassWord.setTransformationMethod (PasswordTransformationMethod.getInstance ()); //隐藏密码
                }
            }
        });
        //设置键盘样式
        SecurityConfigure securityConfigurePwd = new SecurityConfigure ()
                .setDefaultKeyboardType (KeyboardType.LETTER)
                .setSymbolEnabled (true)
                .setLetterEnabled (true);
        // The password area gets a keyboard that opens on letters and also allows symbols.
        securityKeyboard = new SecurityKeyboard (rlayPwd,securityConfigurePwd);
        SecurityConfigure securityConfigureAccount = new SecurityConfigure ()
                .setDefaultKeyboardType (KeyboardType.NUMBER)
                .setSymbolEnabled (false)
                .setLetterEnabled (false);
        // The account area gets a digits-only keyboard, with letters and symbols disabled, which
        // suits a phone number.
        new SecurityKeyboard (rlayAccount,securityConfigureAccount);
    }

    @Override
    protected void onPause() {
        // AtyModule is notified before the superclass in both onPause and onResume.
        AtyModule.getinstance ().onPause (ZHXAccountActivity.this);
        super.onPause ();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance ().onResume ();
        super.onResume ();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from posting label updates to the UI after the
        // screen is gone; countTimer is null if startCount never ran.
        if (countTimer != null) {
            countTimer.cancel ();
        }
        super.onDestroy ();
    }

    @OnClick({R.id.tvLeft, R.id.tvSure,R.id.tvGetVerCode})
    public void onViewClicked(View v) {

        switch (v.getId ()) {
            case R.id.tvLeft:
                finish ();
                break;
            case R.id.tvGetVerCode:
                // The code button opens the captcha dialog only after the phone number is
                // non-empty, passes StringUtil.isPhone and a network is available; each failed
                // check shows its own toast and stops.
                accountString = etAccount.getText ().toString ().trim ();
                if (TextUtils.isEmpty (accountString)) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.input_phone_no_text));
                    break;
                }
                if (!StringUtil.isPhone (accountString)) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.tx86_text));
                    break;
                }
                if (!BaseApplication.getInstance ().isNetworkAvailable ()) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.pull_to_refresh_network_error));
                    break;
                }

                picVcodeDialog ();
                break;
            case R.id.tvSure:
                accountString = etAccount.getText ().toString ().trim ();
                if (TextUtils.isEmpty (accountString)) {
                    ToastUtil.getToastUtil ().showToast (this, getString (R.string.input_phone_no_text));
                    break;
                }
                if (!StringUtil.isPhone (accountString)) {
                    ToastUtil.getToastUtil ().showToast (this, getString (R.string.tx86_text));
                    break;
                }

                // The SMS code is checked only for emptiness and is not trimmed, unlike the
                // account and password values.
                String checkCodeString=etCode.getText ().toString ();
                if (TextUtils.isEmpty (checkCodeString)) {
                    ToastUtil.getToastUtil ().showToast (this, getString (R.string.input_yzm_text));
                    break;
                }

                String newPwd = ceNewPassWord.getText ().toString ().trim ();
                if (TextUtils.isEmpty (newPwd)) {
                    ToastUtil.getToastUtil ().showToast (this, ceNewPassWord.getHint ().toString ());
                    break;
                }

                // The length is counted after trimming, so "abc1234 " becomes "abc1234", which has
                // 7 characters and is rejected.
                if (newPwd.length()<8) {
                    ToastUtil.getToastUtil ().showToast (this, getString (R.string.tx88_text));
                    break;
                }

                if (!BaseApplication.getInstance ().isNetworkAvailable ()) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.pull_to_refresh_network_error));
                    break;
                }
                // The progress indicator shown here is hidden at the end of result, whatever the
                // outcome.
                showProgressToast (this);
                written_off (accountString,checkCodeString, newPwd);
                break;
        }
    }

    //获取图形验证码
    private void picVcodeDialog() {
        // Each new dialog starts unverified, even if an earlier dialog had passed the check.
        isVCode = false;
        final View pview = getLayoutInflater ().inflate (R.layout.dialog_pic_vcode, null);
        final Button sumBtn = (Button) pview.findViewById (R.id.btSubmit);//提交
        final Button cancelBtn = (Button) pview.findViewById (R.id.btCancel);//取消
        final ClearEditText etVCode = (ClearEditText) pview.findViewById (R.id.etVCode);//验证码
        webVCode = (WebView) pview.findViewById (R.id.webVCode);//验证码
        ivVCodeFlag = (ImageView) pview.findViewById (R.id.ivVCodeFlag);//标识

        WebSettings settings = webVCode.getSettings ();
        settings.setLayoutAlgorithm (WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode (WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowFileAccess (false);
        settings.setAllowFileAccessFromFileURLs (false);
        settings.setAllowUniversalAccessFromFileURLs (false);
        webVCode.getSettings ().setSavePassword (false);
        settings.setJavaScriptEnabled (true);

        webVCode.setWebViewClient (new MyWebViewClient ());
        Map<String, String> params_Map = new LinkedHashMap<String, String> ();
        params_Map.put ("facility", SystemPreferences.getString (MyConfig.KEY_FACILITY));

        // The facility value is run through StringUtil.getEncryptParamsStr and appended as a query
        // to the site address plus MyConfig.PICVCODE; the resulting page holds the captcha image.
        String urlParams = StringUtil.getEncryptParamsStr (params_Map);
        String params = StringUtil.appendGetUrl (urlParams, MyConfig.getWebSite () + MyConfig.PICVCODE);
        webVCode.loadUrl (params);

        webVCode.setOnTouchListener (new View.OnTouchListener () {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the image reloads it to get a new captcha and clears isVCode, since a
                // check made against the old image no longer applies; returning false lets the
                // WebView still receive the touch.
                if (event.getAction () == MotionEvent.ACTION_DOWN) {
                    isVCode = false;
                    webVCode.reload ();
                }
                return false;
            }
        });

        Dialog dialog = new Dialog (this, R.style.myDialog);
        dialog.setContentView (pview);
        dialog.setCanceledOnTouchOutside (false);
        WindowManager.LayoutParams params1 = dialog.getWindow ().getAttributes ();
        // The dialog width is set to 81% of the window width, truncated to an int: 1080 px gives
        // 874.8, so 874.
        params1.width = (int) (getWindowWidth () * 0.81);

        // The dialog is shown only while the activity is not finishing, and the soft keyboard for
        // the captcha field is requested 300 ms later, after the dialog has been shown.
        if (!ZHXAccountActivity.this.isFinishing ()) {
            dialog.show ();
            new Handler ().postDelayed (new Runnable () {
                public void run() {
                    showSoftInput (etVCode);
                }
            }, 300);
        }

        cancelBtn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                dialog.dismiss ();
            }
        });

        // Submit sends the SMS request only when the captcha text is non-empty and isVCode is
        // true, and it dismisses the dialog right away; the outcome arrives later in result.
        sumBtn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                String sVCode = etVCode.getText ().toString ();
                if (TextUtils.isEmpty (sVCode)) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.input_yzm_text));
                    return;
                }
                if (!isVCode) {
                    ToastUtil.getToastUtil ().showToast (getApplicationContext (), getString (R.string.tx168_text));
                    return;
                }
                showProgressToast (ZHXAccountActivity.this);
                msmscodeapp (accountString, sVCode);//发送手机验证码
                dialog.dismiss ();
            }
        });

        dialog.setOnDismissListener (new DialogInterface.OnDismissListener () {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        etVCode.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A check is sent whenever the text length becomes exactly 4, including by
                // deleting back to 4. Any change clears isVCode; at any other length no check is
                // sent.
                isVCode = false;
                if (s.length () == 4) {
                    String sVCode = s.toString ().trim ();
                    checkCode (sVCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Sends the typed captcha together with the facility value; the reply is expected as action 10
     * in result, which sets or clears isVCode.
     */
    private void checkCode(String sVCode) {
        IPublic iPublic = new PublicImpl ();
        Map<String, String> params_Map = new LinkedHashMap<String, String> ();
        params_Map.put ("facility", SystemPreferences.getString (MyConfig.KEY_FACILITY));
        params_Map.put ("CheckCode", sVCode);
        iPublic.checkCode (StringUtil.appendSystemParams(params_Map,this), this);
    }
    //账号注销
    private void written_off(String phone, String checkCodeString,String pwd) {
        IPublic iPublic = new PublicImpl ();
        Map<String, String> params_Map = new LinkedHashMap<String, String> ();
        params_Map.put ("phone", phone);
        params_Map.put ("smscode", checkCodeString);
        try {
            pwd = RSAUtils.encrypt (pwd);
        } catch (Exception e) {
            e.printStackTrace ();
        }
        params_Map.put("password",pwd);
        iPublic.written_off (this,StringUtil.appendSystemParams(params_Map,this), this);
    }

    //发送验证码
    public void msmscodeapp(String accountString,String checkCode) {
        IPublic iPublic = new PublicImpl ();
        Map<String, String> params_Map = new LinkedHashMap<String, String> ();
        params_Map.put ("phone", accountString);
        params_Map.put ("CheckCode",checkCode);
        params_Map.put ("facility", SystemPreferences.getString (MyConfig.KEY_FACILITY));
        iPublic.mFsmscode (StringUtil.appendSystemParams(params_Map,this), this);
    }

    @Override
    public void result(Object... params) {
        Boolean resultStatus = (Boolean) params[0];
        int action = (int) params[1];
        if (resultStatus) {
            Map<String, Object> map = (Map<String, Object>) params[2];
            switch (action) {
                // Action 1 always shows the server message; only code 0 clears the user info and
                // opens TabNewActvity with "0" before closing this screen.
                case 1:
                    if (null != map && map.size () != 0) {
                        int code = (int) map.get ("code");
                        String msg = (String) map.get ("msg");
                        ToastUtil.getToastUtil ().showToast (getApplicationContext (), msg);
                        if (code == 0) {
                            BaseApplication.getInstance ().clearUserInfo ();
                            String[] back = new String[]{"0"};
                            topIntentTo (this, TabNewActvity.class, back);
                            finish ();
                        }
                    }
                    break;
                // Action 2 starts the resend countdown only on code 0, but shows the server
                // message in every case.
                case 2:
                    if (null != map && map.size () != 0) {
                        int code = (int) map.get ("code");
                        if (code == 0) {
                            startCount ();
                        }
                        String msg = (String) map.get ("msg");
                        ToastUtil.getToastUtil ().showToast (getApplicationContext (), msg);

                    }
                    break;
                // Action 10 shows the check icon in both outcomes: on code 0 it shows the correct
                // mark, hides the keyboard and moves focus to the WebView; any other code shows
                // the error mark.
                case 10:
                    if (null != map && map.size () != 0) {
                        int code = (int) map.get ("code");
                        ivVCodeFlag.setVisibility (View.VISIBLE);
                        if (code == 0) {
                            isVCode = true;
                            ivVCodeFlag.setImageResource (R.mipmap.yzm_zq);
                            hideSoftInput (ivVCodeFlag);
                            webVCode.setFocusableInTouchMode (true);
                            webVCode.setFocusable (true);
                            webVCode.requestFocus ();
                        } else {
                            isVCode = false;
                            ivVCodeFlag.setImageResource (R.mipmap.yzm_cw);
                        }
                    }
                    break;
            }
        } else {
            // If the action 10 request itself fails, the check icon is hidden instead of showing a
            // stale mark.
            if (action == 10) {
                ivVCodeFlag.setVisibility (View.GONE);
            }
        }
        hideProgressToast ();
    }

    /**
     * 图形验证码网页的加载处理
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished (view, url);
            // After each page load the view is passed to StringUtil.imgReset.
            StringUtil.imgReset (view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl (url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors are passed, with the handler, to CommonUtil.sslErrorDialog, which decides
            // whether loading goes on.
            CommonUtil.sslErrorDialog (handler, ZHXAccountActivity.this);
        }
    }

    /**
     * count is shared by startCount and the timer ticks, and the ticks change it only inside
     * runOnUiThread.
     */
    TimerTask timerTask;
    Timer countTimer;
    int count;
    /**
     * Each tick first shows the current count and then decrements it: starting at 3, the label
     * shows "3  s", "2  s" and "1  s" one second apart, and on the fourth tick the button becomes
     * clickable again and the timer stops.
     */
    public void startCount(){
        count = MyConfig.GET_VERCODE_TIME;
        final Timer timer = new Timer ();
        countTimer = timer;
        timerTask = new TimerTask () {

            @Override
            public void run() {
                runOnUiThread (new Runnable () {

                    @Override
                    public void run() {
                        // While count is above zero the button shows the seconds left and cannot
                        // be clicked; at zero it gets its normal text and colour back and the task
                        // and timer are cancelled.
                        if(count > 0) {
                            tvGetVerCode.setText ("" + count + "  s");
                            tvGetVerCode.setClickable (false);
                            tvGetVerCode.setTextColor (getResources ().getColor (R.color.type_title_normal));
                        } else {
                            tvGetVerCode.setText (getString (R.string.get_code_text));
                            tvGetVerCode.setClickable (true);
                            tvGetVerCode.setTextColor (getResources ().getColor (R.color.type_title_click));
                            timerTask.cancel ();
                            timer.cancel ();
                        }
                        count--;
                    }
                });
            }
        };
        timer.schedule (timerTask, 0,1000);
    }
}
