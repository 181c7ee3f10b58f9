/*
 * Sets up process-wide state when the app process starts. onCreate first runs init, which stores
 * the singleton, reads the signing-certificate fingerprint, restores the saved user from the
 * security preferences, makes sure a device id exists and applies the language. It then
 * initializes the speech, share, HTTP, xUtils, payment, VPN and event-bus SDKs in that order.
 * Other code reaches this object through getInstance, which returns null until init has run. It
 * also owns a lazily created Volley queue, a lazily created list of statistics records, and the
 * in-memory userInfo, which saveInfo and clearUserInfo write or remove through SystemPreferences.
 */
package com.nordania.csp.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.bean.Statistics;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SecuritySharedPreference;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.MultiLanguageUtil;
import com.nordania.csp.app.utils.RSAUtils;
import com.nordania.csp.app.utils.SignCheck;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.sangfor.sdk.SFMobileSecuritySDK;
import com.sangfor.sdk.base.SFSDKMode;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class BaseApplication extends Application {
    static String ACCOUNT_TYPE = "com.nordania.csp";
    static String CONTENT_AUTHORITY = "com.nordania.csp.account_provider";
    /**
     * Default tag that addToRequestQueue(req, tag) applies when the given tag is null or empty, so
     * cancelPendingRequests(TAG) cancels every request queued without its own tag.
     */
    public static final String TAG = "VolleyPatterns";
    // Global Context
    private static BaseApplication instance;
    //SecuritySharedPreference
    private SecuritySharedPreference securitySharedPreference;
    //VolleyRequestQueue
    private RequestQueue mRequestQueue;
    //签名证书SHA1指纹
    private String seed = "";
    /**
     * 是否在后台
     */
    public boolean isBackground = false;
    // 用户信息
    public UserInfo userInfo = null;
    /**
     * Stays null until getStatisticses or addStatisticsInfo first needs it; cleartStatisticses
     * empties it but keeps the same list object.
     */
    private ArrayList<Statistics> statisticses = null;
    public String watchLiveId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that instance, seed and userInfo are set before any SDK init below and
        // before any code calls getInstance.
        init();

        //科大讯飞
        // 初始化即创建语音配置对象。
        SpeechUtility.createUtility(this, "appid=" + MyConfig.APP_XF_ID);
        setUmengConfig();
        Config.isJumptoAppStore = true;
        UMShareAPI.get(getApplicationContext());
        initConstant();
        //配置OkGo
        initOkGo();
        //xUtils
        x.Ext.init(this);
        x.Ext.setDebug(false);
        //建行支付
        CCBWXPayAPI.getInstance().init(this,MyConfig.APP_WX2_ID);
        //初始化VPNSDK
        initVpn();
        initLiveEventBus();
    } // end onCreate

    void initLiveEventBus(){
        LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true);
    }

    void initVpn(){
        //初始化VPNSDK
        SFSDKMode sfsdkMode = SFSDKMode.MODE_VPN;
        // sfsdkMode is fixed to MODE_VPN just above, so only the first case runs, with 10 as the
        // third argument; the other branches and the toast are reached only if that local value
        // changes.
        switch (sfsdkMode){
            case MODE_VPN:
                SFMobileSecuritySDK.getInstance().initSDK(this, SFSDKMode.MODE_VPN,
                        10,null);
                break;
            case MODE_SANDBOX:
                SFMobileSecuritySDK.getInstance().initSDK(this, SFSDKMode.MODE_SANDBOX,
                        40,null);
                break;
            case MODE_VPN_SANDBOX:
                SFMobileSecuritySDK.getInstance().initSDK(this, SFSDKMode.MODE_VPN_SANDBOX,
                        42,null);
                break;
            default:
                Toast.makeText(this, "SDK模式错误", Toast.LENGTH_LONG).show();
                return;
        }

    }

    /**
     * Loads the public key only while RSAUtils.publicKey is still null and returns true without
     * loading when a key is already present. It passes the static instance, so it must run after
     * onCreate has called init.
     */
    public  boolean initPublicRSA(){
        boolean result = true;
        if (RSAUtils.publicKey == null){
            result = RSAUtils.initPublic(RSAUtils.publicKeyPathDefault,instance);
            Logger.i("initPublicRSA",result);
        }
        return result;
    }
    private void setUmengConfig() {
        PlatformConfig.setWeixin(MyConfig.APP_WX_ID, MyConfig.APP_WX_SECRET);
        PlatformConfig.setQQZone(MyConfig.APP_QQ_ID, MyConfig.apiKey);
    }

    public ArrayList<Statistics> getStatisticses() {
        if (statisticses == null) {
            statisticses = new ArrayList<>();
        }
        return statisticses;
    }
    /**
     * Empties the list but keeps the object, so references already handed out by getStatisticses
     * see the cleared list; before any list exists this does nothing.
     */
    public void cleartStatisticses(){
        if (statisticses != null){
            statisticses.clear();
        }
    }
    /**
     * Reads the token and receiver token from SystemPreferences at call time, so each record
     * carries the values current when the event was added, plus the type, extInfo and device
     * model.
     */
    public void addStatisticsInfo(String type, String extInfo) {
        Statistics statistics = new Statistics(
                SystemPreferences.getString(MyConfig.KEY_TOKEN),
                SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN),
                type, extInfo,
                AppManager.getAppManager().getSystemModel());
        if (statisticses == null) {
            statisticses = new ArrayList<>();
        }
        statisticses.add(statistics);
    }

    private void init() {
        // Init Instance
        instance = this;
        // Computed once per process start and handed out unchanged by getSeed.
        seed = new SignCheck(this).getCertificateSHA1Fingerprint();
        // Set Instance Value
        securitySharedPreference = new SecuritySharedPreference(getApplicationContext(), "csp_security_prefs", Context.MODE_PRIVATE);
        String userInfoStr = securitySharedPreference.getString(MyConfig.KEY_USER, "");
        // A missing or empty stored string leaves userInfo null, which is the signed-out state.
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
        }
        //初始化系统配置文件
        saveSystemConfig();
        // multi-language
        MultiLanguageUtil.init(this);
        MultiLanguageUtil.getInstance().setConfiguration();
    }

    /**
     * Removes the five user and token keys and drops the in-memory user; getInstance() here refers
     * to this same object once init has run.
     */
    public void clearUserInfo() {
        SystemPreferences.remove(MyConfig.KEY_USER_TYPE);
        SystemPreferences.remove(MyConfig.KEY_USER_TYPE_FLAG);
        SystemPreferences.remove(MyConfig.KEY_TOKEN);
        SystemPreferences.remove(MyConfig.KEY_TOKEN_TIME);
        SystemPreferences.remove(MyConfig.KEY_USER);
        getInstance().userInfo = null;
    }

    public void saveInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Gson serializes the whole object, and the JSON string is stored under KEY_USER in
        // SystemPreferences.
        String result = new Gson().toJson(userInfo);
        SystemPreferences.save(MyConfig.KEY_USER, result);
    }

    private void saveSystemConfig() {
        // A random UUID is written only when no device id is stored yet, so the same id survives
        // later launches.
        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_FACILITY))) {
            SystemPreferences.save(MyConfig.KEY_FACILITY, UUID.randomUUID().toString());
        }
    }

    public SecuritySharedPreference getPreferences() {
        return this.securitySharedPreference;
    }

    public String getSeed() {
        return this.seed;
    }

    public static synchronized BaseApplication getInstance() {

        return instance;
    }

    /**
     * The Volley queue is built on first use and then reused for the life of the process.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Online, the request gets a 60000 ms timeout, zero retries and a backoff multiplier of 1.0
     * before it is queued. Offline, the request is dropped without any callback; if an activity
     * context is recorded, a network-error toast is shown and its progress toast is hidden 200 ms
     * later. With no recorded context nothing happens at all.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (this.isNetworkAvailable()){
            req.setRetryPolicy(new DefaultRetryPolicy(60000,0,1.0f));
            getRequestQueue().add(req);
        }else if (BaseActivity.mContext != null){
            ToastUtil.getToastUtil().showToast(BaseActivity.mContext,getString(R.string.pull_to_refresh_network_error));
            // new Handler() binds to the calling thread's Looper, so this branch needs to be
            // called from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity)BaseActivity.mContext).hideProgressToast();
                }
            },200);
        }

    }

    public void cancelPendingRequests(Object tag) {
        // A null tag is ignored, and nothing is cancelled before the queue has been created.
        if (mRequestQueue != null && tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();

            // Returns true only when an active network exists, reports itself connected and is in
            // the CONNECTED state; a missing ConnectivityManager gives false.
            if (ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
    /**
     * 初始化常量
     */
    private void initConstant(){
        Constants.init(getApplicationContext());
    }

    /**
     * 初始化网络交互的对象
     */
    private void initOkGo() {
        //请求超时时间，链接超时时间，读取超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies through the "OkGo" tag.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //打印的日志是最详细的
        loggingInterceptor.setColorLevel(Level.INFO);                               //打印的数据log颜色
        builder.addInterceptor(loggingInterceptor);
        // Read and write time out after 60 s and connect after 30 s.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        // OkGo uses this client without any cache, and retries a failed request up to 3 times.
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)                     //全局统一缓存时间
                .setRetryCount(3) ;                           //全局统一超时重连次数

    }
}
