/*
 * Shows an HTML page bundled in the app's assets inside a WebView, under a title chosen by the
 * caller, with pull-to-refresh and a back button. onCreate binds the views, configures the WebView
 * in initView, and then shows a progress toast and starts the load. The inner chrome client ends
 * both the refresh state and the progress toast when loading reports 100. Pulling down reloads the
 * same page, but checkCanDoRefresh lets a pull begin only while isDropdown is true.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 注册协议
 */
public class RegXieYiActivity extends BaseActivity implements View.OnClickListener, PtrHandler {
    /**
     * The title goes into the "title" extra, which initView reads back.
     */
    public static final void startActivity(Context context, String title) {
        Intent intent = new Intent(context, RegXieYiActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.web_txt_img)
    WebView webTxtImg;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * Gates pull-to-refresh and starts false, so every pull is refused until it is set to true.
     */
    boolean isDropdown = false;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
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
        // The toast shown here is hidden by myWebChrome once progress reaches 100.
        showProgressToast(this);
        webLoad();
    }

    private void webLoad() {
        // The page is read from the APK's asset folder, which stays loadable even with file access
        // turned off below; the same URL serves both the first load and every refresh.
        webTxtImg.loadUrl("file:///android_asset/reg_xieyi.html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        // Appending "" makes a missing extra show as the text "null" instead of passing null to
        // setText.
        tvTitle.setText(title + "");
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        // Registering this activity as the handler means checkCanDoRefresh and onRefreshBegin
        // below decide whether a pull starts and what it does.
        swipeLayout.setPtrHandler(this);
        tvLeft.setVisibility(View.VISIBLE);

        //webview控件的一些基本设置
        //禁止通过js访问本地文件
        webTxtImg.getSettings().setAllowFileAccess(false);
        // These two settings stop scripts in file URLs from reading other files or other origins.
        webTxtImg.getSettings().setAllowFileAccessFromFileURLs(false);
        webTxtImg.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webTxtImg.setWebChromeClient(new myWebChrome());
        webTxtImg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webTxtImg.getSettings().setSavePassword(false);
        webTxtImg.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webTxtImg.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webTxtImg.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        //支持缩放
        webTxtImg.getSettings().setSupportZoom(true);

        //背景设为白色
        webTxtImg.setBackgroundColor(Color.parseColor("#ffffff"));
        //隐藏缩放按钮
        webTxtImg.getSettings().setBuiltInZoomControls(false);
        //DOM存储
        webTxtImg.getSettings().setDomStorageEnabled(true);
        webTxtImg.clearMatches();

    }

    @Override
    @OnClick(R.id.tvLeft)
    public void onClick(View v) {
        // Only tvLeft is wired to this handler, through the binding class.
        switch (v.getId()) {
            case R.id.tvLeft:
                this.onBackPressed();
                break;
            default:
                break;

        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (isDropdown) {
            // A pull is allowed only when the content is scrolled to its top, as the library's
            // default check decides.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh reloads without showing the progress toast; the pull state is cleared in
        // onProgressChanged.
        webLoad();
    }


    class myWebChrome extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 both calls run, including on the first load when no pull is active.
            if (newProgress == 100) {
                swipeLayout.refreshComplete();
                hideProgressToast();
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
