/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served): only the members this app calls, written from its callers. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share. share() tells the listener onStart, then, on the main thread, onResult for the
 * platform (the stand-in's target app always takes the share). A platform without a key in
 * PlatformConfig, or a link without an address, gives onError instead.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        l.onStart(p);
        final String error;
        if (p == null || !PlatformConfig.isConfigured(p)) {
            error = "没有配置" + p + "平台";
        } else if (web == null || TextUtils.isEmpty(web.toUrl())) {
            error = "分享内容为空";
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    l.onResult(p);
                } else {
                    l.onError(p, new IllegalStateException(error));
                }
            }
        });
    }
}
