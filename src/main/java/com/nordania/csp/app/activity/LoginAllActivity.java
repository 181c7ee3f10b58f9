/*
 * Runs the login screen for personal accounts (type 1) and enterprise accounts (type 2). Personal
 * users log in by SMS code or by password plus a picture captcha; enterprise users log in by
 * password plus captcha only. A click on submit checks only the rows that are visible, builds a
 * LinkedHashMap of request parameters, and sends it through UserImpl or PublicImpl with this
 * activity as the callback. result() then dispatches on a numeric tag: a successful login fetches
 * the user profile, and a successful profile reply stores the user, sets result 11 and finishes.
 * The tvChangeLogin tag, type, isVCode and the per-tab account caches are shared state that must
 * stay consistent across these steps.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.nordania.csp.app.bean.UserInfo;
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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IHttpResult, so every network reply from this screen arrives in result(). ILocation
 * supplies the coordinates sent with password logins, and OnTouchListener drives the scroll and
 * captcha-refresh behaviour in onTouch.
 */
public class LoginAllActivity extends BaseActivity implements IHttpResult, ILocation, View.OnTouchListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLoginPerson)
    TextView tvLoginPerson;
    @BindView(R.id.tvLoginEnterprise)
    TextView tvLoginEnterprise;
    @BindView(R.id.etEnterpriseAccount)
    EditText etEnterpriseAccount;
    @BindView(R.id.etAccount)
    SecurityEditText etAccount;
    @BindView(R.id.etPwd)
    SecurityEditText etPwd;
    @BindView(R.id.etVcode)
    ClearEditText etVcode;
    @BindView(R.id.webVcode)
    WebView webVcode;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvGetVerCode)
    TextView tvGetVerCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivVCodeFlag)
    ImageView ivVCodeFlag;
    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.tvChangeLogin)
    TextView tvChangeLogin;
    @BindView(R.id.etCode)
    ClearEditText etCode;
    @BindView(R.id.cbXy)
    CheckBox cbXy;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.ivLogin)
    ImageView ivLogin;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;
    @BindView(R.id.rlayAccount)
    RelativeLayout rlayAccount;
    @BindView(R.id.rlayPwd)
    RelativeLayout rlayPwd;
    @BindView(R.id.rlayCode)
    RelativeLayout rlayCode;
    @BindView(R.id.rlayPhoneCode)
    RelativeLayout rlayPhoneCode;
    @BindView(R.id.llay11)
    LinearLayout llay11;
    /**
     * Holds the keyboard for the password row; the account-row keyboard is created in initView but
     * not kept.
     */
    SecurityKeyboard securityKeyboard = null;
    /**
     * Set to true only when the server accepts the typed captcha (result tag 10, code 0). It is
     * cleared on every captcha edit and on every tap that reloads the captcha. Submit refuses to
     * proceed while it is false and the captcha row is visible.
     */
    boolean isVCode = false;
    /**
     * Starts as the intent extra and is overwritten by changeLoginReg on every tab switch; submit,
     * forgot-password and registration all read it.
     */
    int type = -1;   //1个人 2 企业
    boolean isToReg = false;
    boolean isTokenLost = false;
    /**
     * These four caches let the person and enterprise tabs share the one etPwd field without
     * losing input. The account caches are seeded from saved preferences in onCreate; the password
     * caches start empty and are never persisted.
     */
    String accountPerson = "";
    String pwdPerson = "";
    String accountEnterprise = "";
    String pwdEnterprise = "";
    /**
     * Also read by the accessibility delegates to report which tab is selected.
     */
    boolean isSelectPerson = false;//判断个人是否选中
    boolean isSelectEnterprise = false;//判断企业是否选中
    /**
     * onNewIntent sets this to false, so a login completed through a new intent skips the success
     * toast in result tag 2.
     */
    boolean isShowHint = true;//是否显示登录成功提示

    /**
     * Same as the three-argument overload with isToReg false.
     */
    public static final void startActivity(Context context, int type) {
        startActivity(context, type, false);
    }

    /**
     * Launches with request code 1 through startActivityForResult, so the context must be an
     * Activity or the cast throws. A successful login returns result code 11 to the caller.
     */
    public static final void startActivity(Context context, int type, boolean isToReg) {
        Intent intent = new Intent(context, LoginAllActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isToReg", isToReg);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Variant used when the login token is lost; with isTokenLost set, onBackPressed opens
     * TabNewActvity before closing.
     */
    public static final void startActivity2(Context context, int type, boolean isTokenLost) {
        Intent intent = new Intent(context, LoginAllActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isTokenLost", isTokenLost);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        // Records a "login" statistics event on every resume, not only on the first one.
        BaseApplication.getInstance().addStatisticsInfo("login", "");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // timer stays null until an SMS countdown has started; cancelling stops ticks that would
        // otherwise keep updating tvGetVerCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Defaults to 1 (personal) when the caller passes no type.
        type = getIntent().getIntExtra("type", 1);
        tvLeft.setVisibility(View.VISIBLE);
        // Coordinates arrive later through getLocation; until then longitude and latitude remain
        // empty strings and are sent that way.
        startLocation(this);
        isTokenLost = getIntent().getBooleanExtra("isTokenLost", false);


        isToReg = getIntent().getBooleanExtra("isToReg", false);
        // performClick goes through onViewClicked, so RegAllActivity opens on top at once using
        // the type read above.
        if (isToReg) {
            tvRight.performClick();
        }

        // Loaded before the tab click below, because changeLoginReg copies these cached values
        // into the visible fields.
        accountPerson = SystemPreferences.getString(MyConfig.KEY_ACCOUNT_USER, "");
        accountEnterprise = SystemPreferences.getString(MyConfig.KEY_ACCOUNT_ENTERPRISE, "");


        // Tag 0 means SMS-code mode and 1 means password mode. It must be set before the tab
        // click, because changeLoginReg passes this tag to isCodeLogin for the personal tab.
        tvChangeLogin.setTag(0);
        // The simulated tab click runs changeLoginReg, which sets the visible rows, the field
        // contents and type again.
        if (type == 1) {
            tvLoginPerson.performClick();

        } else {
            tvLoginEnterprise.performClick();
        }
        initView();
    }

    /**
     * The 300 ms delay lets the keyboard finish resizing the layout before scrolling.
     * ScrollView.scrollTo clamps the target to the scroll range, so passing the view height lands
     * at the bottom whenever the content is not much taller.
     */
    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //将ScrollView滚动到底
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300);
    }

    private void initView() {


        // Touching any of these fields calls onTouch, which schedules the delayed scroll so the
        // focused row stays above the keyboard.
        etAccount.setOnTouchListener(this);
        etPwd.setOnTouchListener(this);
        etVcode.setOnTouchListener(this);
        // The password row gets a letter-first keyboard with symbols allowed, attached to the
        // rlayPwd container.
        SecurityConfigure securityConfigure2 = new SecurityConfigure()
                .setDefaultKeyboardType(KeyboardType.LETTER)
                .setSymbolEnabled(true)
                .setLetterEnabled(true);
        securityKeyboard = new SecurityKeyboard(rlayPwd, securityConfigure2);
        // The account row gets a number-first keyboard with letters allowed and symbols off; the
        // instance is not stored.
        SecurityConfigure securityConfigure = new SecurityConfigure()
                .setDefaultKeyboardType(KeyboardType.NUMBER)
                .setSymbolEnabled(false)
                .setLetterEnabled(true);
        new SecurityKeyboard(rlayAccount, securityConfigure);


        // These delegates tell accessibility services which tab is selected, using the
        // isSelectPerson and isSelectEnterprise flags.
        tvLoginPerson.setAccessibilityDelegate(new loginPersionAccessibility());
        tvLoginEnterprise.setAccessibilityDelegate(new loginEnterpriseAccessibility());


        // The captcha image is served as a web page in webVcode; file access is disabled and
        // JavaScript is enabled for it.
        WebSettings webSettings = webVcode.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //5.0 允许加载http与https混合的页面
        }
        webSettings.setAllowFileAccess(false); //禁止访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webVcode.getSettings().setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        webVcode.setWebViewClient(new MyWebViewClient());
        // The device facility id and the system parameters are encrypted and appended as a query
        // to the site's captcha path. checkCode sends the same facility, so the typed captcha can
        // be checked against this request.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        String url = StringUtil.appendGetUrl(StringUtil.getEncryptParams(StringUtil.appendSystemParams(map, this)),
                MyConfig.getWebSite() + MyConfig.PICVCODE);
        Logger.i("url===", url);
        webVcode.loadUrl(url);
        webVcode.setOnTouchListener(this);
        // Every edit clears isVCode. At exactly four characters the code is sent for checking; for
        // example "ab1" only hides the flag, while "ab12" calls checkCode("ab12"). The length test
        // uses the untrimmed text, but the trimmed text is what gets sent.
        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isVCode = false;
                if (s.length() == 4) {
                    checkCode(s.toString().trim());
                } else {
                    ivVCodeFlag.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When checked, the password is shown as plain text; when unchecked it is masked again.
        // The content description changes with it so screen readers announce the current state.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbEye.setContentDescription("显示密码");
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cbEye.setContentDescription("隐藏密码");
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });


        // indexOf returns 7 for 《, and the string is 16 characters long, so the colour span covers
        // characters 7 to 16, the bracketed agreement title. The text is applied as a hint, not as
        // content.
        String s = "我已阅读并同意《福务通服务协议》";
        int index = s.indexOf("《");
        SpannableString spanHintS = TextViewUtil.setForegroundColorSpan(s, index, 16, "#0080ff");
        tvXy.setHint(spanHintS);
    }


    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    /**
     * Touching any other registered view schedules the scroll. A press on the captcha view reloads
     * it to get a new image and clears isVCode, because the old answer no longer matches.
     * Returning false leaves the normal touch handling in place.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.webVcode) {
            changeScrollView();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isVCode = false;
            webVcode.reload();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // For the token-lost route, the tab screen is opened with the extra "4" before this
        // activity closes.
        if (isTokenLost) {
            String[] data = new String[]{"4"};
            topIntentTo(LoginAllActivity.this, TabNewActvity.class, data);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * All buttons on this screen are handled here by id; username is filled only by the branches
     * that need it.
     */
    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvLoginPerson, R.id.tvLoginEnterprise, R.id.tvSubmit, R.id.tvChangeLogin, R.id.tvGetVerCode, R.id.tvForgetPwd, R.id.tvXy, R.id.ivLogin})
    public void onViewClicked(View view) {
        String username = null;
        switch (view.getId()) {
            case R.id.ivLogin:
                // The mini-program entry requires the agreement box to be ticked first.
                // onNewIntent handles a returning intent that carries extraData by calling
                // OAuthLogin2.
                if (!cbXy.isChecked()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请阅读并同意《福务通服务协议》");
                    return;
                }

                IWXAPI api = WXAPIFactory.createWXAPI(LoginAllActivity.this, MyConfig.APP_WX2_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = MyConfig.APP_WX2_USERNAME;
                req.path = MyConfig.APP_WX2_PATH + getString(R.string.福务通);
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);


                break;
            case R.id.tvXy:
                String url = null;
                try {
                    // The agreement page address is stored Base64-encoded in the config and
                    // decoded just before opening.
                    url = Base64.getDecode(MyConfig.H5_FWXY);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebPublicActivity.startActivity(this, url, false, true, "");


                break;
            case R.id.tvChangeLogin:
                // The tag toggles between the two personal modes. In password mode (tag 1) the
                // label offers a switch to SMS login, and in SMS mode (tag 0) it offers password
                // login.
                if ((int) tvChangeLogin.getTag() == 0) {
                    tvChangeLogin.setTag(1);
                    isCodeLogin(1);
                    tvChangeLogin.setText("短信登录");
                } else {
                    tvChangeLogin.setTag(0);
                    isCodeLogin(0);
                    tvChangeLogin.setText("密码登录");
                }
                break;
            case R.id.tvForgetPwd:
                ForgetPwdActivity.startActivity(this, type);
                break;
            case R.id.tvLoginPerson:
                changeLoginReg(true);
                break;
            case R.id.tvLoginEnterprise:
                changeLoginReg(false);
                break;
            case R.id.tvGetVerCode:
                // The SMS code always goes to the number in etAccount; the reply is handled in
                // result as tag 6, which hides the progress toast.
                username = etAccount.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入手机号码");
                    return;
                }

                showProgressToast(this);
                fphoneloginsms(username);
                break;
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvRight:
                RegAllActivity.startActivity(this, type, isToReg);
                break;
            case R.id.tvSubmit:
                // Each check applies only when its row is visible, so one path serves SMS,
                // personal-password and enterprise modes. The order is account, password, captcha
                // text, captcha verified, SMS code, network, then agreement. The agreement box is
                // visible only on the personal tab.
                String loginPwd = null, ver = null;
                if (type == 1) {
                    username = etAccount.getText().toString();
                } else {
                    username = etEnterpriseAccount.getText().toString();
                }
                loginPwd = etPwd.getText().toString();
                ver = etVcode.getText().toString();
                Logger.i("loginss", "login=1");
                // On the enterprise tab username comes from etEnterpriseAccount, but emptiness is
                // still gated by the visibility of rlayAccount.
                if (TextUtils.isEmpty(username) && rlayAccount.getVisibility()==View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx96_text));
                    return;
                }
                Logger.i("loginss", "login=2");
                if (TextUtils.isEmpty(loginPwd) && rlayPwd.getVisibility()==View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_pwd_text));
                    return;
                }
                Logger.i("loginss", "login=3");
                if (TextUtils.isEmpty(ver) && rlayCode.getVisibility()==View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.input_yzm_text));
                    return;
                }
                // A typed captcha is not enough; the server must already have confirmed it through
                // checkCode.
                if (!isVCode && rlayCode.getVisibility()==View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx168_text));
                    return;
                }


                Logger.i("loginss", "login=4");
                String phonecode = etCode.getText().toString();
                if (TextUtils.isEmpty(phonecode) && rlayPhoneCode.getVisibility()==View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入手机验证码");
                    return;
                }


                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),
                            getString(R.string.pull_to_refresh_network_error));
                    return;
                }
                if (!cbXy.isChecked() && cbXy.getVisibility() == View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请阅读并同意《福务通服务协议》");
                    return;
                }
                Logger.i("loginss", "login=5");
                showProgressToast(this);

                // Personal tab: tag 0 sends the SMS login and tag 1 sends the password login. The
                // enterprise tab always uses mlogin, since changeLoginReg forces password mode
                // there.
                if (type == 1) {
                    if ((int) tvChangeLogin.getTag() == 0) {
                        showProgressToast(this);
                        fphonelogin(username, phonecode);

                    } else {
                        flogin(username, loginPwd, ver);
                    }
                } else {
                    mlogin(username, loginPwd, ver);
                }

                break;
        }
    }


    /**
     * Sends the typed captcha with the same facility id used to load the image; the reply is
     * handled in result as tag 10.
     */
    private void checkCode(String checkCode) {
        IPublic publicApi = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        map.put("CheckCode", checkCode);
        publicApi.checkCode(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Updated by getLocation and sent with password logins; empty until the first fix arrives.
     */
    String longitude = "", latitude = "";


    int count;

    /**
     * Counts down from GET_VERCODE_TIME, one tick per second on the UI thread. Each tick shows
     * count and then decrements it. If the constant were 60, the button would show "60  s" at once
     * and "1  s" after 59 s, then be restored and clickable after 60 s, when both timer and task
     * are cancelled.
     */
    public void startCount() {
        count = MyConfig.GET_VERCODE_TIME;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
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
        // A delay of 0 shows the first value immediately, and the 1000 ms period gives one tick
        // per second.
        timer.schedule(timerTask, 0, 1000);
    }

    TimerTask timerTask;
    Timer timer;


    /**
     * The outgoing tab's inputs are saved only if that tab was actually selected. This matters on
     * the first call from onCreate, where both flags are false: the preloaded cached account must
     * not be overwritten by empty fields. The shared etPwd is swapped between the two password
     * caches.
     */
    private void changeLoginReg(boolean isLoginPerson) {
        if (isLoginPerson) {
            tvLoginEnterprise.setTextColor(getResources().getColor(R.color.light_grey));
            tvLoginEnterprise.setBackgroundResource(R.drawable.shape_login_tab);
            tvLoginPerson.setTextColor(getResources().getColor(R.color.type_title_click));
            tvLoginPerson.setBackgroundResource(R.drawable.shape_login_tab_click);
            type = 1;
            if (isSelectEnterprise) {
                accountEnterprise = etEnterpriseAccount.getText().toString();
                pwdEnterprise = etPwd.getText().toString();
            }
            etAccount.setText(accountPerson);
            etPwd.setText(pwdPerson);
            isSelectPerson = true;
            isSelectEnterprise = false;
            etAccount.setVisibility(View.VISIBLE);
            etEnterpriseAccount.setVisibility(View.GONE);
            // The personal tab restores whichever mode the tvChangeLogin tag holds.
            isCodeLogin((int) tvChangeLogin.getTag());
            ivLogin.setVisibility(View.VISIBLE);
            llay11.setVisibility(View.VISIBLE);
            tvChangeLogin.setVisibility(View.VISIBLE);
            cbXy.setVisibility(View.VISIBLE);


            hideSoftInput(etEnterpriseAccount);
        } else {
            tvLoginEnterprise.setTextColor(getResources().getColor(R.color.type_title_click));
            tvLoginEnterprise.setBackgroundResource(R.drawable.shape_login_tab_click);
            tvLoginPerson.setTextColor(getResources().getColor(R.color.light_grey));
            tvLoginPerson.setBackgroundResource(R.drawable.shape_login_tab);
            if (isSelectPerson) {
                accountPerson = etAccount.getText().toString();
                pwdPerson = etPwd.getText().toString();
            }
            isSelectPerson = false;
            isSelectEnterprise = true;
            etAccount.setVisibility(View.GONE);
            etEnterpriseAccount.setVisibility(View.VISIBLE);
            type = 2;
            etEnterpriseAccount.setText(accountEnterprise);
            etPwd.setText(pwdEnterprise);
            // Enterprise login has no SMS mode, so password and captcha rows are forced on and the
            // SMS toggle, mini-program entry and agreement box are hidden.
            isCodeLogin(1);
            ivLogin.setVisibility(View.GONE);
            llay11.setVisibility(View.GONE);
            tvChangeLogin.setVisibility(View.GONE);
            cbXy.setVisibility(View.GONE);


        }
        // A new captcha is loaded on each tab switch, so the image always belongs to the current
        // attempt.
        webVcode.reload();
    }

    @Override
    protected void onRestart() {
        // Loads a fresh captcha when returning from another screen, such as registration or forgot
        // password.
        webVcode.reload();
        super.onRestart();
    }

    /**
     * 0 shows only the SMS code row; any other value shows the password and captcha rows and hides
     * the SMS row.
     */
    private void isCodeLogin(int isCode) {
        if (isCode == 0) {
            rlayPwd.setVisibility(View.GONE);
            rlayCode.setVisibility(View.GONE);
            rlayPhoneCode.setVisibility(View.VISIBLE);
        } else {
            rlayPwd.setVisibility(View.VISIBLE);
            rlayCode.setVisibility(View.VISIBLE);
            rlayPhoneCode.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the token from preferences; when it is empty, no profile request is made.
     */
    private void getUserData() {
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            fuser(token);
        }
    }

    /**
     * The reply is handled in result as tag 2, which the code labels as the personal information
     * query.
     */
    private void fuser(String token) {
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        userApi.fuser(this, StringUtil.appendSystemParams(map, this), this);
    }

    private void muserbase(String token) {
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        enterprise.muserbase(this, StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Sends the phone number and facility id; any phone check beyond non-empty happens on the
     * server.
     */
    public void fphoneloginsms(String phone) {
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        userApi.fphoneloginsms(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * The password is RSA-encrypted before it goes into the map. If encryption throws, the
     * progress toast is hidden and no request is sent. The push device token, system "0",
     * coordinates, captcha and facility are sent alongside it.
     */
    private void flogin(String username, String loginPwd, String ver) {
        Logger.i("loginss", "login=6");
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("account", username);

        try {
            loginPwd = RSAUtils.encrypt(loginPwd);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressToast();
            return;
        }
        map.put("password", loginPwd);

        map.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        map.put("system", "0");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("CheckCode", ver);
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        userApi.flogin(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * The second parameter carries the SMS code typed into etCode, sent as "smsmcode"; no password
     * or captcha is included.
     */
    private void fphonelogin(String username, String loginPwd) {
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", username);
        map.put("smsmcode", loginPwd);
        map.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        map.put("system", "0");
        userApi.fphonelogin(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Sends the same fields as flogin, including the encrypted password, but through PublicImpl's
     * enterprise login.
     */
    private void mlogin(String username, String loginPwd, String ver) {
        IPublic publicApi = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("account", username);


        try {
            loginPwd = RSAUtils.encrypt(loginPwd);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressToast();
            return;
        }
        map.put("password", loginPwd);


        map.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        map.put("system", "0");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("CheckCode", ver);
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        publicApi.mlogin(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * The stored token is included only when one exists; extraData from the returning intent is
     * passed through unchanged as jsonParm.
     */
    private void OAuthLogin2(String extraData) {
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("jsonParm", extraData);
        map.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        map.put("system", "0");
        userApi.OAuthLogin2(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Builds the password-style parameter set of flogin, with the encrypted password and captcha,
     * but sends it through the fphonelogin request.
     */
    private void fphonelogin(String username, String loginPwd, String codeCode) {
        Logger.i("loginss", "login=6");
        IUser userApi = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("account", username);

        try {
            loginPwd = RSAUtils.encrypt(loginPwd);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressToast();
            return;
        }
        map.put("password", loginPwd);

        map.put("deviceToken", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        map.put("system", "0");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("CheckCode", codeCode);
        map.put("facility", SystemPreferences.getString(MyConfig.KEY_FACILITY));
        userApi.fphonelogin(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * results[0] is the success flag, results[1] the request tag and, on success, results[2] the
     * reply map with "code" and "msg". Tag 2 hides the progress toast after its case runs. Login
     * successes leave it showing until the profile reply arrives.
     */
    @Override
    public void result(Object... results) {
        boolean falg = (boolean) results[0];
        int tag = (int) results[1];
        if (falg) {
            Map<String, Object> map = (Map<String, Object>) results[2];
            switch (tag) {
                case 1:
                    /**
                     * 密码登录
                     */
                    if (map != null && map.size() != 0) {
                        // Code 0 means the password login succeeded, and the profile is fetched
                        // next. On failure a new captcha is loaded and the captcha field is
                        // cleared; clearing it fires the text watcher, so isVCode becomes false
                        // before the next attempt.
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        if (code == 0) {
                            getUserData();
                        } else {
                            webVcode.reload();
                            etVcode.setText("");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                            hideProgressToast();
                        }
                    }
                    break;
                case 2:
                    /**
                     * 查询个人信息
                     */
                    if (map != null && map.size() != 0) {
                        // On success the user is kept in BaseApplication and persisted, and the
                        // account typed on the active tab is saved for next time. The activity
                        // finishes whether or not the profile request succeeded.
                        int code = (int) map.get("code");
                        if (code == 0) {
                            UserInfo user = (UserInfo) map.get("userInfo");
                            BaseApplication.getInstance().userInfo = user;
                            BaseApplication.getInstance().saveInfo(user);

                            if (type == 1) {
                                String account = etAccount.getText().toString();
                                SystemPreferences.save(MyConfig.KEY_ACCOUNT_USER, account);
                            } else {
                                String account = etEnterpriseAccount.getText().toString();
                                SystemPreferences.save(MyConfig.KEY_ACCOUNT_ENTERPRISE, account);
                            }
                            if (isShowHint)
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "登录成功");
                            setResult(11);
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(this, "" + msg);
                        }
                        finish();
                    }
                    break;
                case 6:
                    /**
                     * 获取短信验证码
                     */
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        // The countdown starts only when the server accepted the SMS request; its
                        // message is shown either way.
                        if (code == 0) {
                            startCount();
                        }
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                    hideProgressToast();

                    break;
                case 7:
                    /**
                     * 个人账户短信验证码登录
                     */
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        // Same flow as the password login: code 0 goes on to fetch the profile.
                        if (code == 0) {
                            getUserData();
                        } else {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                            hideProgressToast();
                        }
                    }

                    break;
                case 10:
                    if (map != null && map.size() != 0) {
                        // The flag image is shown for either answer. On success, isVCode is set,
                        // the keyboard is hidden and focus moves to the submit button.
                        int code = (int) map.get("code");
                        ivVCodeFlag.setVisibility(View.VISIBLE);
                        if (code == 0) {
                            isVCode = true;
                            ivVCodeFlag.setImageResource(R.mipmap.yzm_zq);
                            hideSoftInput(ivVCodeFlag);
                            tvSubmit.setFocusableInTouchMode(true);
                            tvSubmit.setFocusable(true);
                            tvSubmit.requestFocus();
                        } else {
                            isVCode = false;
                            ivVCodeFlag.setImageResource(R.mipmap.yzm_cw);
                        }
                    }
                    break;
            }
            switch (tag) {
                case 2:
                    hideProgressToast();
                    break;
            }
        } else {
            /**
             * 失败回调
             */
            switch (tag) {
                // A failed captcha check hides the flag image; all failures hide the progress
                // toast.
                case 10:
                    ivVCodeFlag.setVisibility(View.INVISIBLE);
                    break;
            }
            hideProgressToast();
        }
    }

    @Override
    public void getLocation(AMapLocation aMap) {
        // A null location is ignored, so any earlier coordinates are kept.
        if (aMap != null) {
            longitude = String.valueOf(aMap.getLongitude());
            latitude = String.valueOf(aMap.getLatitude());
        }
    }

    private void loginIM() {
    }

    /**
     * Loads every link inside webVcode rather than handing it to another app. After each page
     * load, StringUtil.imgReset adjusts the captcha page, and SSL errors are passed to
     * CommonUtil's dialog together with the handler.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StringUtil.imgReset(webVcode);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CommonUtil.sslErrorDialog(handler, LoginAllActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any login finished through a new intent suppresses the success toast. An extra "0" equal
        // to "0" simply returns result 11. An intent carrying extraData runs OAuthLogin2, and any
        // other intent re-reads the profile using the stored token.
        isShowHint = false;
        if (intent != null && "0".equals(intent.getStringExtra("0"))) {
            setResult(11);
            finish();
        } else {
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("extraData"))) {
                String extraData = intent.getStringExtra("extraData");
                showProgressToast(this);
                OAuthLogin2(extraData);
            } else {
                showProgressToast(this);
                getUserData();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Marks the personal tab as selected for accessibility services whenever isSelectPerson is
     * true.
     */
    class loginPersionAccessibility extends View.AccessibilityDelegate {
        @Override
        public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(v, info);
            info.setSelected(isSelectPerson);
            Logger.i("AccessibilityNodeInfo", "个人" + isSelectPerson);
        }
    }

    /**
     * Marks the enterprise tab as selected for accessibility services whenever isSelectEnterprise
     * is true.
     */
    class loginEnterpriseAccessibility extends View.AccessibilityDelegate {
        @Override
        public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(v, info);
            info.setSelected(isSelectEnterprise);
            Logger.i("AccessibilityNodeInfo", "企业" + isSelectEnterprise);
        }
    }

}
