/*
 * Shows the detail page of one ledger entry. It is started with a standuserid, sends a detail
 * request through the enterprise service, and gets the reply in result(). The reply's fields go
 * into shared fields, and its URL loads into a WebView. When the page reaches full progress,
 * isreply decides whether the bottom bar shows. A tap on that bar then uses status to open either
 * the edit screen or the status screen, so clicks do nothing useful until a reply has arrived.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.TaiZhang;
import com.nordania.csp.app.bean.TaiZhangBack;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 台账详情
 */
public class TaiZhangInfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;
    @BindView(R.id.tvBottom)
    TextView tvBottom;

    /**
     * Set from the detail reply. Values 2 and 3 pick the bottom bar's action, and 3 also changes
     * its label. The default 0 makes a bar tap do nothing before data arrives.
     */
    int status;
    String standid = "";
    String standuserid = "";
    /**
     * A value of 1 shows the bottom bar once the page finishes loading. Any other value hides it.
     */
    int isreply = 0;
    String title = "";
    /**
     * Stays null if the reply has no "taiZhangBack" entry. A tap for status 3 is then ignored.
     */
    TaiZhangBack taiZhangBack = null;

    /**
     * Activity跳转
     *
     * @param mActivity
     * @param standuserid
     */
    public static final void startActivity(Context mActivity, String standuserid) {
        // The id travels as an Intent extra that initView reads back under the same key.
        Intent intent = new Intent(mActivity, TaiZhangInfoActivity.class);
        intent.putExtra("standuserid", standuserid);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taizhang_info);

        ButterKnife.bind(this);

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

    private void initView() {

        // Null if the Intent carries no extra. It is put into the request parameters unchanged.
        standuserid = getIntent().getStringExtra("standuserid");

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx105_text));

        // File access and file-URL script access are switched off before any page loads.
        // JavaScript is still enabled.
        web.getSettings().setAllowFileAccess(false);//是否允许访问文件
        web.getSettings().setAllowFileAccessFromFileURLs(false);//是否允许通过 file url 加载的 Javascript 读取其他的本地文件
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);//是否允许通过 file url 加载的 Javascript 可以访问其他的源

        web.getSettings().setSavePassword(false);//是否保存密码
        web.getSettings().setJavaScriptEnabled(true);//支持js
        web.setWebViewClient(new MyWebViewClient());
        web.setWebChromeClient(new myWebChrome());

        //加快HTML网页加载完成速度
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //默认缓存模式
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //webview数据保存
        web.getSettings().setDomStorageEnabled(true);
        //启用数据库
        web.getSettings().setDatabaseEnabled(true);
        //设置数据库路径
        String dir = this.getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME;
        // The database path and the app cache path below share one directory under the app's
        // private files directory.
        web.getSettings().setDatabasePath(dir);
        //启用缓存
        web.getSettings().setAppCachePath(dir);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.setHorizontalScrollBarEnabled(false);
        //设置可以支持缩放
        web.getSettings().setSupportZoom(true);
        //不显示缩放工具
        web.getSettings().setBuiltInZoomControls(false);

        //开启DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);

        // Clears any find-in-page highlights held by the WebView.
        web.clearMatches();

        // The request goes out only after the WebView is configured, because its reply loads a URL
        // into that WebView.
        mstanddetail();
    }

    /*台账详情*/
    private void mstanddetail() {
        // Parameters keep insertion order: token, standuserid, then the system parameters appended
        // by StringUtil. The reply comes back through result().
        IEnterprise service = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("standuserid", standuserid);
        params = StringUtil.appendSystemParams(params, this);
        service.mstanddetail(params, this);
    }

    /**
     * Copies the reply into the fields that the click handler and the progress callback read. It
     * replaces standuserid with the value from the reply.
     */
    private void setData(TaiZhang taiZhang) {
        status = taiZhang.getStatus();
        standid = taiZhang.getStandid();
        standuserid = taiZhang.getStanduserid();
        title = taiZhang.getStandtitle();
        String url = taiZhang.getUrl();
        isreply = taiZhang.getIsreply();

        // status and isreply are already assigned at this point, so onProgressChanged reads the
        // current values when the load completes.
        web.loadUrl(url);
    }

    @OnClick({R.id.tvLeft, R.id.llayBottom})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llayBottom:
                // Status 2 opens the edit screen and status 3 opens the status screen. Any other
                // value ignores the tap.
                if (status == 2) {
                    TaiZhangEditActivity.startActivity(this, standid, standuserid, title);
                } else if (status == 3) {
                    if (taiZhangBack != null) {
                        taiZhangBack.setStandtitle(title);
                        // Status goes across as a String because TaiZhangStatusInfoActivity picks
                        // its label by switching on "2" and "3".
                        taiZhangBack.setStatus(String.valueOf(status));
                        TaiZhangStatusInfoActivity.startActivity(this, taiZhangBack);
                    }
                }
                break;
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Empty on purpose of behaviour: bottom bar visibility is decided in the chrome client's
         * progress callback instead.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the title text changes on a load error. The page is not retried.
            tvTitle.setText(getString(R.string.tx123_text));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Each resource URL is logged. Returning null lets the WebView fetch it normally.
            Logger.i("webpublic", url);
            return null;
        }
    }

    class myWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final progress value acts. For example, isreply 1 with status 3 sets the
            // tx122 label and shows the bar; isreply 1 with status 2 shows the bar with its layout
            // label; isreply 0 hides it.
            if (newProgress == 100) {
                if (isreply == 1) {
                    if (status == 3) {
                        tvBottom.setText(getString(R.string.tx122_text));
                    }
                    llayBottom.setVisibility(View.VISIBLE);
                } else {
                    llayBottom.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void result(Object... arg0) {
        // arg0[0] is the success flag. On failure nothing is changed or shown.
        if ((boolean) arg0[0]) {
            int flag = (int) arg0[1];
            // Only flag 2, a JSON-object reply, is handled. Other flags are ignored.
            switch (flag) {
                // 返回数据为JSON对象
                case 2:
                    Map<String, Object> map = (Map<String, Object>) arg0[2];
                    // A null or empty map leaves all earlier state and the WebView as they were.
                    if (map != null && map.size() != 0) {
                        TaiZhang taiZhang = (TaiZhang) map.get("taiZhang");
                        setData(taiZhang);
                        // Read after setData. If the reply lacks this entry, the field becomes
                        // null.
                        taiZhangBack = (TaiZhangBack) map.get("taiZhangBack");
                    }
                    break;
            }
        }
    }
}
