/*
 * Shows the "me" tab of the TabNewActvity host: a logged-in header (avatar, name, signature,
 * verification label, flag icon, link row, logout button) or a logged-out header with login and
 * register entries, and routes taps to other screens. Each time the fragment becomes visible it
 * reads the stored token. With a token it requests the user record, and result() caches it in the
 * application singleton, persists it and redraws; without one it draws the logged-out state.
 * Logout goes through a confirm dialog that either calls the server for the stored user type or,
 * when offline, clears local data at once. The stored KEY_TOKEN and KEY_USER_TYPE values (1 for
 * the user side, 2 for the merchant side) decide both the layout and where taps lead.
 */
package com.nordania.csp.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaoLiaoEditActivity;
import com.nordania.csp.app.activity.ChangeTextActivity;
import com.nordania.csp.app.activity.CompleteInfoActivity;
import com.nordania.csp.app.activity.EditEnterpriseInfoActivity;
import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.MyMsgActivity;
import com.nordania.csp.app.activity.MyServiceActivity;
import com.nordania.csp.app.activity.NoticeActivity;
import com.nordania.csp.app.activity.SettingActivity;
import com.nordania.csp.app.activity.ShiXiangProgressActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.TaiZhangActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.YuYueRecordActivity;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ChoiceReleaseDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.LongClickUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shizhefei.fragment.LazyFragment;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Passed as the IHttpResult callback to every request it makes, so all network replies arrive in
 * result(), which tells them apart by the code in args[1].
 */
public class MeFragment extends LazyFragment implements IHttpResult {

    Unbinder unbinder;
    Unbinder unbinderSecond;

