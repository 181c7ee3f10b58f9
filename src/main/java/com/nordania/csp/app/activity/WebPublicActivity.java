/*
 * Hosts a WebView page and connects it to native screens and device features. The static starters
 * pack a URL and flags into an Intent; onCreate reads them, initView configures the WebView, its
 * clients and the AppJsInterface bridge, and loadUrl adds query parameters before webLoad loads
 * the page. The page calls appPage or h5Use with a command name to open native screens, pick
 * photos or files, scan, record audio, read contacts or join a meeting. Results come back through
 * takeSuccess, onActivityResult, permission callbacks or LiveEventBus and are pushed into the page
 * as javascript: URLs. The isNew flag, set by whichever bridge method ran last, chooses between
 * the appUploadImageCallback and returnApp callbacks.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.feishui.FeiShuiCheckActivity;
import com.nordania.csp.app.activity.feishui.ScanActivity;
import com.nordania.csp.app.activity.zhjj.FanKuiActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.api.IPermissionsCallback;
import com.nordania.csp.app.bean.BeanPhoneDto;
import com.nordania.csp.app.bean.MettingBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.customview.UmengCustomShareBoardNews;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.AudioUtil;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.CacheUtil;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.FileChooseUtil;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.PhoneUtil;
import com.nordania.csp.app.utils.RSAUtils;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Activity that shows one web page with a title bar and pull-to-refresh. It extends
 * TakePhotoActivity for getTakePhoto and the takeSuccess/takeFail/takeCancel callbacks, handles
 * its own title-bar clicks as the OnClickListener, and acts as the PtrHandler that decides whether
 * a pull may refresh and reloads the page.
 */
public class WebPublicActivity extends TakePhotoActivity implements View.OnClickListener, PtrHandler {

    /**
     * The single WebView. Every native-to-page reply goes through loadUrl on this view, so it must
     * be touched on the UI thread, and onDestroy destroys it.
     */
    @BindView(R.id.web_txt_img)
    WebView webTxtImg;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * Cleared by onReceivedError. onPageFinished only makes the WebView visible again while this
     * is true.
     */
    private Boolean isNet = true;
    /**
     * Starts as the raw "url" extra, and loadUrl appends parameters to it in place. onNewIntent
     * and result code 11 re-read the raw extra before calling loadUrl again so the parameters are
     * not stacked twice; pull-to-refresh reloads the already decorated value.
     */
    String url = "";
    String update = "1";

