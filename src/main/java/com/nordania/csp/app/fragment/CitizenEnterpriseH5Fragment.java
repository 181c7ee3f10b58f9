/*
 * Shows a web page inside a tab for one of two user kinds: type 0 selects the personal page, any
 * other value selects the legal-entity page. The type comes from newInstance arguments and is read
 * in onCreate. On the first lazy view creation, initView picks the page address from preferences,
 * falling back to a decoded built-in default, and configures the WebView. Each time the fragment
 * becomes visible, loadUrl rebuilds the full address with token, location, user and version
 * parameters and loads it. The two inner clients hide the host activity's progress toast, keep the
 * title and back button in step with the page, and route phone and non-web links out of the
 * WebView.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RSAUtils;
import com.shizhefei.fragment.LazyFragment;

import java.io.UnsupportedEncodingException;

/**
 * 个人/法人 H5 页面
 */
public class CitizenEnterpriseH5Fragment extends LazyFragment {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.web_txt_img)
    public WebView webTxtImg;

    private Activity mActivity;
    private Context context;

    String webTitle = "";
    /**
     * 0 selects the personal page; every other value selects the legal-entity page.
     */
    int type = 0;
    /**
     * Holds the full address last built by loadUrl, after initView first sets it to the bare page
     * address.
     */
    String url = "";
    /**
     * The bare page address captured on the first loadUrl. Query parameters are always rebuilt
     * from this value, so repeated visits do not stack parameters.
     */
    private String baseUrl;

    /**
     * Stores the page type in the arguments, so it is still available when the system re-creates
     * the fragment.
     */
    public static CitizenEnterpriseH5Fragment newInstance(int type) {
        CitizenEnterpriseH5Fragment citizenEnterpriseH5Fragment = new CitizenEnterpriseH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        citizenEnterpriseH5Fragment.setArguments(bundle);
        return citizenEnterpriseH5Fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The view is inflated through the context stored in onAttach(Context), which has
        // therefore already run by this point.
        View view = LinearLayout.inflate(context, R.layout.fragment_tab_web, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Runs each time the fragment is shown, so the page is reloaded with fresh parameters on
        // every visit.
        Log.d("cccc", "CitizenEnterpriseH5Fragment 显示 " + this);

        loadUrl();
        BaseApplication.getInstance().addStatisticsInfo("userbusiness", "");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "CitizenEnterpriseH5Fragment 掩藏 " + this);
    }

    @Override
    protected void onPauseLazy() {
        Log.d("cccc", "CitizenEnterpriseH5Fragment 所在的Activity onPause, onPauseLazy " + this);
    }

    //初始化
    private void initView() {
        if (type == 0) {
            String personal = SystemPreferences.getString(MyConfig.KEY_PERSONAL);
            // A stored address takes priority. The built-in default is decoded only when nothing
            // is stored; if decoding throws, the stored value, empty or null, is kept.
            if (TextUtils.isEmpty(personal)) {
                try {
                    personal = Base64.getDecode(MyConfig.H5_PERSONAL);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url = personal;
        } else {
            String personal = SystemPreferences.getString(MyConfig.KEY_LEGAL);
            if (TextUtils.isEmpty(personal)) {
                try {
                    personal = Base64.getDecode(MyConfig.H5_LEGAL);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url = personal;
        }

        // With no address, the method returns before the share icon and WebView settings are
        // applied.
        if (url == null) {
            return;
        }
        Drawable drawe = getResources().getDrawable(R.mipmap.ic_share);
        // setCompoundDrawables needs explicit bounds. Using the drawable's minimum size draws it
        // at its natural size on the right of tvRight.
        drawe.setBounds(0, 0, drawe.getMinimumWidth(), drawe.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, drawe, null);
        //设置不用允许使用文件协议
        webTxtImg.getSettings().setAllowFileAccess(false);
        webTxtImg.getSettings().setAllowFileAccessFromFileURLs(false);
        webTxtImg.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webTxtImg.getSettings().setSavePassword(false);//不保存密码


        webTxtImg.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本

        webTxtImg.setWebViewClient(new MyWebViewClient());
        webTxtImg.setWebChromeClient(new myWebChrome());
        webTxtImg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webTxtImg.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webTxtImg.getSettings().setDomStorageEnabled(true);

        webTxtImg.getSettings().setDatabaseEnabled(true);
        // Database and app-cache files are kept in one directory under the app's private files
        // directory.
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME;
        webTxtImg.getSettings().setDatabasePath(cacheDirPath);
        webTxtImg.getSettings().setAppCachePath(cacheDirPath);
        webTxtImg.getSettings().setAppCacheEnabled(true);
        webTxtImg.getSettings().setUseWideViewPort(true);// UseWideViewport
        webTxtImg.getSettings().setLoadWithOverviewMode(true);
        webTxtImg.setHorizontalScrollBarEnabled(false);
        webTxtImg.getSettings().setSupportZoom(true);
        webTxtImg.setBackgroundColor(Color.parseColor("#ffffff"));
        webTxtImg.getSettings().setBuiltInZoomControls(false);//不显示缩放按钮
        webTxtImg.getSettings().setDomStorageEnabled(true);
        webTxtImg.clearMatches();
        // The mixed-content and third-party-cookie settings exist only from API 21 on. Mixed
        // content is refused, and third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            webTxtImg.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webTxtImg, true);
        }
    }

    //加载
    private void loadUrl() {
        // The first call copies the address from initView. Later calls start again from that copy,
        // so each visit builds the parameters from scratch.
        if (baseUrl == null) {
            baseUrl = url;
        }
        url = baseUrl;
        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            // The token is added only when the address does not already carry one. A "?" starts
            // the query, and "&" is used when one is already present.
            if (!url.contains("token=")) {
                if (url.contains("?")) {
                    url = url + "&token=" + SystemPreferences.getString(MyConfig.KEY_TOKEN);
                } else {
                    url = url + "?token=" + SystemPreferences.getString(MyConfig.KEY_TOKEN);
                }
            }
        }

        String lat_lng = SystemPreferences.getString(MyConfig.KEY_LAT_LNG);
        try {
            // If encryption throws, the unencrypted location string is appended instead.
            lat_lng = RSAUtils.encrypt(lat_lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!url.contains("?")) {
            url = url + "?user_loc=" + lat_lng;
        } else {
            url = url + "&user_loc=" + lat_lng;
        }

        // The user-type and verification flags are sent only while user info is held in the
        // application.
        if (BaseApplication.getInstance().userInfo != null) {
            if (!url.contains("?")) {
                url = url + "?usertype=" + SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) + "&isverify=" + BaseApplication.getInstance().userInfo.getIsverify();
            } else {
                url = url + "&usertype=" + SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) + "&isverify=" + BaseApplication.getInstance().userInfo.getIsverify();
            }
        }

        // No "?" check is needed here, because the user_loc step has always added one. Example:
        // bare "a/b" with token abc becomes
        // "a/b?token=abc&user_loc=…&usertype=…&isverify=…&version=…&source=az".
        url = url + "&version=" + AppManager.getAppManager().getVersionName(context) + "&source=az";

        ((TabNewActvity) mActivity).showProgressToast(context);
        webLoad();
    }

    //加载
    private void webLoad() {
        webTxtImg.loadUrl(url);
        // One second after the load starts, the back/forward history is cleared, so the back
        // button does not lead to pages from earlier visits. The null check covers a view that was
        // unbound before the delay ran.
        webTxtImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webTxtImg != null) {
                    webTxtImg.clearHistory();
                }
            }
        }, 1000);
    }

    class myWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // On completion, the progress toast is hidden and the back button is shown only if the
            // WebView has history to go back to.
            if (newProgress == 100) {
                ((TabNewActvity) mActivity).hideProgressToast();

                if (webTxtImg.canGoBack()) {
                    tvLeft.setVisibility(View.VISIBLE);
                } else {
                    tvLeft.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and reset at each page start. While it is set, onPageFinished
         * leaves the error title in place.
         */
        private boolean pageError = false;


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The decision to proceed or cancel is left to CommonUtil's dialog, which receives the
            // handler.
            CommonUtil.sslErrorDialog(handler, context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            if (url.startsWith("tel:")) {
                int slashIndex = Math.max(url.lastIndexOf("/"), url.indexOf(":"));
                String mobile = url.substring(slashIndex + 1);
                Logger.i("mobile----------->", mobile);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + mobile));
                startActivity(dialIntent);
                return true;
            }

            Intent intent;
            try {
                // Any scheme other than http or https is handed to an external app through a
                // browsable VIEW intent, with component and selector cleared. If the launch
                // throws, for example because no app handles it, the link is still reported as
                // handled, so the WebView does not try to load it.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // Below API 26, web links are loaded explicitly into the same WebView. From API 26 on,
            // returning false lets the WebView load them itself.
            if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageError = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error, the WebView stays hidden and the error title set in onReceivedError
            // is kept.
            if (pageError) {
                return;
            }
            webTxtImg.setVisibility(View.VISIBLE);
            webTitle = view.getTitle();
            tvTitle.setText(webTitle + "");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            pageError = true;
            webTxtImg.setVisibility(View.GONE);
            // The page is hidden and the title is replaced by a string resource. pageError stops
            // onPageFinished from overwriting this.
            webTitle = getString(R.string.tx123_text);
            tvTitle.setText(webTitle + "");
            Logger.i("webview哈哈", description + "--errorCode=" + errorCode);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String webUrl) {
            // Only logs each request; returning null lets the WebView fetch the resource normally.
            Logger.i("webpublic", webUrl);
            return null;
        }
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        // Goes back one page if possible. Otherwise the button is hidden, because there is no
        // history left.
        if (webTxtImg.canGoBack()) {
            webTxtImg.goBack();
        } else {
            tvLeft.setVisibility(View.GONE);
        }
    }
}
