/*
 * Maps a share target to an app package and asks the package manager whether that package exists,
 * optionally telling the user which app to install.
 */
package com.nordania.csp.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Whether the app a share goes to is installed.
 */
public class UmengUtils {

    /**
     * True when the target app is installed; otherwise false, with a toast when showToast.
     */
    public static boolean isInstall(Activity activity, SHARE_MEDIA media, boolean showToast) {
        String packageName;
        String appName;
        // Chat and moments share one package, as do QQ and QZone.
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            packageName = "com.tencent.mm";
            appName = "微信";
        } else if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
            packageName = "com.tencent.mobileqq";
            appName = "QQ";
        } else if (media == SHARE_MEDIA.SINA) {
            packageName = "com.sina.weibo";
            appName = "微博";
        } else {
            // Targets without a mapped app are treated as installed.
            return true;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which leads to the
            // not-installed path below.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (showToast) {
                ToastUtil.getToastUtil().showToast(activity, "请先安装" + appName);
            }
            return false;
        }
    }
}
