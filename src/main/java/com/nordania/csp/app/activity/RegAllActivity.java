/*
 * Drives phone-number account registration with a personal tab (type 1) and an enterprise tab
 * (type 2), and only the enterprise tab also requires a nickname. Requesting an SMS code first
 * opens a dialog whose WebView shows an image code; once four typed characters are confirmed by
 * the server, the phone is checked for the current tab, and a clear check triggers the SMS request
 * and a one-second countdown on the code button. Submitting validates the form and sends the
 * RSA-encrypted password with the device token and the last location fix. Every server reply
 * arrives in result, keyed by a request type, which advances this chain and clears the progress
 * toast.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RSAUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.TextViewUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.SecurityConfigure;
import com.gs.keyboard.SecurityEditText;
import com.gs.keyboard.SecurityKeyboard;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegAllActivity extends BaseActivity implements IHttpResult,ILocation,View.OnTouchListener {
    /**
     * Views below are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvPersonReg)
    TextView tvPersonReg;
    @BindView(R.id.tvEnterpriseReg)
    TextView tvEnterpriseReg;
    @BindView(R.id.rlayNickName)
    RelativeLayout rlayNickName;
    @BindView(R.id.etRegNickName)
    ClearEditText etRegNickName;
    @BindView(R.id.rlayPhone)
    RelativeLayout rlayPhone;
    @BindView(R.id.etAccount)
    SecurityEditText etAccount;
    @BindView(R.id.etRegVerCode)
    ClearEditText etRegVerCode;
    @BindView(R.id.rlayPwd)
    RelativeLayout rlayPwd;
    @BindView(R.id.etRegPwd)
    SecurityEditText etRegPwd;
    @BindView(R.id.tvSubmitReg)
    TextView tvSubmitReg;
    @BindView(R.id.tvGetVerCode)
    TextView tvGetVerCode;
    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.cbXy)
    CheckBox cbXy;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Registration kind: 1 for personal, 2 for enterprise; -1 only until onCreate replaces it with
     * the intent extra (default 1), and changeReg rewrites it on every tab switch.
     */
    int type = -1;
    /**
     * Seconds left on the SMS-code countdown; startCount sets it and each timer tick shows and
     * then decrements it.
     */
    int count;
    /**
     * Keyboard attached to the password row; the phone-row keyboard is created without being kept
     * in a field.
     */
    SecurityKeyboard securityKeyboard = null;
    TimerTask timerTask;
    Timer timer;
    /**
     * When true, back navigation goes to the login screen instead of just finishing this screen.
     */
    boolean isToReg=false;
    /**
     * Phone captured when the code was requested; the phone check and the SMS request use this
     * value, while final registration re-reads the phone field.
     */
    String regPhone="";
    /**
     * Image-code text last submitted in the dialog, reused as the CheckCode parameter of the SMS
     * request.
     */
    String CheckCode="";
    /**
     * Both views belong to the most recently opened image-code dialog; result case 10 updates
     * them.
     */
    ImageView ivVCodeFlag = null;
    WebView webVCode = null;
    /**
     * True only after the server accepted the typed image code; any edit to that text or tap on
     * the image clears it.
     */
    boolean isVCode=false;
    /**
     * Selection flags read by the two accessibility delegates so screen readers announce which tab
     * is active.
     */
    boolean isSelectPerson=false;
    boolean isSelectEnterprise=false;
    /**
     * Filled by getLocation; if no fix has arrived before submission, registration sends empty
     * strings.
     */
    String longitude="";
    String latitude="";
    /**
     * Launches this screen; type 1 opens the personal tab and any other value the enterprise tab.
     */
    public static final void startActivity(Context context,int type,boolean isToReg){
        Intent intent=new Intent(context,RegAllActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("isToReg",isToReg);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // Location is requested up front so a fix can arrive through getLocation before the user
        // submits.
        startLocation(this);
        isToReg=getIntent().getBooleanExtra("isToReg",false);
        type=getIntent().getIntExtra("type",1);
        // performClick runs the bound click handler, which calls changeReg and so sets type, tab
        // styling and nickname visibility exactly as a user tap would.
        if(type==1){
            tvPersonReg.performClick();
        }else{
            tvEnterpriseReg.performClick();
        }

        initView();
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
        // Stops the SMS countdown so no tick posts UI work after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        // Every input shares onTouch, which scrolls the form after each touch.
        etRegNickName.setOnTouchListener(this);
        etAccount.setOnTouchListener(this);
        etRegVerCode.setOnTouchListener(this);
        etRegPwd.setOnTouchListener(this); //数字或字母

        // Password keyboard starts on letters with symbols and letters allowed; it is bound to the
        // password row.
        SecurityConfigure configure = new SecurityConfigure().setDefaultKeyboardType(KeyboardType.LETTER).setSymbolEnabled(true).setLetterEnabled(true);
         securityKeyboard = new SecurityKeyboard(rlayPwd, configure);

        //电话密码键盘
        SecurityConfigure configure1 = new SecurityConfigure().setDefaultKeyboardType(KeyboardType.NUMBER).setSymbolEnabled(false).setLetterEnabled(false);
        // Phone keyboard allows digits only.
        new SecurityKeyboard(rlayPhone, configure1);

        //注册类型选项卡的无障碍选中状态
        tvPersonReg.setAccessibilityDelegate(new regPersionAccessibility());
        tvEnterpriseReg.setAccessibilityDelegate(new regEnterpriseAccessibility());



        // Checked shows the password as plain text; unchecked masks it again.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    etRegPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    etRegPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        String xy="我已阅读并同意《福务通服务协议》";
        // Colours only the bracketed agreement title: the string has 16 characters with the
        // opening bracket at index 7, so the span covers indices 7 to 15, from the opening through
        // the closing bracket.
        SpannableString spannableString = TextViewUtil.setForegroundColorSpan(xy, xy.indexOf("《"), 16,"#0080ff");
        tvXy.setText(spannableString);
    }


    /**
     * Returns false so the touched field still receives the event normally; the delayed post runs
     * 300 ms later and scrolls toward the bottom of the form, since scrollTo is given the view
     * height as the target.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300);
        return false;
    }

    @Override
    public void onBackPressed() {
        if(isToReg){
            // Login screen is opened through the base helper with a single key "0".
            String [] keys={"0"};
            topIntentTo(this,LoginAllActivity.class,keys);
        }else{
            finish();
        }

    }

    @OnClick({R.id.tvPersonReg, R.id.tvEnterpriseReg, R.id.tvGetVerCode, R.id.tvSubmitReg, R.id.tvLeft,R.id.tvXy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPersonReg:
                changeReg(true);
                break;
            case R.id.tvEnterpriseReg:
                changeReg(false);
                break;
            // The phone is validated and saved into regPhone before the image-code dialog opens;
            // the SMS request itself is only sent after that dialog succeeds.
            case R.id.tvGetVerCode:
                regPhone=etAccount.getText().toString();
                if (TextUtils.isEmpty(regPhone)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_phone_no_text));
                    return;
                }
                if (!StringUtil.isPhone(regPhone)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx86_text));
                    return;
                }
                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                    return;
                }
                picVcodeDialog();
                break;
            case R.id.tvSubmitReg:
                //注册提交
                String phone = etAccount.getText().toString();
                String smsCode = etRegVerCode.getText().toString();
                String password = etRegPwd.getText().toString();
                String nickname = etRegNickName.getText().toString();
                if (TextUtils.isEmpty(nickname)&&type!=1) {
                    String err = getString(R.string.tx112_text);
                    ToastUtil.getToastUtil().showToast(this, err);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_phone_no_text));
                    return;
                }
                if (!StringUtil.isPhone(phone)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx86_text));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx113_text));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_pwd_text));
                    return;
                }
                if (password.length() < 8) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx88_text));
                    return;
                }
                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                    return;
                }
                if(!cbXy.isChecked()){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请阅读并同意《福务通服务协议》");
                    return;
                }
                showProgressToast(this);
                // Branches on the tab now selected, not on the one active when the SMS code was
                // requested; personal registration sends an empty nickname.
                if(type==1){
                    fregister(phone,smsCode,password,"");
                }else{
                    mregister(phone,smsCode,password,nickname);
                }
                break;

            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvXy:
                String url = null;
                // The agreement address is kept Base64-encoded in configuration; if decoding
                // throws, url stays null and is passed on as is.
                try {
                    url = Base64.getDecode(MyConfig.H5_FWXY);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebPublicActivity.startActivity(this,url,false,true,"");
                break;
        }
    }

    /**
     * Builds and shows the image-code dialog: it loads the code image into a WebView, checks typed
     * text once it reaches four characters, and on submit starts the phone check for the current
     * tab.
     */
    private void picVcodeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pic_vcode, null);
        Button btSubmit = (Button) view.findViewById(R.id.btSubmit);
        Button btCancel = (Button) view.findViewById(R.id.btCancel);
        ivVCodeFlag = (ImageView) view.findViewById(R.id.ivVCodeFlag);
        final ClearEditText etVcode=(ClearEditText) view.findViewById(R.id.etVCode);
        webVCode = (WebView) view.findViewById(R.id.webVCode);
        // A new dialog always starts unverified, even if an earlier one had a valid code.
        isVCode = false;

        WebSettings webSettings = webVCode.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //取消file的交互，避免被代码注入获取本地信息
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);

        webVCode.getSettings().setSavePassword(false);
        webVCode.setWebViewClient(new MyWebViewClient());
        // The image request carries the stored facility value, encrypted into a query string and
        // appended to the site address plus the image path.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        String paramStr = StringUtil.getEncryptParamsStr(params);
        String urlApi = MyConfig.getWebSite()+MyConfig.PICVCODE;
        String data = StringUtil.appendGetUrl(paramStr, urlApi);
        webVCode.loadUrl(data);
        webVCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the image on press-down loads a new image and clears any earlier
                // verification, so the user must type the new code; returning false leaves normal
                // touch handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isVCode = false;
                    webVCode.reload();
                }
                return false;
            }
        });

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Dialog width is 81% of the window width, set on the window attributes before show.
        dialog.getWindow().getAttributes().width = (int) (getWindowWidth() * 0.81);
        // Shows nothing if the activity is already finishing; otherwise the keyboard is opened on
        // the code field 300 ms after the dialog appears.
        if (!this.isFinishing()) {
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput(etVcode);
                }
            }, 300);
        }



        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit works in three cases: empty text shows a prompt, a server-verified code
                // starts the phone check and closes the dialog, and an unverified code shows an
                // error with the dialog kept open.
                CheckCode = etVcode.getText().toString();
                if (TextUtils.isEmpty(CheckCode)) {
                    String err = getString(R.string.input_yzm_text);
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), err);
                } else if (isVCode) {
                    //验证图形验证码通过
                    showProgressToast(RegAllActivity.this);
                    //注册流程  1--个人  2--企业
                    if(type==1){
                        fphonecheck(regPhone);
                    }else{
                        mphonecheck(regPhone);
                    }
                    dialog.dismiss();
                } else {
                    //验证图形验证码不通过
                    String err = getString(R.string.tx168_text);
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), err);

                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Each edit clears verification first; only when the text is exactly four characters is it
        // sent for checking, so typing a fourth character sends it and deleting one clears the
        // result.
        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //验证图形验证码
                isVCode = false;
                if (s.length() == 4) {
                    checkCode(s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 验证图形验证码
     */
    private void checkCode(String checkCode) {
        // Sends the facility value and typed code with the common system parameters; the reply
        // comes back to result as request type 10.
        IPublic iPublic=new PublicImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        params.put("CheckCode", checkCode);
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params,this);
        iPublic.checkCode(paramJson,this);
    }

    /**
     * WebView client for the image-code view: links load in place, each finished page goes through
     * StringUtil.imgReset, and SSL errors are handed to a shared dialog that receives the handler.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StringUtil.imgReset(view);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation inside this WebView
            // rather than opening another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CommonUtil.sslErrorDialog(handler,RegAllActivity.this);
        }

    }

    /**
     * Switches tab state: personal hides the nickname row and sets type 1, enterprise shows it and
     * sets type 2; the colours, backgrounds and accessibility flags follow the same choice.
     */
    private void changeReg(boolean isPerson){
        if(isPerson){
            rlayNickName.setVisibility(View.GONE);
            tvEnterpriseReg.setTextColor(getResources().getColor(R.color.light_grey));
            tvEnterpriseReg.setBackgroundResource(R.drawable.shape_login_tab);
            tvPersonReg.setTextColor(getResources().getColor(R.color.type_title_click));
            tvPersonReg.setBackgroundResource(R.drawable.shape_login_tab_click);
            type=1;
            isSelectPerson=true;
            isSelectEnterprise=false;

        }else{
            rlayNickName.setVisibility(View.VISIBLE);
            tvEnterpriseReg.setTextColor(getResources().getColor(R.color.type_title_click));
            tvEnterpriseReg.setBackgroundResource(R.drawable.shape_login_tab_click);
            tvPersonReg.setTextColor(getResources().getColor(R.color.light_grey));
            tvPersonReg.setBackgroundResource(R.drawable.shape_login_tab);
            type=2;
            isSelectPerson=false;
            isSelectEnterprise=true;
        }
    }

    /**
     * 校验企业手机号是否注册
     * @param phone
     */
    public void mphonecheck(String phone){
        // Asks the enterprise service whether the phone may register; the reply reaches result,
        // whose case 1 requests the SMS code when code is 0.
        IEnterprise iEnterprise=new EnterpriseImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params,RegAllActivity.this);
        iEnterprise.mphonecheck(paramJson,this);
    }

    /**
     * 校验个人手机号是否注册
     * @param phone
     */
    public void fphonecheck(String phone){
        // Same check through the user service for personal accounts, answered in the same result
        // case.
        IUser iUser=new UserImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params,RegAllActivity.this);
        iUser.fphonecheck(paramJson,this);
    }

    /**
     * 获取手机短信验证码
     * @param phone
     */
    public void msmscodeapp(String phone){
        // Sends the phone with the verified image code and facility; result case 2 starts the
        // countdown when code is 0.
        IPublic iPublic=new PublicImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("CheckCode", CheckCode);
        params.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params,RegAllActivity.this);
        iPublic.msmscodeapp(paramJson,this);
    }
    /**
     *  注册个人
     * @param phone
     * @param smscode
     * @param password
     * @param nickname
     */
    private void fregister(String phone,String smscode,String password,String nickname){
        // Builds the personal registration request; the password is replaced by its RSA-encrypted
        // form before being put, and the location fields may be empty if no fix arrived. The reply
        // is handled by result case 3.
        IUser iUser=new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("smscode", smscode);
        try {
            password= RSAUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        params.put("system", "0");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params, this);
        iUser.fregister(paramJson, this);
    }

    /**
     *  注册个企业
     * @param phone
     * @param smscode
     * @param password
     * @param nickname
     */
    private void mregister(String phone,String smscode,String password,String nickname){
        // Same payload as personal registration, sent through the enterprise service with the
        // nickname the user typed.
        IEnterprise iEnterprise=new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("smscode", smscode);
        try {
            password= RSAUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        params.put("system", "0");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        LinkedHashMap<String, String> paramJson = StringUtil.appendSystemParams(params, this);
        iEnterprise.mregister(paramJson, this);
    }
    /**
     * Starts the code-button countdown from the configured seconds; the first tick fires at once,
     * then one per second. For example, with 3 seconds the button shows "3  s", "2  s", "1  s",
     * then on the fourth tick its label and click are restored and the timer is cancelled.
     */
    public void startCount() {
        count=MyConfig.GET_VERCODE_TIME;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so all view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() // UI thread
                {
                    @Override
                    public void run() {
                        if (count > 0) {
                            tvGetVerCode.setText(count + "  s");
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
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void result(Object... objects) {
        boolean isResult = (Boolean) objects[0];
        Map resultMap=null;
        int requestType=(Integer)objects[1];
        if(isResult){
            resultMap=(Map)objects[2];
            switch(requestType){
                case 1://手机号校验
                    if(resultMap==null||resultMap.size()==0){
                        break;
                    }
                    // Code 0 means the phone is free, so the chain continues to the SMS request
                    // with the saved regPhone; any other code shows the server message.
                    int code=(Integer)resultMap.get("code");
                    if(code==0){
                        //手机号可用
                        msmscodeapp(regPhone);
                    }else{
                        String msg=(String)resultMap.get("msg");
                        ToastUtil.getToastUtil().showToast(this, msg);
                    }
                    break;
                case 2://获取短信验证码
                    if(resultMap==null||resultMap.size()==0){
                        break;
                    }
                    int code2=(Integer)resultMap.get("code");
                    if(code2==0){
                        //获取短信验证码成功
                        startCount();
                    }
                    // The server message is shown whether or not sending succeeded.
                    String msg2=(String) resultMap.get("msg");
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),msg2);
                    break;
                case 3://注册
                    if(resultMap==null||resultMap.size()==0){
                        break;
                    }
                    int code3=(Integer)resultMap.get("code");
                    String msg3=(String)resultMap.get("msg");
                    // On success the profile-completion screen opens and this one finishes; the
                    // message is shown in both cases.
                    if(code3==0){
                        CompleteInfoActivity.startActivity(this,true,true);
                        finish();
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg3);
                    break;
                case 10:
                    /**
                     * 检查验证码图片输入的内容是否正确
                     */
                    if(resultMap==null||resultMap.size()==0){
                        break;
                    }
                    int code5 =(Integer)resultMap.get("code");
                    // The flag icon appears for either outcome; on success the keyboard is hidden
                    // and focus moves to the image so the code field stops taking input.
                    ivVCodeFlag.setVisibility(View.VISIBLE);
                    if (code5 == 0) {
                        isVCode=true;
                        ivVCodeFlag.setImageResource(R.mipmap.yzm_zq);
                        hideSoftInput(ivVCodeFlag);
                        webVCode.setFocusableInTouchMode(true);
                        webVCode.setFocusable(true);
                        webVCode.requestFocus();

                    }else{
                        isVCode=false;
                        ivVCodeFlag.setImageResource(R.mipmap.yzm_cw);
                    }
                    break;
            }
        }else{
            switch(requestType){
                case 10:
                    //图形验证码校验请求失败

                    ivVCodeFlag.setVisibility(View.GONE);

                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void getLocation(AMapLocation aMapLocation) {
        // A null location is ignored, so earlier coordinates stay in place.
        if (aMapLocation != null) {
            longitude=String.valueOf(aMapLocation.getLongitude());
            latitude=String.valueOf(aMapLocation.getLatitude());
        }
    }
    /**
     * Reports the personal tab as selected according to isSelectPerson.
     */
    class regPersionAccessibility extends View.AccessibilityDelegate{
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setSelected(isSelectPerson);
        }

    }
    /**
     * Reports the enterprise tab as selected according to isSelectEnterprise, and logs the value.
     */
    class regEnterpriseAccessibility extends View.AccessibilityDelegate{
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setSelected(isSelectEnterprise);
            Logger.i("AccessibilityNodeInfo","企业"+isSelectEnterprise);

        }

    }
}
