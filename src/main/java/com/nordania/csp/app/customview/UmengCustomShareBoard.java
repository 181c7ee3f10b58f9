/*
 * Bottom dialog that offers sharing a web link to QQ or WEIXIN through the Umeng share library, or
 * opening the link in a browser. setShareContent stores the title, description, link and
 * thumbnail. It must be called before any button is tapped, because onClick reads those fields.
 * performShare checks the target with UmengUtils, builds a UMWeb and hands it to ShareAction,
 * whose outcome comes back to umShareListener. Every tap, including cancel, dismisses the dialog.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.ToastUtil;
import com.nordania.csp.app.utils.UmengUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmengCustomShareBoard extends Dialog implements View.OnClickListener {
    private String mContent;
    private String mTargetUrls;
    private String mTitle;
    private UMImage mUlImages;
    private Activity mActivity;

    /**
     * Success and cancel show a toast; errors are only logged, and start does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.i("分享__", "onResult");
            ToastUtil.getToastUtil().showToast(mActivity.getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.i("分享__", "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.getToastUtil().showToast(mActivity.getApplicationContext(), "取消分享");
            Logger.i("分享__", "onCancel");
        }
    };


    public UmengCustomShareBoard(Activity context) {
        super(context, R.style.myDialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built only when the dialog is first created, not in the constructor.
        initView(mActivity);
    }

    private void initView(Context context) {
        View mView = View.inflate(getContext(), R.layout.dialog_share, null);
        setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tvWechat = (TextView) mView.findViewById(R.id.tvWechat);
        TextView tvQq = (TextView) mView.findViewById(R.id.tvQq);
        TextView tvExplorer = (TextView) mView.findViewById(R.id.tvExplorer);
        tvQq.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        tvExplorer.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvExplorer:// 浏览器打开
                // Parses mTargetUrls as stored by setShareContent. If no app can handle the URI,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                Uri uri = Uri.parse(mTargetUrls);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
                break;
            case R.id.tvQq:
                performShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tvWechat:
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            // tv_cancel lands here and only reaches the dismiss() below.
            default:
                break;
        }
        // Runs after every branch, so the dialog closes even when performShare returned early.
        dismiss();
    }

    public void setShareContent(String pContent, String pTitle, String pTargetUrls, String images, Bitmap mbitmap) {
        UMImage uImages;
        // A non-empty images string wins; otherwise the thumbnail is built from the bitmap.
        if (!TextUtils.isEmpty(images))
             uImages = new UMImage(mActivity, images);
        else
             uImages = new UMImage(mActivity, mbitmap);
        mContent = pContent;
        mTitle = pTitle;
        mTargetUrls = pTargetUrls;
        mUlImages = uImages;
    }

    /**
     * 执行分享功能
     */
    private void performShare(SHARE_MEDIA share_media) {
        // Returns without sharing when UmengUtils.isInstall reports false for this platform; true
        // is passed as its third argument.
        if (!UmengUtils.isInstall(mActivity, share_media, true))
            return;
        UMWeb umWeb = new UMWeb(mTargetUrls);
        umWeb.setTitle(mTitle);//标题
        umWeb.setThumb(mUlImages);  //缩略图
        umWeb.setDescription(mContent);//描述
        // The result, an error or a cancel is reported to umShareListener.
        new ShareAction(mActivity)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(umWeb)
                .share();
    }
}