    /**
     * Both host references come from the two onAttach overloads. The framework's onAttach(Context)
     * forwards to onAttach(Activity) when an activity hosts the fragment, so both are set before
     * the lazy view is created. Several handlers cast mActivity or context to TabNewActvity, so
     * another host would fail with a ClassCastException.
     */
    private Activity mActivity;
    private Context context;

    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.llayOut)
    RelativeLayout llayOut;
    @BindView(R.id.llayMsg)
    LinearLayout llayMsg;
    @BindView(R.id.llayNotic)
    LinearLayout llayNotic;
    @BindView(R.id.rlayMyMsg)
    RelativeLayout rlayMyMsg;
    @BindView(R.id.rlaySetting)
    RelativeLayout rlaySetting;
    @BindView(R.id.llayHadLogin)
    LinearLayout llayHadLogin;
    @BindView(R.id.llayNoneLogin)
    LinearLayout llayNoneLogin;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.ivRenDaFalg)
    ImageView ivRenDaFalg;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.rlayBaoliao)
    RelativeLayout rlayBaoliao;
    @BindView(R.id.rlayZWXY)
    RelativeLayout rlayZWXY;
    @BindView(R.id.rlayFanKui)
    RelativeLayout rlayFanKui;
    @BindView(R.id.rlayHead)
    RelativeLayout rlayHead;
    @BindView(R.id.llayTaiZhang)
    LinearLayout llayTaiZhang;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.iv22)
    ImageView iv22;
    @BindView(R.id.tvYuYueRecord)
    TextView tvYuYueRecord;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.viewChange)
    View viewChange;

    /**
     * Builds the fragment with no arguments bundle; everything it shows comes from preferences and
     * the application singleton.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflates with a null parent, so layout params on the root of fragment_tab4 are not
        // applied from a parent; LazyFragment takes the view through setContentView.
        View view = LinearLayout.inflate(context, R.layout.fragment_tab4, null);
        setContentView(view);
        // Binding must happen before initView(), because setUserInfo() and the long-click setup
        // touch the bound views at once.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "MeFragment 显示 " + this);

        // A stored type flag of 3 forces the user type to 1, so setUserInfo() and the click
        // routing take the user-side branches.
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
            SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
        }

        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        // A missing or empty token means logged out: the header switches to the login/register
        // layout without any network call.
        if (!TextUtils.isEmpty(token)) {
            fuser(token);//获取用戶信息
        } else {
            setUserInfo(null);
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        // Only logs; nothing started in onFragmentStartLazy needs undoing here.
        super.onFragmentStopLazy();
        Log.d("cccc", "MeFragment 掩藏 " + this);

    }

    private void initView() {

        // Draws from the cached record first, so the header has content before the fuser() reply
        // arrives; a null cache gives the logged-out layout.
        setUserInfo(BaseApplication.getInstance().userInfo);
        // LongClickUtils fires the listener only after viewChange is held for 5000 ms, rather than
        // the usual long-press delay.
        LongClickUtils.setLongClick(new Handler(), viewChange, 5000, new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                ChoiceReleaseDialog shareDialog = new ChoiceReleaseDialog(mActivity, R.style.myDialog);
                shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                shareDialog.show();
                // The window attributes are read after show() and written back with the width the
                // host reports, so the dialog spans that width instead of its default size.
                WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
                params.width = ((TabNewActvity) mActivity).getWindowWidth();
                shareDialog.getWindow().setAttributes(params);
                return true;
            }
        });


    }

    /**
     * 获取用户信息
     */
    private void fuser(String token) {
        // Builds an insertion-ordered parameter map holding only the token;
        // StringUtil.appendSystemParams adds the common parameters. The reply comes back through
        // result(), which handles code 2 as the user record.
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        LinkedHashMap<String, String> urlMap = StringUtil.appendSystemParams(map, context);
        iUser.fuser(mActivity, urlMap, this);
    }

    /**
     * 企业基本信息
     */
    private void muserbase(String token) {
        // Same request shape as fuser(), sent through EnterpriseImpl instead of UserImpl.
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        LinkedHashMap<String, String> urlMap = StringUtil.appendSystemParams(map, context);
        iEnterprise.muserbase(mActivity, urlMap, this);
    }

    /**
     * 用户退出登入
     */
    private void flogout() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The token is read from preferences when the call is made rather than passed in; the
        // reply reaches result(), whose code 3 branch clears local data on success.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        LinkedHashMap<String, String> urlMap = StringUtil.appendSystemParams(map, context);
        iUser.flogout(urlMap, this);
    }

    /**
     * 商户退出登录
     */
    private void mlogout() {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Merchant-side counterpart of flogout(), sent through EnterpriseImpl with the token read
        // the same way.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        LinkedHashMap<String, String> urlMap = StringUtil.appendSystemParams(map, context);
        iEnterprise.mlogout(urlMap, this);
    }

    /**
     * Switches between the logged-in and logged-out layouts. Only a non-null record counts as
     * logged in; the stored token is not checked here.
     */
    private void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            llayHadLogin.setVisibility(View.VISIBLE);
            llayNoneLogin.setVisibility(View.GONE);//展示已登入的状态

            ivArrow.setVisibility(View.VISIBLE);
            // With the default 0, or any type other than 1 or 2, neither branch runs: only the
            // shared verification label, flag icon, link row and logout button are updated, and
            // the name and avatar keep whatever they showed before.
            int typeFlag = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
            // Despite its name, headUrl holds display text: the signature in the user branch, and
            // the account or phone in the merchant branch.
            String headUrl = "";
            if (typeFlag == 1) {
                //用户端
                if (!TextUtils.isEmpty(userInfo.getSelfdom())) {
                    headUrl = userInfo.getSelfdom();
                    //不可点击
                    tvSign.setEnabled(false);
                    tvSign.setCompoundDrawables(null, null, null, null);
                } else {
                    //没有签名
                    tvSign.setHint("编辑个性签名");
                    Drawable drawable = getResources().getDrawable(R.mipmap.bijiziliao);
                    // setCompoundDrawables draws using the drawable's own bounds, so without this
                    // setBounds call the edit icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSign.setCompoundDrawables(null, null, drawable, null);
                    tvSign.setEnabled(true);
                }
                // Writes an empty string when there is no signature, which lets the hint set above
                // show through.
                tvSign.setText(headUrl);

                String nickName = userInfo.getNickname();
                Paint paint = tvName.getPaint();
                // Only the literal placeholder nickname leaves the name enabled for a tap to edit,
                // drawn bold. A real nickname disables the field and draws it in the normal
                // weight. The typeface is changed on the TextView's Paint directly.
                if ("昵称...".equals(nickName)) {
                    tvName.setEnabled(true);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                } else {
                    tvName.setEnabled(false);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                }
                tvName.setText(nickName);

                // The user branch checks getHeadimgurl() but loads getAbsoluteImgUrl(), with the
                // touxiang drawable as placeholder; an empty value loads that drawable directly.
                if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
                    GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), userInfo.getAbsoluteImgUrl(), R.mipmap.touxiang, ivHead);
                } else {
                    GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), R.mipmap.touxiang, ivHead);
                }
                tvSign.setVisibility(View.VISIBLE);

            } else if (typeFlag == 2) {
                //商家端
                tvSign.setVisibility(View.GONE);
                // The merchant name falls back from account to phone; if both are empty the name
                // shows the initial empty string.
                if (!TextUtils.isEmpty(userInfo.getAccount())) {
                    headUrl = userInfo.getAccount();
                } else if (!TextUtils.isEmpty(userInfo.getPhone())) {
                    headUrl = userInfo.getPhone();
                }
                tvName.setText(headUrl);

                // The merchant branch decides on getHeadimg() and then loads the same
                // getAbsoluteImgUrl() as the user branch.
                if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
                    GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), userInfo.getAbsoluteImgUrl(), R.mipmap.touxiang, ivHead);
                } else {
                    GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), R.mipmap.touxiang, ivHead);
                }

            }

            tvEdit.setVisibility(View.VISIBLE);//显示认证
            // Only isverify values 0, 1 and 2 have a label; any other value keeps the label's
            // previous text.
            if (userInfo.getIsverify() == 1) {
                tvEdit.setText(getString(R.string.weirenzheng_text));
            } else if (userInfo.getIsverify() == 0) {
                tvEdit.setText(getString(R.string.tx75_text));
            } else if (userInfo.getIsverify() == 2) {
                tvEdit.setText(getString(R.string.tx76_text));
            }

            llayOut.setVisibility(View.VISIBLE);//退出登入按钮
            // is_rd 0 hides the flag icon; any other value, negative included, shows it.
            if (userInfo.getIs_rd() == 0) {
                ivRenDaFalg.setVisibility(View.GONE);
            } else {
                ivRenDaFalg.setVisibility(View.VISIBLE);
            }

            // zwxyurl：诚信体系中的url
            String zwxyurl = userInfo.getZwxyurl();
            // The link is kept as the row's tag so the rlayZWXY click handler can open it without
            // reading the record again; an empty link hides the row.
            if (!TextUtils.isEmpty(zwxyurl)) {
                rlayZWXY.setVisibility(View.VISIBLE);
                rlayZWXY.setTag(zwxyurl);
            } else {
                rlayZWXY.setVisibility(View.GONE);
            }
        } else {
            // Logged-out state: default avatar, login/register block, and no arrow, verification
            // label or logout button.
            GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), R.mipmap.touxiang, ivHead);
            llayHadLogin.setVisibility(View.GONE);
            llayNoneLogin.setVisibility(View.VISIBLE);//展示未登入的状态

            ivArrow.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            llayOut.setVisibility(View.GONE);//退出登入按钮
        }
    }


    /**
     * Most entries first require a stored token and otherwise open the login screen in mode 1 and
     * return. Entries that skip that check are the name, signature, register, login, rlayTJ,
     * feedback, llayMsg, logout and settings.
     */
    @OnClick({R.id.llayMsg, R.id.llayNotic, R.id.rlayMyMsg, R.id.rlayHead, R.id.llayRecommend,
            R.id.tvLogin, R.id.tvRegister, R.id.tvName, R.id.tvSign, R.id.rlayBaoliao,
            R.id.llayOut, R.id.rlayZWXY, R.id.rlayFanKui, R.id.rlayTJ, R.id.llayTaiZhang, R.id.ivArrow,
            R.id.llayYuYueRecord, R.id.tvProgress, R.id.tvChangJing, R.id.rlaySetting})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivArrow://修改头像
            case R.id.rlayHead://修改头像
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // Read without a default: type 1 opens the user profile editor, and every other
                // value opens the enterprise editor.
                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1)
                    EditUserInfoActivity.startActivity(context);
                else
                    EditEnterpriseInfoActivity.startActivity(context);
                break;
            case R.id.tvName://昵称修改
                // Both the current name and signature texts are passed whichever one is edited;
                // the mode argument (1 for name, 2 for signature) selects which.
                ChangeTextActivity.startActivity(context, 1,
                        tvName.getText().toString(),
                        tvSign.getText().toString(), "", "", "", "");
                break;
            case R.id.tvSign://签名修改
                ChangeTextActivity.startActivity(context, 2,
                        tvName.getText().toString(),
                        tvSign.getText().toString(), "", "", "", "");
                break;
            case R.id.tvRegister://去注册
                // Registration reuses the login screen with mode 1 and an extra true flag.
                LoginAllActivity.startActivity(context, 1, true);
                break;
            case R.id.rlayTJ:
                String url = null;
                try {
                    // The page address is stored Base64-encoded in MyConfig and decoded here at
                    // tap time; if decoding throws, url stays null.
                    url = Base64.getDecode(MyConfig.H5_ADVERT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebPublicActivity.startActivity(context, url, false, true, "");
                break;
            case R.id.tvChangJing://使用场景
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // Page addresses are the configured site root joined with a fixed path; feedback
                // below builds its address the same way but needs no login.
                WebPublicActivity.startActivity(context, MyConfig.getWebSite() + MyConfig.H5_CHANG_JING, false, true, "");
                break;
            case R.id.rlayFanKui://意见反馈
                String url_get = MyConfig.getWebSite() + MyConfig.H5_SUGGEST;
                WebPublicActivity.startActivity(context, url_get, false, true, "");
                break;
            case R.id.rlayZWXY://诚信体系
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // Reads the cached record, not the view state. With isverify 0 it opens the link
                // stored in the row's tag by setUserInfo(); any other value opens the user profile
                // editor.
                int istrue = BaseApplication.getInstance().userInfo.getIsverify();
                if (istrue == 0) {

                    String zwxy = (String) rlayZWXY.getTag();
                    WebPublicActivity.startActivity(context, zwxy, false, true, "");
                } else {
                    EditUserInfoActivity.startActivity(context);
                }
                break;

            case R.id.tvLogin:
                LoginAllActivity.startActivity(context, 1);
                break;
            case R.id.llayYuYueRecord:
                //我的预约（记录）
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                YuYueRecordActivity.startActivity(mActivity);
                break;
            case R.id.tvProgress://我的事项
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                ShiXiangProgressActivity.startActivity(context, false);
                break;
            case R.id.rlayBaoliao://进入随手爆料
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // The editor opens only when the host's requestPermission returns true for the
                // location, storage and camera permissions listed.
                boolean isSh = ((TabNewActvity) context).requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                if (isSh)
                    BaoLiaoEditActivity.startActivity(context);
                break;
            case R.id.llayRecommend:
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // With a token but no cached record yet, the tap does nothing.
                if (BaseApplication.getInstance().userInfo == null) {
                    return;
                }
                int labelnum = BaseApplication.getInstance().userInfo.getLabelnum();
                // labelnum 0 opens the info-completion screen, a positive count opens the service
                // list, and a negative value does nothing.
                if (labelnum == 0) {
                    CompleteInfoActivity.startActivity(context, true, false);
                    return;
                } else if (labelnum > 0) {
                    //修改服务
                    MyServiceActivity.startActivity(context, true);
                }
                break;
            case R.id.rlayMyMsg://我的消息
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }

                MyMsgActivity.startActivity(context);
                break;
            case R.id.llayTaiZhang://我的台账
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) &&
                        SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2) {//商户
                    TaiZhangActivity.startActivity(context);

                } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) &&
                        SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {//用户
                    ToastUtil.getToastUtil().showToast(context, getString(R.string.tx138_text));
                    // The delayed start uses a Handler bound to the main looper of this click, and
                    // captures the context field, so it still runs if the user leaves the tab in
                    // those 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginAllActivity.startActivity(context, 2);
                        }
                    }, 2000);
                }
                break;
            case R.id.llayNotic:
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }
                // Same routing as the ledger entry: merchants open the notice screen, users get
                // the toast and a delayed switch to the login screen in mode 2.
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) &&
                        SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2) {//商户
                    //如果在登入状态点击某一项
                    NoticeActivity.startActivity(context);
                } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) &&
                        SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {//用户
                    ToastUtil.getToastUtil().showToast(context, getString(R.string.tx138_text));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginAllActivity.startActivity(context, 2);
                        }
                    }, 2000);
                }
                break;
            case R.id.llayMsg://消息；短信通知信息
                // This entry only shows a toast and opens no screen.
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx139_text));
                break;
            case R.id.llayOut:
                //退出登入
                logoutShow();
                break;
            case R.id.rlaySetting://设置
                // Settings receives this fragment as well as the context.
                SettingActivity.startActivity(this, context);
                break;


        }
    }

    /**
     * 退出登入
     */
    private void logoutShow() {
        // The dialog is built on the host activity. Only the positive button acts; the negative
        // button has a null listener, so it just dismisses.
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.tx140_text))
                .setMessage(getString(R.string.tx141_text))
                .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Online, type 1 shows the host's progress toast and calls flogout(), and
                        // any other type calls mlogout(). Offline, no request is sent: local user
                        // data is cleared and the logged-out layout shown at once.
                        if (BaseApplication.getInstance().isNetworkAvailable()) {
                            //有网状态
                            if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
                                ((TabNewActvity) mActivity).showProgressToast(mActivity);
                                flogout();
                            } else {
                                mlogout();
                            }
                        } else {
                            //清空数据
                            BaseApplication.getInstance().clearUserInfo();
                            setUserInfo(null);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.quxiao_text), null)
                .show();
    }

    @Override
    public void result(Object... args) {
        // Callers pass args as success flag, request code and a result map; the map is read only
        // when the flag is true.
        boolean isSuccess = (boolean) args[0];
        int code = (int) args[1];
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) args[2];
            switch (code) {
                // Code 2 is the user record. A reply code of 0 updates the application cache,
                // persists the record and redraws. Any other reply code shows its message, and
                // -1000 also switches to the logged-out layout without clearing stored data.
                case 2: {
                    //用户基本信息
                    if (map != null && map.size() != 0) {
                        int statu = (int) map.get("code");
                        if (statu == 0) {
                            UserInfo userInfo = (UserInfo) map.get("userInfo");
                            BaseApplication.getInstance().userInfo = userInfo;
                            BaseApplication.getInstance().saveInfo(userInfo);

                            setUserInfo(userInfo);
                        } else {
                            //异常
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(context, msg);
                            if (statu == -1000) {
                                setUserInfo(null);
                            }
                        }
                    }
                }
                break;
                // Code 3 is logout. Only a reply code of 0 clears local user data and redraws the
                // logged-out layout; otherwise the server's message is shown and the user stays
                // logged in.
                case 3: {
                    //用户退出接口
                    if (map != null && map.size() != 0) {
                        int statu = (int) map.get("code");
                        if (statu == 0) {
                            //退出成功，执行本地删除数据信息；
                            //清空数据
                            BaseApplication.getInstance().clearUserInfo();
                            setUserInfo(null);
                        } else {
                            //退出失败提示信息
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(context, "" + msg);
                        }
                    }
                }
                break;
            }
        }
        ((TabNewActvity) mActivity).hideProgressToast();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 11 opens the login screen with the stored user type, then clears local user
        // data and redraws the logged-out layout. The type is read before clearUserInfo() runs;
        // other result codes change nothing here.
        if (resultCode == 11) {
            LoginAllActivity.startActivity(context, SystemPreferences.getInt(MyConfig.KEY_USER_TYPE));
            BaseApplication.getInstance().clearUserInfo();
            setUserInfo(null);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
