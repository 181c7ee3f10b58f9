/*
 * Runs the password reset screen: the user enters a phone number, passes a picture code shown in a
 * WebView dialog, asks for an SMS code, then submits that SMS code with a new password. The launch
 * type picks between the public API calls (type 1, the default) and the enterprise API calls, both
 * for the SMS request and for the reset. Every request passes this activity as its callback, and
 * each reply lands in result(), keyed by an interface type number. Depending on that number, the
 * reply sets the picture-code flag, starts the resend countdown or closes the screen. The
 * picture-code fields are shared between the dialog and result(), and checkCode is only called
 * from inside the dialog, so the dialog is always open before a code check can reply.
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IHttpResult so it can hand itself to every API call; all replies, whatever the
 * request, come back through the single result() method.
 */
public class ForgetPwdActivity extends BaseActivity implements IHttpResult {

    /** 忘记密码/短信验证码 **/
    private static final int TYPE_FORGET_PWD = 1;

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
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rlayPwd)
    RelativeLayout rlayPwd;
    @BindView(R.id.rlayAccount)
    RelativeLayout rlayAccount;

    private String accountString; // 手机号码
    /**
     * Seconds left in the resend countdown; startCount() sets it and each timer tick reads and
     * decrements it on the UI thread.
     */
    int count;
    /**
     * Timer and task for the countdown; startCount() creates both anew, and they are cancelled
     * when the count runs out or the activity is destroyed.
     */
    TimerTask timerTask;
    Timer timer;

    //1：忘记密码，短信验证码； 其他：修改密码，短信验证码
    int type = -1;

    /**
     * 新密码键盘
     */
    SecurityKeyboard securityKeyboard = null;

    /** 图片验证码校验结果标识 **/
    ImageView ivVCodeFlag = null ;
    /** 显示验证码图片 **/
    WebView webVCode = null ;

    /** 图片验证码是否校验通过 **/
    boolean isVCode = false;


    /**
     * Any type other than 1 selects the enterprise API calls, both in onViewClicked and in the
     * picture-code dialog.
     */
    public static final void startActivity(Context con,int type){
        Intent intent = new Intent(con,ForgetPwdActivity.class);
        intent.putExtra("type",type);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.tx85_text));
        tvLeft.setVisibility(View.VISIBLE);
        // A missing extra counts as TYPE_FORGET_PWD, so a caller that passes no type gets the
        // public API path.
        type = getIntent().getIntExtra("type",TYPE_FORGET_PWD);
        initView();
    }

    private void initView() {
        // Checked shows the new password as plain text; unchecked masks it again.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ceNewPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    ceNewPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // 设置默认输入法、符号和字母切换资源
        SecurityConfigure config = new SecurityConfigure()
                .setDefaultKeyboardType(KeyboardType.LETTER)
                .setSymbolEnabled(true)
                .setLetterEnabled(true);
        // 将安全键盘绑定到指定容器
        securityKeyboard = new SecurityKeyboard(rlayPwd, config);

        // The phone field gets a digits-only keyboard with letters and symbols turned off.
        SecurityConfigure accountConfig = new SecurityConfigure()
                .setDefaultKeyboardType(KeyboardType.NUMBER)
                .setSymbolEnabled(false)
                .setLetterEnabled(false);
        // This keyboard is not kept in a field; it is only created so that it attaches to the
        // account container.
        new SecurityKeyboard(rlayAccount, accountConfig);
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

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks post UI updates after destroy; timer is still null
        // if no SMS request ever got a code-0 reply.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvLeft, R.id.tvGetVerCode, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvGetVerCode:
                // The phone is read here and saved in accountString, and the dialog's submit sends
                // this saved value.
                accountString = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_phone_no_text));
                    return;
                }

                // The format check and the network check both come before the dialog, so a bad
                // number or no connection never opens it.
                if (!StringUtil.isPhone(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx86_text));
                    return;
                }

                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                    return;
                }
                // 图片验证码弹窗
                picVcodeDialog();

                break;
            case R.id.tvSure:
                // Checks run in order and stop at the first failure, each with its own toast:
                // phone present, phone format, SMS code present, new password present and at least
                // 8 characters, then network.
                accountString = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(accountString)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_phone_no_text));
                    return;
                }

                if (!StringUtil.isPhone(accountString)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx86_text));
                    return;
                }

                // Unlike the phone and the password, the SMS code is not trimmed.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_yzm_text));
                    return;
                }

                String newpwd = ceNewPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(newpwd)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx87_text));
                    return;
                }
                // Length is counted after trimming, so "abc1234" (7) is refused, while " abc12345"
                // becomes "abc12345" (8) and passes.
                if (newpwd.length() < 8) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx88_text));
                    return;
                }
                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                    return;
                }
                // The progress toast stays up until result() hides it, or until password
                // encryption fails inside the reset method.
                showProgressToast(this);
                if(type == TYPE_FORGET_PWD){
                    sureNewPassWord(accountString, code, newpwd);
                }else{
                    mreset(accountString, code, newpwd);
                }

                break;
        }
    }

    /**
     * 图片验证码弹窗<br/>
     *
     */
    private void picVcodeDialog()
    {
        // Each dialog starts unverified, so a code checked in an earlier dialog never carries
        // over.
        isVCode = false;
        final View view = getLayoutInflater().inflate(R.layout.dialog_pic_vcode, null);
        Button btSubmit = (Button)view.findViewById(R.id.btSubmit);
        Button btCancel = (Button)view.findViewById(R.id.btCancel);
        final ClearEditText etVcode = (ClearEditText)view.findViewById(R.id.etVCode);
        // These two views are kept in fields because result() updates them when the code check
        // replies.
        webVCode = (WebView)view.findViewById(R.id.webVCode);
        ivVCodeFlag = (ImageView)view.findViewById(R.id.ivVCodeFlag);

        WebSettings ws = webVCode.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if(Build.VERSION.SDK_INT >= 21)
        {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // File access is turned off in all three settings, while JavaScript stays on for the
        // picture page.
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        webVCode.getSettings().setSavePassword(false);// 禁止保存密码
        ws.setJavaScriptEnabled(true); // 启用javascript
        // SSL证书错误时交由 onReceivedSslError() 处理
        webVCode.setWebViewClient(new MyWebViewClient());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("facility",SystemPreferences.getString(MyConfig.KEY_FACILITY));
        // The stored facility value goes through StringUtil's encryption and is appended as GET
        // parameters; checkCode and both SMS requests send the same facility key.
        String vCodeUrl = StringUtil.appendGetUrl(StringUtil.getEncryptParams(params), MyConfig.getWebSite() + MyConfig.PICVCODE);
        webVCode.loadUrl(vCodeUrl);
        // 点击验证码图片时刷新
        webVCode.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only the down event reloads, so one tap reloads the image once. Returning false
                // lets the WebView still handle the event.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    isVCode = false;
                    webVCode.reload();
                }
                return false;
            }
        });

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Sets the dialog width to 81% of the window width; for a 1080-pixel-wide window that is
        // 874.8, truncated to 874 pixels.
        dialog.getWindow().getAttributes().width = (int)(getWindowWidth() * 0.81);
        // The dialog is not shown while the activity is finishing; the listeners below are still
        // attached either way.
        if(!isFinishing())
        {
            dialog.show();
            // The soft keyboard is raised 300 ms later, once the dialog is on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput(etVcode);
                }
            }, 300);

        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String picVcode = etVcode.getText().toString();
                if(TextUtils.isEmpty(picVcode))
                {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_yzm_text));
                    return;
                }
                // Only a successful type-10 reply sets isVCode to true, and only a failed one sets
                // it back to false. It is reset when the dialog opens, the code is edited or the
                // picture reloads, so each new code needs a new check.
                if(!isVCode)
                {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx168_text));
                    return;
                }

                // The progress toast is hidden by result() when the SMS request replies.
                showProgressToast(ForgetPwdActivity.this);
                // Both requests send the phone saved in onViewClicked together with the picture
                // code just checked.
                if (type == TYPE_FORGET_PWD){
                    msmscodeapp(accountString, picVcode);
                }else{
                    msmscode(accountString, picVcode);
                }
                // The dialog closes right after sending, so a fresh picture code needs a new
                // dialog from the get-code button.
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
            }
        });

        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the flag first, and a check is sent only when the text is
                // exactly 4 characters long; typing a fifth character leaves the code unverified,
                // and deleting back to 4 sends a new check.
                isVCode = false;
                if(charSequence.length() == 4)
                {
                    checkCode(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends the typed picture code with the facility value to the public check endpoint; the
     * answer is handled in result() under interface type 10.
     */
    private void checkCode(String chectCode)
    {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        params.put("CheckCode", chectCode);
        ip.checkCode(StringUtil.appendSystemParams(params,this), this);
    }

    /**
     * 重置密码接口<br/>
     *
     */
    private void mreset(String phone, String smscode, String password)
    {
        // The password is RSA-encrypted before sending; if encryption throws, the progress toast
        // is hidden and no request is made.
        IEnterprise ienterprice = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("smscode", smscode);
        try {
            password = RSAUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressToast();
            return;
        }
        params.put("password", password);
        ienterprice.mreset(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Built the same way as mreset, but it goes through the public API's mfreset; it is used for
     * TYPE_FORGET_PWD.
     */
    private void sureNewPassWord(String phone, String code, String pwd) {
        IPublic ipublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("smscode", code);
        try {
            pwd = RSAUtils.encrypt(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressToast();
            return;
        }
        params.put("password", pwd);
        ipublic.mfreset(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Requests an SMS code through the public API, sending the phone, the picture code and the
     * facility value.
     */
    public void msmscodeapp(String phone, String picVcode)
    {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("CheckCode", picVcode);
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        ip.mFsmscode(StringUtil.appendSystemParams(params,this), this);
    }

    /**
     * The same request through the enterprise API, used when type is not TYPE_FORGET_PWD.
     */
    public void msmscode(String phone, String picVcode)
    {
        IEnterprise ienterprice = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("CheckCode", picVcode);
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        ienterprice.msmscode(StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... obj) {
        // A reply holds a success flag, then the interface type, then, on success, a map with code
        // and msg; the casts rely on exactly this order.
        boolean flag = (Boolean) obj[0];
        int interfaceType = (Integer) obj[1];
        if (flag) {
            Map<String, Object> params = (Map<String, Object>) obj[2];
            switch (interfaceType)
            {
                // A code of 0 closes the screen; msg is toasted in both cases, and any other code
                // leaves the form open for another try.
                case 1:
                    if (params != null && params.size() != 0)
                    {
                        int code = (Integer) params.get("code");
                        if (code == 0)
                        {
                            finish();
                        }
                        String msg = (String) params.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                    break;
                // A code of 0 starts the resend countdown; msg is toasted in both cases.
                case 2:
                    if (params != null && params.size() != 0)
                    {
                        int code = (Integer) params.get("code");
                        if (code == 0) {
                            startCount();
                        }
                        String msg = (String) params.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                    break;
                // This is the picture-code check: the flag icon is shown with one of two images,
                // and on success the keyboard is hidden and focus moves from the code field to the
                // WebView.
                case 10:
                    if(params != null && params.size() != 0)
                    {
                        int code = (Integer) params.get("code");
                        ivVCodeFlag.setVisibility(View.VISIBLE);
                        if(code == 0)
                        {
                            isVCode = true;
                            ivVCodeFlag.setImageResource(R.mipmap.yzm_zq);
                            hideSoftInput(ivVCodeFlag);
                            webVCode.setFocusableInTouchMode(true);
                            webVCode.setFocusable(true);
                            webVCode.requestFocus();
                        }
                        else {
                            isVCode = false;
                            ivVCodeFlag.setImageResource(R.mipmap.yzm_cw);
                        }
                    }
                    break;
            }
        } else {
            // A failed type-10 request hides the flag icon and leaves isVCode unchanged.
            if(interfaceType == 10)
            {
                ivVCodeFlag.setVisibility(View.GONE);
            }
        }
        // Runs after every reply, success or failure, so the progress toast never stays up once an
        // answer arrives.
        hideProgressToast();
    }

    /**
     * 倒计时显示<br/>
     *
     */
    public void startCount() {
        // Worked example with a start of 3: the first tick runs at once and shows "3  s", then 2
        // and 1 follow one second apart; the fourth tick sees 0, restores the button's text,
        // colour and clicks, and cancels the timer, so the button stays locked for about 3
        // seconds.
        count = MyConfig.GET_VERCODE_TIME;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer's own thread, so view changes are posted to the UI
                // thread, and count is only read and changed inside that posted code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 0) {
                            tvGetVerCode.setText(count + "  s");
                            // While the count is above zero the button can't be clicked, which
                            // blocks a new picture-code dialog and a new SMS request.
                            tvGetVerCode.setClickable(false);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.type_title_normal));
                        } else {
                            tvGetVerCode.setText(getString(R.string.get_code_text));
                            tvGetVerCode.setClickable(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.type_title_click));
                            timerTask.cancel();
                            timer.cancel();
                        }
                        count--;
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000); //每隔1s执行
    }

    /**
     * Handles page events for the picture-code WebView.
     */
    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            //重新设置图片,填满屏幕
            StringUtil.imgReset(view);
        }

        /**
         * Each new URL, including redirects, is loaded into this same WebView instead of being
         * handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载,如果应用程序接管,
            //则返回true,不接管则返回false
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            CommonUtil.sslErrorDialog(handler, ForgetPwdActivity.this);
        }
    }
}