    @BindView(R.id.imgTop)
    ImageView imgTop;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBL)
    TextView tvBL;
    @BindView(R.id.tvYW)
    TextView tvYW;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    /**
     * While false, checkCanDoRefresh refuses every pull, so the refresh header never starts a
     * reload.
     */
    boolean isDropdown = false;
    /**
     * Combined with a url containing "fnewsdetail.html", makes back with no WebView history open
     * NewestNewTypeActivity instead of simply leaving.
     */
    boolean isReceiver = false;

    /**
     * When true, loadUrl sends an encrypted request_data parameter instead of a plain token
     * parameter.
     */
    boolean isAppUrl = false;
    String title = "";
    String content = "";
    /**
     * Controls whether the share button tvRight is shown at all.
     */
    boolean isShare = false;
    /**
     * When non-empty, tvYW is shown and a click opens this address in an external viewer.
     */
    String srcurl = "";
    /**
     * Last known page title. onLoadResource refreshes it from the page, onReceivedError replaces
     * it with an error string, and the feedback screens receive it as noticeTitle.
     */
    String webTitle = "";

    /**
     * Request code used by showFileChooser. It is neither 123 nor 1, so its result reaches the
     * final branch of onActivityResult, unless its result code happens to be 11, 222 or 333.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChooser and
     * onActivityResult. It is answered once and then nulled, because the WebView will not open
     * another chooser while a callback is still outstanding.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Name under which the bridge object is visible to page scripts. The same constant is used to
     * add it in initView and to remove it in onDestroy.
     */
    final String INTERFACE_NAME = "AppJsInterface";

    /**
     * Opens this screen. The optional flag strings are positional: flag[0] becomes "flag", flag[1]
     * "gdzwfw", flag[2] "item_id" and flag[3] "item_title". Missing positions leave the extra
     * absent, so later getStringExtra calls return null. For example, two flags set only "flag"
     * and "gdzwfw".
     */
    public static final void startActivity(Context context, String url, boolean isReceiver, boolean isAppUrl, String id, String... flag) {
        Intent intent = new Intent(context, WebPublicActivity.class);
        intent.putExtra("isReceiver", isReceiver);
        intent.putExtra("url", url);
        intent.putExtra("isAppUrl", isAppUrl);
        intent.putExtra("id", id);
        if (flag != null && flag.length > 0) {
            intent.putExtra("flag", flag[0]);
            if (flag.length > 1) {
                intent.putExtra("gdzwfw", flag[1]);
            }
            if (flag.length > 2) {
                intent.putExtra("item_id", flag[2]);
            }
            if (flag.length > 3) {
                intent.putExtra("item_title", flag[3]);
            }
        }
        context.startActivity(intent);
    }


    /**
     * Variant for shareable pages. isShare shows the share button, title and content feed toShare,
     * and a non-empty srcurl shows tvYW. The other boolean extras are left out and read as false.
     */
    public static final void startActivity(Context context, String url, boolean isShare, String title, String content, String srcurl) {
        Intent intent = new Intent(context, WebPublicActivity.class);
        intent.putExtra("isShare", isShare);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("srcurl", srcurl);
        context.startActivity(intent);
    }

    /**
     * Passing isCheck "1" makes loadUrl load the url exactly as given, with no parameters
     * appended.
     */
    public static final void startActivity2(Context context, String url, boolean isAppUrl, String isCheck) {
        Intent intent = new Intent(context, WebPublicActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isAppUrl", isAppUrl);
        intent.putExtra("isCheck", isCheck);
        context.startActivity(intent);
    }

    /**
     * Same as startActivity2, plus the positional flag extras described for the first starter.
     */
    public static final void startActivity3(Context context, String url, boolean isAppUrl, String isCheck, String... flag) {
        Intent intent = new Intent(context, WebPublicActivity.class);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("url", url);
        intent.putExtra("isAppUrl", isAppUrl);
        if (flag != null && flag.length > 0) {
            intent.putExtra("flag", flag[0]);
            if (flag.length > 1) {
                intent.putExtra("gdzwfw", flag[1]);
            }
            if (flag.length > 2) {
                intent.putExtra("item_id", flag[2]);
            }
            if (flag.length > 3) {
                intent.putExtra("item_title", flag[3]);
            }
        }
        context.startActivity(intent);
    }


    /**
     * Views are bound before any field touches them. initView runs before loadUrl so the clients
     * and the JS bridge are installed before the first page load starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        isReceiver = getIntent().getBooleanExtra("isReceiver", false);
        isAppUrl = getIntent().getBooleanExtra("isAppUrl", false);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        isShare = getIntent().getBooleanExtra("isShare", false);
        srcurl = getIntent().getStringExtra("srcurl");
        // Only the exact value "1" shows the tvBL button; null, empty or any other value hides it.
        String gdzwfw = getIntent().getStringExtra("gdzwfw");

        if (!TextUtils.isEmpty(gdzwfw) && "1".equals(gdzwfw)) {
            tvBL.setVisibility(View.VISIBLE);
        } else {
            tvBL.setVisibility(View.GONE);
        }

        initView();
        loadUrl();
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

    private void loadUrl() {
        if ("1".equals(getIntent().getStringExtra("isCheck"))) {
        } else {
            // Pages named changjing.html or suggest.html take the encrypted route even when
            // isAppUrl is false.
            if (isAppUrl || url.contains("changjing.html") || url.contains("suggest.html")) {
                //走 特定接口 RSAUtils.encrypt(序列化map)
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // A LinkedHashMap keeps request_time before token, so the JSON that gets encrypted
                // always has the same key order. With no stored token the map holds only
                // request_time.
                map.put("request_time", String.valueOf(System.currentTimeMillis()));
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
                }
                String json = new Gson().toJson(map);
                String encrypt = "";
                // If encryption throws, encrypt stays "" and the url still gets an empty
                // request_data parameter.
                try {
                    encrypt = RSAUtils.encrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The separator depends on whether the url already has a query: "a.html" gets
                // "?request_data=", and "a.html?x=1" gets "&request_data=".
                if (url.contains("?")) {
                    url = url + "&request_data=" + encrypt;
                } else {
                    url = url + "?request_data=" + encrypt;
                }

            } else {
                // The token is appended only when it is non-empty, the url has no "token="
                // already, and the url's host equals the host of MyConfig.getWebSite(); otherwise
                // the url passes through unchanged.
                String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                // token 只带给本应用服务器上的网页
                if (!TextUtils.isEmpty(token) && !url.contains("token=") && sameHost(url, MyConfig.getWebSite())) {
                    if (url.contains("?")) {
                        url = url + "&token=" + token;
                    } else {
                        url = url + "?token=" + token;
                    }
                }
            }

            // The stored latitude/longitude string is encrypted before it is appended. If
            // encryption throws, locate keeps the stored string as read.
            String locate = SystemPreferences.getString(MyConfig.KEY_LAT_LNG);
            try {
                locate = RSAUtils.encrypt(locate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!url.contains("?")) {
                url = url + "?user_loc=" + locate; //用户经纬度加密后传递
            } else {
                url = url + "&user_loc=" + locate;
            }
            // userInfo is null when no user is cached, and then usertype and isverify are left
            // out.
            if (BaseApplication.getInstance().userInfo != null) {
                if (!url.contains("?")) {
                    url = url + "?usertype=" + SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) + "&isverify=" + BaseApplication.getInstance().userInfo.getIsverify();
                } else {
                    url = url + "&usertype=" + SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) + "&isverify=" + BaseApplication.getInstance().userInfo.getIsverify();
                }
            }
            // The user_loc step above always leaves a "?" in the url, so starting this suffix with
            // "&" is always correct.
            url = url + "&version=" + AppManager.getAppManager().getVersionName(this) + "&source=az";
        }

        // The progress toast shown here is hidden by onProgressChanged when progress reaches 100.
        showProgressToast(this);
        webLoad();

    }

    /**
     * Only url is replaced from the new intent. getIntent() still returns the original intent, so
     * loadUrl's isCheck test and fields such as isAppUrl keep their values from the first launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the current page as it is.
        if (intent != null) {
            url = intent.getStringExtra("url");
            loadUrl();
        }
    }

    /** 两个网址是否在同一主机上 */
    private static boolean sameHost(String a, String b) {
        String host = Uri.parse(a).getHost();
        return host != null && host.equals(Uri.parse(b).getHost());
    }

    /**
     * Loads the current url value without rebuilding it, which is why pull-to-refresh reuses the
     * same request_time. The log keeps only the part before the first "?", so the appended
     * parameters are not written to the log.
     */
    private void webLoad() {
        // 链接参数中带有 token，只记录不含参数的部分
        Log.i("xiangyao", "--------" + (url == null ? null : url.split("\\?")[0]));
        webTxtImg.loadUrl(url);
        // History is cleared one second after the load starts rather than at once, giving the new
        // page time to become the current entry, so that back no longer returns to pages shown
        // before this load.
        webTxtImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != webTxtImg)
                    webTxtImg.clearHistory();
            }
        }, 1000);
    }

    /**
     * Tears down the WebView after the activity is destroyed: the bridge is removed first, then
     * caches and history are cleared, and destroy() comes last because the WebView accepts no
     * calls after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webTxtImg) {
            webTxtImg.removeJavascriptInterface(INTERFACE_NAME);
            //移除系统自带注入的 JS 接口
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
                // On API levels 11 to 16 the platform injects these interface names into the
                // WebView, so they are removed as well. Any failure is only printed.
                try {
                    webTxtImg.removeJavascriptInterface("searchBoxJavaBridge_");
                    webTxtImg.removeJavascriptInterface("accessibility");
                    webTxtImg.removeJavascriptInterface("accessibilityTraversal");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            webTxtImg.clearCache(true);//清除缓存
            webTxtImg.clearHistory();//历史记录
            // In addition to the WebView's own cache, CacheUtil clears the app-wide web cache for
            // the application context.
            CacheUtil.getInstance().clearWebViewCache(getApplicationContext());
            webTxtImg.destroy();
        }
    }

    /**
     * Order matters here: a fullscreen video is closed first, then the WebView goes back in its
     * own history, then the receiver case for news detail opens the news list, and only then does
     * the activity close.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            hideCustomView();
        } else if (webTxtImg.canGoBack()) {
            webTxtImg.goBack();
        } else if (isReceiver && url.contains("fnewsdetail.html")) {
            topIntentTo(this, NewestNewTypeActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Configures the title bar, refresh layout, WebView settings, clients, the JS bridge, download
     * handling and the meeting-status listener. When url is null it returns before any of this,
     * leaving the WebView unconfigured.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        if (url == null) {
            return;
        }
        if (!TextUtils.isEmpty(srcurl)) {
            tvYW.setVisibility(View.VISIBLE);
        } else {
            tvYW.setVisibility(View.GONE);
        }

        // Pages whose url contains fitem.html get no native title bar.
        if (url.contains("fitem.html")) {
            layoutTitleBar.setVisibility(View.GONE);
        } else {
            layoutTitleBar.setVisibility(View.VISIBLE);
        }
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first; without this the share icon would have zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, drawable, null);
        tvRight.setText("");
        tvRight.setVisibility(isShare ? View.VISIBLE : View.GONE);
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);
        // file: URLs may be loaded, but pages loaded from file: URLs may not read other files or
        // other origins.
        webTxtImg.getSettings().setAllowFileAccess(true);
        webTxtImg.getSettings().setAllowFileAccessFromFileURLs(false);
        webTxtImg.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webTxtImg.getSettings().setSavePassword(false);
        webTxtImg.getSettings().setJavaScriptEnabled(true);
        webTxtImg.setWebViewClient(new WebPublicActivity.MyWebViewClient());
        webTxtImg.setWebChromeClient(new WebPublicActivity.myWebChrome());
        webTxtImg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webTxtImg.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // DOM storage, the database API and the application cache all point at the same directory
        // under the app's files dir.
        webTxtImg.getSettings().setDomStorageEnabled(true);  //webView Cache解决
        webTxtImg.getSettings().setDatabaseEnabled(true);   //开启 database storage API 功能
        String cacheDirectoryPath = getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME;
        webTxtImg.getSettings().setDatabasePath(cacheDirectoryPath);
        webTxtImg.getSettings().setAppCachePath(cacheDirectoryPath);  //设置  Application Caches 缓存目录
        webTxtImg.getSettings().setAppCacheEnabled(true); //开启 Application Caches 功能
        // Page scripts reach the AppJsInterface methods marked @JavascriptInterface through this
        // name. Those methods run on the WebView's bridge thread, not the UI thread, which is why
        // the code that touches views inside them goes through runOnUiThread.
        webTxtImg.addJavascriptInterface(new AppJsInterface(this), INTERFACE_NAME);

        webTxtImg.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //  处理下载事件
                Log.i("xiangyao", "-------------" + url);
                // Downloads are not saved here; the download URL is handed to whichever app
                // handles ACTION_VIEW for it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // Wide viewport plus overview mode lays the page out at its declared width and scales it
        // to fit the screen. Zoom is allowed, but the on-screen zoom buttons are off.
        webTxtImg.getSettings().setUseWideViewPort(true);
        webTxtImg.getSettings().setLoadWithOverviewMode(true);
        webTxtImg.setHorizontalScrollBarEnabled(false);
        webTxtImg.getSettings().setSupportZoom(true);
        webTxtImg.setBackgroundColor(Color.parseColor("#ffffff"));
        webTxtImg.getSettings().setBuiltInZoomControls(false);
        webTxtImg.getSettings().setDomStorageEnabled(true);
        webTxtImg.clearMatches();
        // On Lollipop and newer, secure pages may still load some insecure content, and
        // third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webTxtImg.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webTxtImg, true);
        }

        // The suffix is appended with no separating space, so pages that test the user agent must
        // match the joined string.
        String agent = webTxtImg.getSettings().getUserAgentString();
        webTxtImg.getSettings().setUserAgentString(agent.concat("ifutian.fuwutong"));

        /*** 腾讯视频会议网页回调
         * */
        LiveEventBus
                .get("MettingStatus", Map.class)
                .observe(this, new Observer<Map>() {
                    @Override
                    public void onChanged(@Nullable Map map) {
                        // Receives meeting status posted on the "MettingStatus" channel while this
                        // activity's lifecycle is active. Status "0" is sent to the page as code
                        // "1", "1" as "0" and "2" as "-1"; any other status sends an empty code.
                        String status = (String) map.get("MettingStatus");
                        String code = "";
                        switch (status) {
                            case "0":
                                code = "1";
                                break;
                            case "1":
                                code = "0";
                                break;
                            case "2":
                                code = "-1";
                                break;
                        }

                        String finalCode = code;
                        // The reply goes through runOnUiThread because WebView calls must run on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webTxtImg.loadUrl("javascript:returnApp({'code':'" + finalCode + "'})");
                            }
                        });
                    }
                });
    }

    boolean isHaveFile = false;

    /**
     * Shows the photo-source dialog and records in isHaveFile which payload shape takeSuccess must
     * later build. true is passed by the getFile commands, false by getPic.
     */
    private void dialogChoicePic(boolean isHaveFile) {
        this.isHaveFile = isHaveFile;
        HeadDialog dialog = new HeadDialog(this, R.style.myDialog, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true); //是否可以取消
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.setFile(isHaveFile);
        dialog.show();
        // The width is set after show() so the dialog's window exists, and it is stretched to the
        // full window width.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Each picked image's compressed file is Base64-encoded and the results are joined with
     * commas. For two images A and B the string becomes "A," then "A,B". With no images it stays
     * "" and the page still receives an empty payload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        StringBuffer sb = new StringBuffer();
        for (TImage image : images) {
            String imageBase64 = Base64.GetImageStr(image.getCompressPath());
            sb.append(imageBase64).append(",");
        }
        String substring = sb.toString();

        // Only a non-empty string ends with the extra comma, so the last character is dropped only
        // then.
        if (!TextUtils.isEmpty(substring) && substring.contains(",")) {
            substring = substring.substring(0, substring.length() - 1);
        }
        // For a photo pick, the legacy callback gets the bare joined string, while returnApp gets
        // {"data":...,"code":"0"}. For a file pick both callbacks get a JSON object with file,
        // code and filename.
        if (!isHaveFile) {
            if (!isNew) {
                webTxtImg.loadUrl("javascript:appUploadImageCallback('" + substring + "')");
            } else {
                Map m = new HashMap();
                m.put("data", substring);
                m.put("code", "0");
                String json = new Gson().toJson(m);
                webTxtImg.loadUrl("javascript:returnApp('" + json + "')");
            }
        } else {
            // The filename comes from result.getImage() alone, so with several images only that
            // one image's name is reported.
            File file = new File(result.getImage().getCompressPath());

            Map map = new HashMap();
            map.put("file", substring);
            map.put("code", "0");
            map.put("filename", file.getName() + "");
            String json = new Gson().toJson(map);
            if (!isNew) {
                webTxtImg.loadUrl("javascript:appUploadImageCallback('" + json + "')");
            } else {
                webTxtImg.loadUrl("javascript:returnApp('" + json + "')");
            }
        }
    }

    /**
     * ButterKnife routes clicks on the five ids to this method, and h5Use's "close" command calls
     * it directly with tvClose. tvLeft behaves like system back, while tvClose finishes the
     * activity regardless of web history.
     */
    @OnClick({R.id.tvLeft, R.id.tvClose, R.id.tvRight, R.id.tvYW, R.id.tvBL})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvClose:
                finish();
                break;
            case R.id.tvRight:
                // Shares the current url, which already carries the parameters loadUrl appended,
                // with no image, so toShare falls back to the app logo.
                toShare(url, title, content, "");
                break;
            case R.id.tvYW:
                Uri uri = Uri.parse(srcurl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
            case R.id.tvBL:
                // item_id and item_title here come from positions 2 and 3 of the flag strings
                // given to the starters; they are null if those were not passed.
                DialogUtil.getInstance().sBBook(this, new DialogUtil.IClickBack() {
                    @Override
                    public void clickBack(String... phone) {
                        String item_id = getIntent().getStringExtra("item_id");
                        String item_title = getIntent().getStringExtra("item_title");
                        ShiXiang_NewActivity.startActivity(WebPublicActivity.this, item_id, "", item_title);
                    }
                });
                break;

        }
    }


    /**
     * Builds and shows the share sheet. An empty image passes "" as the image, otherwise the given
     * image address is used; the app logo bitmap is passed in both cases. The sheet is stretched
     * to the window width after show().
     */
    void toShare(String url, String title, String content, String image) {
        UmengCustomShareBoardNews umengCustomShareBoardNewsTypePic = new UmengCustomShareBoardNews(this);
        if (TextUtils.isEmpty(image)) {
            umengCustomShareBoardNewsTypePic.setShareContent(content, title, url, "", BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon));
        } else {
            umengCustomShareBoardNewsTypePic.setShareContent(content, title, url, image, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon));
        }
        umengCustomShareBoardNewsTypePic.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        umengCustomShareBoardNewsTypePic.setCanceledOnTouchOutside(true);
        umengCustomShareBoardNewsTypePic.setCancelable(true); //是否可以取消
        umengCustomShareBoardNewsTypePic.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        umengCustomShareBoardNewsTypePic.show();
        WindowManager.LayoutParams lp = umengCustomShareBoardNewsTypePic.getWindow().getAttributes();
        lp.width = getWindowWidth();
        umengCustomShareBoardNewsTypePic.getWindow().setAttributes(lp);
    }

    /**
     * Allows a pull only when dropdown is enabled and the content is scrolled to its top, as
     * checked by PtrDefaultHandler.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (isDropdown) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;//不用刷新
        }
    }

    /**
     * Reloads without rebuilding the url. The refresh header is closed by onProgressChanged when
     * progress reaches 100.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        webLoad();
    }

    /**
     * Dispatches results by request code and result code in a fixed order; the first matching
     * branch wins. After the dispatch the result is always handed to the share SDK and then to the
     * superclass, which delivers TakePhoto results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // For request 123 the chosen file's path is resolved and the file itself is sent
            // Base64-encoded with code "0" and its name, using the callback chosen by isNew.
            Uri imageUri = data.getData(); //选择文件
            String mFilePath = FileChooseUtil.getInstance(this).getChooseFileResultPath(imageUri);
            String imageBase64 = Base64.GetImageStr(mFilePath);
            //文件名称
            File file = new File(mFilePath);
            Map map = new HashMap();
            map.put("file", imageBase64);
            map.put("code", "0");
            map.put("filename", file.getName() + "");
            String json = new Gson().toJson(map);

            if (!isNew) {
                webTxtImg.loadUrl("javascript:appUploadImageCallback('" + json + "')");
            } else {
                webTxtImg.loadUrl("javascript:returnApp('" + json + "')");
            }

        } else if (requestCode == 1 && resultCode == 55) { //扫一扫
            // The scan text is escaped for a single-quoted JS string: backslash first so later
            // escapes are not doubled, then quote and line breaks. For example, it's becomes
            // it\'s.
            String result = data.getStringExtra("scanResult");
            if (result != null) {
                // 扫码内容拼进 JS 字符串前先转义，避免被当作脚本执行
                result = result.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
            }
            if (!isNew) {
                webTxtImg.loadUrl("javascript:appUploadImageCallback('" + result + "')");
            } else {
                webTxtImg.loadUrl("javascript:returnApp('" + result + "')");
            }
        } else if (resultCode == 11) {
            // Result code 11, from any request, rebuilds the page from the original "url" extra as
            // a fresh load.
            url = getIntent().getStringExtra("url");
            loadUrl();
        } else if (resultCode == 222) {
            // Result codes 222 and 333 send a literal returnApp call with code 0 and -1. The page
            // receives the inline literal, not the map built here.
            Map m = new HashMap();
            m.put("code", "0");
            new Gson().toJson(m);
            webTxtImg.loadUrl("javascript:returnApp({'code':0})");
        } else if (resultCode == 333) {
            Map m = new HashMap();
            m.put("code", "-1");
            new Gson().toJson(m);
            webTxtImg.loadUrl("javascript:returnApp({'code':-1})");
        } else {
            // Every other result answers a pending file chooser: the picked Uri, or null when
            // there is no data (for example on cancel). The field is then cleared so the WebView
            // can open a new chooser.
            if (mFilePathCallback != null) {
                if (data != null) {
                    Uri result = data.getData();
                    mFilePathCallback.onReceiveValue(new Uri[]{result});
                    mFilePathCallback = null;
                } else {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
        }
        // Lets the share SDK process results from its own screens. Any exception it throws is
        // printed and does not stop the superclass call.
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*****h5 交互事件*****/
    /*** js 调用android*/
    private class AppJsInterface {
        /**
         * Bridge object whose public annotated methods page scripts call. appPage is the older
         * entry point, taking positional strings; h5Use is the newer one, taking a JSON option.
         * The String fields keep values parsed from the arguments so the dialog callbacks created
         * later can still read them.
         */
        private Context context;
        String app_key = "";
        String item_code = "";
        String qxCode = "";
        String item_name = "";
        String bizid = "";

        public AppJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void appLogin() {
            LoginAllActivity.startActivity(context, 1);
        }

        @JavascriptInterface
        public void appSMRZ() {
            AutoVerfityOneActivity.startActivity(context);
        }

        @JavascriptInterface
        public void appPage(String className, String item_name, String bizid) {
            // Routes every later result for this page to appUploadImageCallback until h5Use is
            // called. Because isNew is a single field, whichever bridge method ran last decides
            // the callback.
            isNew = false;
            Logger.i("app_className", className + "__" + item_name + "__" + bizid);
            if (TextUtil.isEmpty(className))
                return;
            // Any name containing the app package is opened as an explicit in-app activity by
            // class name, with the stored token attached.
            if (className.contains("com.nordania.csp")) {//包含我们自己的
                MyConfig.SCREEN_OFF = true;
                Intent intent = new Intent();
                intent.setClassName("com.nordania.csp", className);
                intent.putExtra("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
                // For this screen the arguments are shifted: the second argument becomes item_code
                // and the third becomes item_name.
                if ("com.nordania.csp.app.activity.ZhiNanActivity".equals(className)) {
                    intent.putExtra("item_code", item_name);
                    intent.putExtra("item_name", bizid);
                } else if ("com.nordania.csp.app.activity.zhjj.FanKuiActivity".equals(className)) {
                    // The id and flag from the launching intent take priority; the page's
                    // arguments are used only when those extras are empty or missing.
                    String id = WebPublicActivity.this.getIntent().getStringExtra("id");
                    String flag = WebPublicActivity.this.getIntent().getStringExtra("flag");
                    id = TextUtils.isEmpty(id) ? item_name : id;
                    flag = TextUtils.isEmpty(flag) ? bizid : flag;
                    intent.putExtra("id", id);
                    intent.putExtra("noticeTitle", webTitle);
                    intent.putExtra("flag", flag);
                    intent.putExtra("isEdit", true);
                } else if ("com.nordania.csp.app.activity.ShiXiang_NewActivity".equals(className)) {//办件点击
                    //p -1  c-2
                    boolean isNext = false;
                    // item_name must hold at least five comma-separated fields: user type, app
                    // key, item code, area code and name. split drops trailing empty fields, so
                    // "p,k,c,q," yields four fields, and split[4] then throws.
                    if (TextUtils.isEmpty(item_name)) {
                        return;
                    }
                    String[] split = item_name.split(",");
                    String userType = split[0];
                    app_key = split[1];
                    item_code = split[2];
                    qxCode = split[3];
                    this.item_name = split[4];

                    if ("p".equals(userType)) {
                        // A "p" item passes only with a token, user type 1 and isverify 0.
                        // Otherwise the inner checks, in order, send an unverified citizen
                        // (isverify 1) to verification, show a waiting message for isverify 2, or
                        // ask a guest or non-citizen user to log in as a citizen.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!(TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1 || BaseApplication.getInstance().userInfo.getIsverify() != 1)) {
                                AutoVerfityOneActivity.startActivity(WebPublicActivity.this);
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                            } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1 && BaseApplication.getInstance().userInfo.getIsverify() == 2) {//审核中用户登录
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "你的资料正在认证，请耐心等候！");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请用市民用户登录");
                                LoginAllActivity.startActivity(WebPublicActivity.this, 1);
                            }
                        } else
                            isNext = true;
                    } else if ("c".equals(userType)) {
                        // A "c" item passes only with a token, user type 2 and isverify 0. Any
                        // logged-in type-2 user with another isverify value, including 2, is sent
                        // to enterprise verification; a guest or other user type is sent to
                        // enterprise login.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 2 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2 && BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                                EnterpriseVerifyActivity.startActivity(WebPublicActivity.this);
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 2) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请用企业用户登录");
                                ThreeLoginActivity.startActivity((Activity) context);
                            }
                        } else
                            isNext = true;
                    } else {
                        // Any other user type value accepts any logged-in user with isverify 0.
                        // Unverified users go to the verification screen matching their stored
                        // type, pending users see a waiting message, and guests go to login.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 1) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1)
                                    AutoVerfityOneActivity.startActivity(WebPublicActivity.this);
                                else
                                    EnterpriseVerifyActivity.startActivity(WebPublicActivity.this);
                            } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 2) {//审核中用户登录
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "你的资料正在认证，请耐心等候！");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)))
                                LoginAllActivity.startActivity(WebPublicActivity.this, 1);

                        } else
                            isNext = true;
                    }

                    // After the dialog's callback, an empty app key opens the item screen with
                    // code, area and name; otherwise ActivityUtil.checkFlag handles the app key.
                    if (isNext) {
                        DialogUtil.getInstance().sBBook(WebPublicActivity.this, new DialogUtil.IClickBack() {
                            @Override
                            public void clickBack(String... phone) {
                                if (TextUtils.isEmpty(app_key)) {
                                    ShiXiang_NewActivity.startActivity(WebPublicActivity.this, item_code, qxCode, AppJsInterface.this.item_name);
                                } else {
                                    ActivityUtil.getInstance().checkFlag(app_key, getApplicationContext());
                                }
                            }
                        });
                    }
                    // Returns before the generic startActivity, so the intent built above is not
                    // used for this screen.
                    return;
                } else if ("com.nordania.csp.app.activity.YuYueActivity".equals(className)) {
                    // The third argument is stored as bizid and both values are passed to
                    // YuYueActivity; this branch also returns before the generic launch.
                    this.item_name = item_name;
                    this.bizid = bizid;
                    YuYueActivity.startActivity(WebPublicActivity.this, this.item_name, this.bizid);
                    return;
                }
                // Reached by every in-app class other than the two branches that return early,
                // carrying the token plus any extras set above.
                startActivity(intent);
            } else { //browser
                // Shares a downloadable file: item_name is used as the share title and bizid as
                // the link.
                if (className.equals("jsFile")) { //分享文件
                    UmengCustomShareBoardNews umengCustomShareBoardNewsTypePic = new UmengCustomShareBoardNews(WebPublicActivity.this);
                    umengCustomShareBoardNewsTypePic.setShareContent("请点击下载", item_name + "", bizid, "", BitmapFactory.decodeResource(getResources(), R.mipmap.wp_zs));
                    umengCustomShareBoardNewsTypePic.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
                    umengCustomShareBoardNewsTypePic.setCanceledOnTouchOutside(true);
                    umengCustomShareBoardNewsTypePic.setCancelable(true); //是否可以取消
                    umengCustomShareBoardNewsTypePic.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                    umengCustomShareBoardNewsTypePic.show();
                    WindowManager.LayoutParams lp = umengCustomShareBoardNewsTypePic.getWindow().getAttributes();
                    lp.width = getWindowWidth();
                    umengCustomShareBoardNewsTypePic.getWindow().setAttributes(lp);

                } else if ("noticeback".equals(className)) {//反馈
                    // Same id and flag fallback as the in-app feedback branch, but opened
                    // read-only with isEdit false.
                    String id = WebPublicActivity.this.getIntent().getStringExtra("id");
                    String flag = WebPublicActivity.this.getIntent().getStringExtra("flag");
                    id = TextUtils.isEmpty(id) ? item_name : id;
                    flag = TextUtils.isEmpty(flag) ? bizid : flag;
                    Intent intent = new Intent(WebPublicActivity.this, FanKuiActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("noticeTitle", webTitle);
                    intent.putExtra("isEdit", false);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                } else if ("ret".equals(className)) {//标题返回
                    // Simulates a tvLeft click, so the page goes back through WebView history
                    // first. The h5Use version of this command finishes the activity instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLeft.performClick();
                        }
                    });
                } else if ("getPic".equals(className)) {
                    // Type "1" opens the album for a single pick; any other value shows the source
                    // dialog. No storage permission is requested on this path.
                    String type = item_name;
                    if ("1".equals(type)) {
                        CustomHelper.of().getPic(context, getTakePhoto(), CustomHelper.FROM_ALBUM, true, false);
                    } else {
                        dialogChoicePic(false);
                    }
                } else if ("face".equals(className)) {
                    /**
                     * 进入人脸识别
                     * item_name idcrad
                     * bizid name
                     * */
                    WebAuthStartActivity.startActivity(WebPublicActivity.this, item_name, bizid);
                } else if ("wtsb".equals(className)) {//问题上报
                    BaoLiaoEditActivity.startActivity(context);
                } else if ("wygl".equals(className)) {//项目经理
                    // A logged-in user whose is_js value is 1 is refused, a guest is sent to
                    // login, and everyone else opens MainActivity.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIs_js() == 1) {
                        ToastUtil.getToastUtil().showToast(context, getString(R.string.tx271_text));
                        return;
                    }
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {//游客进入
                        ToastUtil.getToastUtil().showToast(context, getString(R.string.tx272_text));
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                    MainActivity.startActivity(context);
                } else if ("openURL".equals(className)) {
                    // item_name is treated as the address and handed to the system viewer.
                    Uri uri = Uri.parse(item_name);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } else if ("getFile".equals(className)) {
                    dialogChoicePic(true);
                } else if ("h5Scan".equals(className)) {//扫一扫
                    // The scan result returns through the scan branch of onActivityResult.
                    ScanActivity.startActivity((Activity) context, true);
                } else if ("h5EnterpriseLogin".equals(className)) {//企业登录
                    ThreeLoginActivity.startActivity((Activity) context);
                } else if ("appLogin".equals(className)) {
                    LoginAllActivity.startActivity(context, 1);
                } else if ("appSMRZ".equals(className)) {
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                    AutoVerfityOneActivity.startActivity(context);
                }
            }
        }

        /*** 3s 进入场景函数
         *
         * @param className
         * @param option
         */
        @JavascriptInterface
        public void h5Use(String className, String option) {
            // Parses option with Gson into a Map, so itemid, itemname and type must be JSON
            // strings; a number would be read as a Double and the String cast would fail. An empty
            // option, or the string "undefined" that script produces for a missing value, leaves
            // optionMap null and both ids "". Example: {"itemid":"p,k,C01,Q,N","itemname":"T"}.
            // Setting isNew sends later results to returnApp.
            isNew = true;
            Map optionMap = null;
            String item_id = "";
            String item_title = "";
            if (TextUtils.isEmpty(option) || "undefined".equals(option)) {//null 值时候转换undefined
            } else {
                optionMap = new Gson().fromJson(option, Map.class);
                item_id = (String) optionMap.get("itemid");
                item_title = (String) optionMap.get("itemname");
            }
            if (TextUtil.isEmpty(className))
                return;
            if (className.contains("com.nordania.csp")) {//包含我们自己的
                MyConfig.SCREEN_OFF = true;
                Intent intent = new Intent();
                intent.setClassName("com.nordania.csp", className);
                intent.putExtra("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
                // Unlike appPage, the values come straight from itemid and itemname in the option,
                // with no shifting.
                if ("com.nordania.csp.app.activity.ZhiNanActivity".equals(className)) {
                    intent.putExtra("item_code", item_id);
                    intent.putExtra("item_name", item_title);
                } else if ("com.nordania.csp.app.activity.zhjj.FanKuiActivity".equals(className)) {
                    // The launching intent's id and flag still take priority; itemid and itemname
                    // from the option are the fallbacks.
                    String id = WebPublicActivity.this.getIntent().getStringExtra("id");
                    String flag = WebPublicActivity.this.getIntent().getStringExtra("flag");
                    id = TextUtils.isEmpty(id) ? item_id : id;
                    flag = TextUtils.isEmpty(flag) ? item_title : flag;
                    intent.putExtra("id", id);
                    intent.putExtra("noticeTitle", webTitle);
                    intent.putExtra("flag", flag);
                    intent.putExtra("isEdit", true);
                } else if ("com.nordania.csp.app.activity.ShiXiang_NewActivity".equals(className)) {//办件点击
                    //p -1  c-2
                    boolean isNext = false;
                    // item_id must hold the same five comma-separated fields as in appPage; the
                    // fields are stored on the bridge object, and the dialog callback below reads
                    // them from there.
                    if (TextUtils.isEmpty(item_id)) {
                        return;
                    }
                    String[] split = item_id.split(",");
                    String userType = split[0];
                    app_key = split[1];
                    item_code = split[2];
                    qxCode = split[3];
                    item_name = split[4];

                    if ("p".equals(userType)) {
                        // Same citizen gate as appPage: a token, user type 1 and isverify 0 pass;
                        // otherwise the user is sent to verification, shown a waiting message, or
                        // sent to citizen login.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!(TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE)
                                    != 1 || BaseApplication.getInstance().userInfo.getIsverify() != 1)) {
                                AutoVerfityOneActivity.startActivity(WebPublicActivity.this);
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                            } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1 && BaseApplication.getInstance().userInfo.getIsverify() == 2) {//审核中用户登录
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "你的资料正在认证，请耐心等候！");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE)
                                    != 1) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请用市民用户登录");
                                LoginAllActivity.startActivity(WebPublicActivity.this, 1);
                            }
                        } else
                            isNext = true;
                    } else if ("c".equals(userType)) {
                        // Same enterprise gate as appPage: only user type 2 with isverify 0
                        // passes.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE)
                                != 2 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2 && BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                                EnterpriseVerifyActivity.startActivity(WebPublicActivity.this);
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE)
                                    != 2) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请用企业用户登录");
                                ThreeLoginActivity.startActivity((Activity) context);
                            }
                        } else
                            isNext = true;
                    } else {
                        // Same fallback gate as appPage for any other user type value.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 1) {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请先认证");
                                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1)
                                    AutoVerfityOneActivity.startActivity(WebPublicActivity.this);
                                else
                                    EnterpriseVerifyActivity.startActivity(WebPublicActivity.this);
                            } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 2) {//审核中用户登录
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "你的资料正在认证，请耐心等候！");
                            } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)))
                                LoginAllActivity.startActivity(WebPublicActivity.this, 1);

                        } else
                            isNext = true;
                    }

                    if (isNext) {
                        DialogUtil.getInstance().sBBook(WebPublicActivity.this, new DialogUtil.IClickBack() {
                            @Override
                            public void clickBack(String... phone) {
                                if (TextUtils.isEmpty(app_key)) {
                                    ShiXiang_NewActivity.startActivity(WebPublicActivity.this, item_code, qxCode, item_name);
                                } else {
                                    ActivityUtil.getInstance().checkFlag(app_key, getApplicationContext());
                                }
                            }
                        });
                    }
                    return;
                } else if ("com.nordania.csp.app.activity.YuYueActivity".equals(className)) {
                    // These assignments update the bridge object's fields, because h5Use has no
                    // local variables with these names.
                    item_name = item_id;
                    bizid = item_title;
                    YuYueActivity.startActivity(WebPublicActivity.this, item_name, bizid);
                    return;
                }
                startActivity(intent);
            } else { //browser
                // Shares a file with itemid as the title and itemname as the link.
                if (className.equals("jsFile")) { //分享文件
                    UmengCustomShareBoardNews umengCustomShareBoardNewsTypePic = new UmengCustomShareBoardNews(WebPublicActivity.this);
                    umengCustomShareBoardNewsTypePic.setShareContent("请点击下载", item_id + "", item_title, "", BitmapFactory.decodeResource(getResources(), R.mipmap.wp_zs));
                    umengCustomShareBoardNewsTypePic.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
                    umengCustomShareBoardNewsTypePic.setCanceledOnTouchOutside(true);
                    umengCustomShareBoardNewsTypePic.setCancelable(true); //是否可以取消
                    umengCustomShareBoardNewsTypePic.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                    umengCustomShareBoardNewsTypePic.show();
                    WindowManager.LayoutParams lp = umengCustomShareBoardNewsTypePic.getWindow().getAttributes();
                    lp.width = getWindowWidth();
                    umengCustomShareBoardNewsTypePic.getWindow().setAttributes(lp);

                } else if ("noticeback".equals(className)) {//反馈
                    String id = WebPublicActivity.this.getIntent().getStringExtra("id");
                    String flag = WebPublicActivity.this.getIntent().getStringExtra("flag");
                    id = TextUtils.isEmpty(id) ? item_id : id;
                    flag = TextUtils.isEmpty(flag) ? item_title : flag;
                    Intent intent = new Intent(WebPublicActivity.this, FanKuiActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("noticeTitle", webTitle);
                    intent.putExtra("isEdit", false);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                } else if ("ret".equals(className)) {//标题返回
                    // Finishes the activity directly, whatever the WebView history holds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else if ("getPic".equals(className)) {

                    // Type "0" shows the source dialog. Type "1" opens the album with up to 9
                    // picks and type "2" opens the camera, each only when requestPermission
                    // returns true. When there is no option, type is "" and nothing is opened.
                    String type = optionMap == null ? "" : (String) optionMap.get("type");

                    switch (type) {
                        case "0":
                            dialogChoicePic(false);
                            break;
                        case "1":
                            if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                CustomHelper.of().getPic(context, getTakePhoto(), CustomHelper.FROM_ALBUM, true, false, 9);
                            }
                            break;
                        case "2":
                            if (requestPermission(Manifest.permission.CAMERA)) {
                                CustomHelper.of().getPic(context, getTakePhoto(), CustomHelper.FROM_CAMERA, true, false);
                            }
                            break;
                    }
                    Logger.i("type==", type);

                } else if ("face".equals(className)) {
                    /**
                     * 进入人脸识别
                     * option key:idcrad key:name
                     * */
                    if (optionMap != null) {

                        // Both values are read from the option keys "idcrad" and "name", spelled
                        // exactly as the page sends them.
                        String item_name_ = (String) optionMap.get("idcrad");
                        String bizid_ = (String) optionMap.get("name");
                        WebAuthStartActivity.startActivity(WebPublicActivity.this, item_name_, bizid_);
                    }
                } else if ("wtsb".equals(className)) {//问题上报
                    BaoLiaoEditActivity.startActivity(context);
                } else if ("wygl".equals(className)) {//项目经理
                    // Same gate as appPage's wygl command, but with literal messages instead of
                    // string resources.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIs_js() == 1) {
                        ToastUtil.getToastUtil().showToast(context, "需要登录项目负责人账号");
                        return;
                    }
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {//游客进入
                        ToastUtil.getToastUtil().showToast(context, "请用项目负责人账号登录");
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                    MainActivity.startActivity(context);
                } else if ("openURL".equals(className)) {
                    // The address comes from the option's "url" key; without an option nothing
                    // opens.
                    if (optionMap != null) {
                        String url = (String) optionMap.get("url");
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }

                } else if ("getFile".equals(className)) {
                    dialogChoicePic(true);
                } else if ("h5Scan".equals(className)) {//扫一扫
                    ScanActivity.startActivity((Activity) context, true);
                } else if ("h5EnterpriseLogin".equals(className)) {//企业登录
                    ThreeLoginActivity.startActivity((Activity) context);
                } else if ("appLogin".equals(className)) {
                    LoginAllActivity.startActivity(context, 1);
                } else if ("appSMRZ".equals(className)) {
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                    AutoVerfityOneActivity.startActivity(context);
                } else if ("contact".equals(className)) { //联系人
                    // After the contacts permission is granted, the contact list is turned into
                    // JSON and embedded as a string in data, giving {"data":"[...]","code":"0"}.
                    // The page is called on the UI thread. A null list sends nothing.
                    requestPermission(WebPublicActivity.this, new IPermissionsCallback() {
                                @Override
                                public void permissionsCallBackSuc() {
                                    List<BeanPhoneDto> phone = new PhoneUtil(WebPublicActivity.this).getPhone();
                                    if (phone != null) {
                                        String json = new Gson().toJson(phone);
                                        Map map = new HashMap();
                                        map.put("data", json);
                                        map.put("code", "0");
                                        String dataJson = new Gson().toJson(map);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webTxtImg.loadUrl("javascript:returnApp('" + dataJson + "')");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void permissionsCallBackFaile() {
                                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，开启相应权限才能观影");
                                }
                            }
                            , Manifest.permission.READ_CONTACTS);
                } else if ("toggleNavigationBar".equals(className)) {
                    // This command only hides the title bar; no command here shows it again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTitleBar.setVisibility(View.GONE);
                        }
                    });
                } else if ("voiceStreamStart".equals(className)) {
                    // Recording is started and stopped by separate commands. voiceStreamStop uses
                    // the file name stored by voiceStreamStart.
                    voiceStreamStart();

                } else if ("voiceStreamStop".equals(className)) {

                    voiceStreamStop();

                } else if ("NTaxInf".equals(className)) {
                    // Opens the check screen only for a logged-in user; guests get no response.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        FeiShuiCheckActivity.startActivity((Activity) context);
                    }

                } else if ("openWebView".equals(className)) {
                    // Opens a second instance of this screen for the given url with no receiver or
                    // app-url handling and an empty id.
                    if (optionMap != null) {
                        String url = (String) optionMap.get("url");
                        startActivity(WebPublicActivity.this, url, false, false, "");
                    }
                } else if ("close".equals(className)) {
                    // Reuses the tvClose click path, which finishes the activity.
                    onClick(tvClose);
                } else if ("share".equals(className)) { //带有图片分享
                    // Unlike the title-bar button, this share passes the option's image, so
                    // toShare uses it instead of the logo.
                    if (optionMap != null) {
                        String title = (String) optionMap.get("title");
                        String content = (String) optionMap.get("content");
                        String shareUrl = (String) optionMap.get("shareUrl");
                        String image = (String) optionMap.get("image");
                        toShare(shareUrl, title, content, image);
                    }

                } else if ("newMetting".equals(className)) {
                    // The option is parsed into a MettingBean. After audio and camera permission
                    // are granted, the IM SDK is initialised with its app id; if init returns true
                    // the user logs in and then enters the room. Connect and login failures are
                    // only logged. Meeting status later comes back through the MettingStatus
                    // listener registered in initView.
                    if (!TextUtils.isEmpty(option)) {
                        MettingBean mettingBean = new Gson().fromJson(option, MettingBean.class);
                        int sdkAppId = mettingBean.getSdkAppId();
                        int roomID = mettingBean.getRoomID();
                        int isVideoOn = mettingBean.getIsVideoOn();
                        int isAudioOn = mettingBean.getIsAudioOn();
                        int audioQuality = mettingBean.getAudioQuality();
                        int videoQuality = mettingBean.getVideoQuality();
                        String userID = mettingBean.getUserID();
                        String userSig = mettingBean.getUserSig();
                        String name = mettingBean.getName();
                        String avatar = mettingBean.getAvatar();
                        requestPermission(WebPublicActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
                                        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);

                                        boolean isInitSDK = V2TIMManager.getInstance().initSDK(context, sdkAppId, v2TIMSDKConfig, new V2TIMSDKListener() {
                                            @Override
                                            public void onConnecting() {
                                                Logger.i("V2TIMManager=", "onConnecting");
                                            }

                                            @Override
                                            public void onConnectFailed(int code, String error) {
                                                Logger.i("V2TIMManager=", code + "_" + error);
                                            }

                                            @Override
                                            public void onConnectSuccess() {
                                            }
                                        });

                                        if (isInitSDK) {
                                            V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    MyConfig.SCREEN_OFF = true;
                                                    MeetingMainActivity.enterRoom(WebPublicActivity.this, roomID, userID, name, avatar, isVideoOn == 1, isAudioOn == 1, audioQuality, videoQuality, sdkAppId, userSig);
                                                }

                                                @Override
                                                public void onError(int code, String desc) {
                                                    Logger.i("V2TIMManager=", code + "_" + desc);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {
                                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "获取权限失败");
                                    }
                                }
                                , Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                    }
                } else if ("leaveMeeting".equals(className)) {
                    // Tells the meeting screen to leave by posting an empty map on the
                    // leaveMeeting channel.
                    LiveEventBus.get("leaveMeeting").post(new HashMap<>());
                }
            }
        }
    }


    /*** <p>录音，结束后以 base64 回传网页</p>
     */
    String audioName = "";

    /**
     * After RECORD_AUDIO is granted, the page is told that recording started, and then recording
     * begins under a file name taken from the current time in milliseconds. That name is stored in
     * audioName for voiceStreamStop. On refusal the page gets a failure message instead.
     */
    void voiceStreamStart() {
        requestPermission(WebPublicActivity.this, new IPermissionsCallback() {
                    @Override
                    public void permissionsCallBackSuc() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webTxtImg.loadUrl("javascript:crh.voiceStreamStartSuccess()");
                            }
                        });
                        audioName = System.currentTimeMillis() + "";
                        AudioUtil.getInstance(WebPublicActivity.this).startRecord(audioName);
                    }

                    @Override
                    public void permissionsCallBackFaile() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webTxtImg.loadUrl("javascript:crh.voiceStreamStartFail('获取录音权限失败')");
                            }
                        });

                    }
                }
                , Manifest.permission.RECORD_AUDIO
        );
    }

    /**
     * Always stops the recorder. The page gets a reply only if a recording name was stored: on the
     * UI thread it is told that recording stopped, then the recording is converted to a wave file,
     * sent Base64-encoded as text with status "2", and the wave file is deleted after it has been
     * sent.
     */
    void voiceStreamStop() {
        AudioUtil.getInstance(WebPublicActivity.this).stopRecord();
        if (!TextUtils.isEmpty(audioName)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webTxtImg.loadUrl("javascript:crh.voiceStreamStopSuccess()");

                    String savedWaveFile = AudioUtil.getInstance(WebPublicActivity.this).convertWaveFile(audioName);
                    String baseCode = Base64.GetImageStr(savedWaveFile);
                    Map map = new HashMap();
                    map.put("text", baseCode);
                    map.put("status", "2");//2为结束
                    String toJson = new Gson().toJson(map);
                    webTxtImg.loadUrl("javascript:crh.onVoiceStreamCallback('" + toJson + "')");


                    //清除文件
                    File file = new File(savedWaveFile);
                    if (file.exists())
                        file.delete();
                }
            });


        }


    }

    /**
     * Offers only PDF documents, through the system chooser. If no app can handle the request, a
     * toast is shown and the chooser is not opened.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否由 h5Use 调用，决定回传网页时使用的回调
     */
    boolean isNew = false;

    /**
     * Decides which links stay inside the WebView, handles SSL errors through a dialog, and keeps
     * the title bar and error state in step with loading.
     */
    class MyWebViewClient extends WebViewClient {


        /**
         * Certificate errors are neither accepted nor rejected here; the handler is passed to
         * CommonUtil.sslErrorDialog, which decides.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            /**
             * 加载证书验证
             */
            CommonUtil.sslErrorDialog(handler, WebPublicActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For tel: links, the text after the last "/" is dialed. "tel:123" has no "/", so
            // lastIndexOf gives -1 and the whole string "tel:123" is used.
            if (url.startsWith("tel:")) {
                String mobile = url.substring(url.lastIndexOf("/") + 1);
                Logger.i("mobile----------->", mobile);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(mobile));
                startActivity(intent);
                return true;
            } else {
                //非 http 协议，以及本应用服务器和本页站点以外的网页，交给系统处理，它们拿不到 AppJsInterface
                try {
                    // Non-http(s) links, and pages whose host is neither the app's web site nor
                    // the current url's host, are handed to the system. Any exception, such as no
                    // app to handle the link, is swallowed and the link is consumed without
                    // action.
                    if (!(url.startsWith("http://") || url.startsWith("https://"))
                            || !(sameHost(url, MyConfig.getWebSite()) || sameHost(url, WebPublicActivity.this.url))) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        return true;
                    }

                } catch (Exception e) {
                    return true;
                }

                // Below API 26 the WebView is told to load the link itself and the method returns
                // true. From API 26 on it returns false and lets the WebView continue the
                // navigation normally.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }

            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for every resource the page loads, so the title bar follows the page title as
            // soon as the document provides one.
            Logger.i("onLoadResource", view.getTitle());
            if (view != null) {
                webTitle = view.getTitle();
                tvTitle.setText("" + webTitle);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The WebView is only shown again after a finished load while no load error has been
            // recorded.
            if (isNet) {
                webTxtImg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the WebView, shows the error string as the title and records the failure in
            // isNet.
            super.onReceivedError(view, errorCode, description, failingUrl);
            webTxtImg.setVisibility(View.GONE);
            webTitle = getString(R.string.tx123_text);
            tvTitle.setText("" + webTitle);
            isNet = false;

            Logger.i("webview哈哈", description + "--errorCode=" + errorCode);
        }

        /**
         * Returning null lets every request load normally; each request URL is only logged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.i("webpublic", url);
            return null;
        }
    }

    //处理内置webchromclient占满全屏事件
    private View customView;
    /**
     * customView stays non-null while a page element such as a video is fullscreen, and
     * onBackPressed checks it first. The container and callback are kept so hideCustomView can
     * undo exactly what showCustomView added.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared match-parent layout, used both for the fullscreen view inside its holder and for
     * the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Black full-screen backdrop for the fullscreen view. It consumes every touch that reaches it,
     * so touches never pass through to the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }


        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    /**
     * Supplies the file chooser, load progress and the fullscreen-video hooks.
     */
    class myWebChrome extends WebChromeClient {

        /**
         * Returning true tells the WebView this activity now owns the callback, and
         * onActivityResult must answer it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            showFileChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can reach 100 more than once for a page. Each time, the refresh header is
            // closed and the progress toast hidden.
            if (newProgress == 100) {
                swipeLayout.refreshComplete();
                hideProgressToast();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame, so nothing is drawn while a video buffers.
            FrameLayout frameLayout = new FrameLayout(WebPublicActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }


        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    /**
     * Puts the element into fullscreen: the view is wrapped in a FullscreenHolder added to the
     * decor view, the status bar and navigation are hidden, and the screen turns to landscape.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view at a time: a second request is ended at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        // 1. Stash the current state
        customView = view;
        // 2. Stash the custom view callback
        customViewCallback = callback;
        // 3. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(WebPublicActivity.this);
        fullscreenContainer.addView(customView, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // 4. Change the state of the window
        setStatusBarVisibility(false);
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 沉浸式
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // From API 19, navigation and status bars are hidden with sticky immersive mode, so a
            // swipe brings them back only briefly. On API 12 to 18 the value of View.GONE is
            // passed as the UI flags.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Undoes hideBottomUIMenu for the same API ranges, restoring visible system bars.
     */
    protected void showBottomUIMenu() {
        //显示虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Does nothing when no view is fullscreen. The fields are cleared before the callback runs, so
     * a nested onHideCustomView from that callback returns here at once. The screen is forced back
     * to portrait whatever orientation it had before.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // 1. Remove the custom view
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // 2. Call back
        customViewCallback.onCustomViewHidden();
        // 3. Show the original view
        webTxtImg.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit: visible=false sets it and
     * visible=true clears it, and the matching system-bar helper is then applied.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (visible) {
            showBottomUIMenu();
        } else {
            hideBottomUIMenu();
        }
    }

}
