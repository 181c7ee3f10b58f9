/*
 * Shows one material file in a WebView whose title bar carries the file name, a back button and an
 * optional download button. startActivity puts the url, name, flag and download URL into the
 * intent. initView reads them once, configures the WebView and starts the load behind the base
 * progress dialog, which onProgressChanged closes at 100%.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.AtyModule;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 材料查看：shows a material file or picture (anything but Office documents, which callers hand to
 * ACTION_VIEW) under the file name as title. With isDownload the right button opens downloadUrl
 * outside the app.
 */
public class CaiLiaoInfoActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.web_txt_img)
    WebView webTxtImg;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    /**
     * Replaced in initView by the intent extra, which can be null; the button that uses it is
     * shown only when the value is non-empty.
     */
    String downloadUrl = "";

    /**
     * The extras "url", "name", "isDownload" and "downloadUrl" are the keys initView reads back.
     */
    public static final void startActivity(Context context, String url, String name, boolean isDownload, String downloadUrl) {
        Intent intent = new Intent(context, CaiLiaoInfoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("isDownload", isDownload);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the web page layout: the file is shown in its WebView.
        setContentView(R.layout.activity_web);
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
        tvLeft.setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra("name");
        // A missing name leaves the title empty.
        tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        if (getIntent().getBooleanExtra("isDownload", false) && !TextUtils.isEmpty(downloadUrl)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("下载");
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // Nothing to reload here, so the pull gesture is switched off.
        swipeLayout.setEnabled(false);

        // Pages may not read local files, and passwords are never offered for saving.
        webTxtImg.getSettings().setAllowFileAccess(false);
        webTxtImg.getSettings().setSavePassword(false);
        // Wide viewport plus overview mode fit wide content to the screen width at first; pinch
        // zoom stays on without the on-screen buttons.
        webTxtImg.getSettings().setUseWideViewPort(true);
        webTxtImg.getSettings().setLoadWithOverviewMode(true);
        webTxtImg.getSettings().setSupportZoom(true);
        webTxtImg.getSettings().setBuiltInZoomControls(true);
        webTxtImg.getSettings().setDisplayZoomControls(false);
        webTxtImg.setBackgroundColor(Color.parseColor("#ffffff"));
        // A plain WebViewClient keeps links inside this WebView instead of handing them to a
        // browser.
        webTxtImg.setWebViewClient(new WebViewClient());
        webTxtImg.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog opened before loadUrl is hidden when the page finishes loading; with
                // an empty url no dialog was opened.
                if (newProgress == 100) {
                    hideProgressToast();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            showProgressToast(this);
            webTxtImg.loadUrl(url);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // The download goes to the system (browser or download manager).
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which then dismisses the progress
        // dialog.
        webTxtImg.destroy();
        super.onDestroy();
    }
}
