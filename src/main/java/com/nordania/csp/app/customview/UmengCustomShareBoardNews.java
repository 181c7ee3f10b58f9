/*
 * Bottom share dialog like UmengCustomShareBoard, but with five targets: WEIXIN, WEIXIN_CIRCLE,
 * QQ, QZONE and SINA, each sent as a UMWeb link through performShare. setShareContent must run
 * first, since each share reads the stored title, description, URL and thumbnail. Any tap
 * dismisses the dialog. Unlike that board, it has no browser option, and share outcomes are only
 * logged with no toast.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.UmengUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmengCustomShareBoardNews extends Dialog implements View.OnClickListener {
    private String mContent;
    private String mTargetUrls;
    private String mTitle;
    private UMImage mUlImages;
    private Activity mActivity;

    /**
     * Every callback only logs, so the user gets no message on success, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.i("分享__", "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.i("分享__", "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.i("分享__", "onCancel");
        }
    };


    public UmengCustomShareBoardNews(Activity context) {
        super(context, R.style.myDialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(mActivity);
    }

    private void initView(Context context) {
        // The dialog_share_new layout must hold all six ids looked up below, or setOnClickListener
        // fails on a null view.
        View mView = View.inflate(getContext(), R.layout.dialog_share_new, null);
        setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tvWechat = (TextView) mView.findViewById(R.id.tvWechat);
        TextView tvPYQ = (TextView) mView.findViewById(R.id.tvPYQ);
        TextView tvQq = (TextView) mView.findViewById(R.id.tvQq);
        TextView tvKJ = (TextView) mView.findViewById(R.id.tvKJ);
        TextView tvSN = (TextView) mView.findViewById(R.id.tvSN);
        tvWechat.setOnClickListener(this);
        tvPYQ.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvKJ.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tvSN.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each share id maps to one SHARE_MEDIA value; tv_cancel matches no case and only
        // dismisses.
        switch (view.getId()) {
            case R.id.tvKJ:
                performShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.tvPYQ:
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvQq:
                performShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tvWechat:
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvSN:
                performShare(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
        // Runs after performShare returns, even when it returned early.
        dismiss();
    }

    public void setShareContent(String pContent, String pTitle, String pTargetUrls, String images, Bitmap mbitmap) {
        UMImage uImages;
        // A non-empty URL string wins over the bitmap.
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
        // Stops here when UmengUtils.isInstall reports false for the chosen target.
        if (!UmengUtils.isInstall(mActivity, share_media, true))
            return;
        UMWeb umWeb = new UMWeb(mTargetUrls);
        umWeb.setTitle(mTitle);//标题
        umWeb.setThumb(mUlImages);  //缩略图
        umWeb.setDescription(mContent);//描述
        // The outcome reaches umShareListener, which only logs it.
        new ShareAction(mActivity)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(umWeb)
                .share();
    }
}
