/*
 * Shows one notice's detail page in a WebView and, once the page has loaded, a bottom bar whose
 * tap depends on the notice's state. startActivity passes a notice id and notice-user id; onCreate
 * binds the views, then initView configures the WebView and sends the detail request with this
 * activity as the IHttpResult callback. For request type 2, result hands the Notice to setData,
 * which stores status, id, title and reply flag and loads the notice URL. It also keeps the
 * NoticeBack. When loading reaches 100%, myWebChrome uses isreply and status to show or hide the
 * bar. onViewClicked then uses the same fields to choose the next screen.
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
import com.nordania.csp.app.bean.Notice;
import com.nordania.csp.app.bean.NoticeBack;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class NoticeInfoActivity extends BaseActivity implements IHttpResult {

    /**
     * Starts as the intent extra and is replaced by the notice's own id in setData; that value is
     * what the edit screen receives.
     */
    String noticeid = "";
    String noticeuserid = "";
    /**
     * 1 makes the bottom bar visible once the page finishes loading; any other value, including
     * the default 0, hides it.
     */
    int isreply = 0;
    String title = "";
    /**
     * Stays null until a successful detail result arrives; until then a tap on the bottom bar for
     * status 3 does nothing.
     */
    NoticeBack noticeBack = null;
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
     * 1 or 2 sends a bottom-bar tap to the edit screen, 3 to the status-info screen and also
     * changes the bar text; with any other value, including the default 0, the tap does nothing.
     */
    int status;

    /**
     * The extra keys must match the ones initView reads back.
     */
    public static final void startActivity(Context context, String noticeid, String noticeuserid) {
        Intent intent = new Intent(context, NoticeInfoActivity.class);
        intent.putExtra("noticeid", noticeid);
        intent.putExtra("noticeuserid", noticeuserid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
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
        // Missing extras come back as null and are put into the request map unchanged.
        noticeid = getIntent().getStringExtra("noticeid");
        noticeuserid = getIntent().getStringExtra("noticeuserid");
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx105_text));
        // File-URL access is switched off while JavaScript and DOM storage are switched on for the
        // loaded page.
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web.getSettings().setSavePassword(false);//不保存密码
        web.getSettings().setJavaScriptEnabled(true);//支持js
        web.setWebViewClient(new MyWebViewClient());
        web.setWebChromeClient(new myWebChrome());
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);  // h5本地缓存
        web.getSettings().setDatabaseEnabled(true);
        // The database and app cache share one directory under the app's internal files directory,
        // named by MyConfig.APP_CACAHE_DIRNAME.
        String dir = getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME;
        web.getSettings().setDatabasePath(dir);   //设置数据库路径
        web.getSettings().setAppCachePath(dir); // 设置缓存路径
        web.getSettings().setAppCacheEnabled(true); // 支持缓存
        web.getSettings().setUseWideViewPort(true); // 支持PC端宽度自适应【viewport】
        web.getSettings().setLoadWithOverviewMode(true); // 默认全屏显示
        web.setHorizontalScrollBarEnabled(false); // 取消水平滚动条显示
        web.getSettings().setSupportZoom(true); // 支持缩放
        web.getSettings().setBuiltInZoomControls(false); // 取消缩放工具
        web.getSettings().setDomStorageEnabled(true);
        web.clearMatches();
        // The request is sent only after both clients are attached, so the later loadUrl from
        // setData goes through them.
        mnoticedetail(); // 请求公告详情
    }

    private void mnoticedetail() {
        // The token is read from SystemPreferences when each request is built.
        // StringUtil.appendSystemParams processes the map before it is sent, and the reply arrives
        // in result as request type 2.
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("noticeid", noticeid);
        map.put("noticeuserid", noticeuserid);
        enterprise.mnoticedetail(StringUtil.appendSystemParams(map, this), this);
    }

    private void setData(Notice notice) {
        // All fields are set before loadUrl, so myWebChrome finds the final status and isreply
        // when progress reaches 100.
        status = notice.getStatus();
        noticeid = notice.getNoticeid();
        title = notice.getTitle();
        String url = notice.getUrl();
        isreply = notice.getIsreply();
        web.loadUrl(url);
    }

    @OnClick({R.id.tvLeft,  R.id.llayBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llayBottom:
                // For example, status 2 opens NoticeEditActivity with the stored id and title.
                // Status 3 copies status and title into the saved NoticeBack and opens
                // NoticStatusInfoActivity.
                if (status == 1 || status == 2) {
                    NoticeEditActivity.startActivity(this, noticeid, title);
                } else if (status == 3) {
                    if (noticeBack != null) {
                        noticeBack.setStatus(status);
                        noticeBack.setTitle(title);
                        NoticStatusInfoActivity.startActivity(this, noticeBack);
                    }
                }
                break;
        }
    }

    @Override
    public void result(Object... args) {
        // args[0] is the success flag and args[1] the request type. On success, args[2] is a map
        // holding "notice" and "noticeBack". A failed request or an empty map leaves the page as
        // it is.
        boolean success = (boolean) args[0];
        int requestType = (int) args[1];
        switch (requestType) {
            case 2://mnoticedetail
                if (success) {
                    Map<String, Object> data = (Map<String, Object>) args[2];
                    if (data == null || data.size() == 0) {
                        return;
                    }
                    Notice notice = (Notice) data.get("notice");
                    setData(notice);
                    // Read after setData; a tap made before this line runs finds noticeBack still
                    // null.
                    noticeBack = (NoticeBack) data.get("noticeBack");
                }
                break;
        }
    }


    /**
     * WebViewClient是协助WebView去处理各种通知、请求事件的
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default client, so followed links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        // 加载网页资源时调用
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override// 加载出错时修改标题
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the title bar text is replaced with the tx123_text string.
            tvTitle.setText(getString(R.string.tx123_text));
        }

        @Override
        // 记录请求的地址
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Each requested URL is logged under the "webpublic" tag. Returning null lets the
            // WebView fetch the resource itself.
            Logger.i("webpublic", url);
            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    class myWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is decided only at 100%. For example, isreply 1 with status 2 shows the bar
            // with its layout text. isreply 1 with status 3 shows it with tx106_text and no icon.
            if (newProgress == 100) {
                if (isreply == 1) {
                    if (status == 3) {
                        tvBottom.setText(getString(R.string.tx106_text));
                        tvBottom.setCompoundDrawables(null, null, null, null);
                        tvBottom.setCompoundDrawablePadding(0);
                    }
                    llayBottom.setVisibility(View.VISIBLE);
                } else {
                    llayBottom.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }


    }
}
