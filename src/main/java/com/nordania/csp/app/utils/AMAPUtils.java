/*
 * Checks whether the Baidu or AMap app is installed and opens a driving route in it. It builds
 * that app's URI scheme and sends a view intent restricted to the app's package. Callers should
 * check isHaveBaiduMap or isHaveGaodeMap first, because the intent can go only to that one
 * package.
 */
package com.nordania.csp.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.nordania.csp.app.BaseApplication;

/**
 * Navigation in the Baidu or AMap app, when installed.
 */
public class AMAPUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    private static AMAPUtils instance;

    public static synchronized AMAPUtils getInstance() {
        if (instance == null) {
            instance = new AMAPUtils();
        }
        return instance;
    }

    public boolean isHaveBaiduMap() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public boolean isHaveGaodeMap() {
        return isInstalled(GAODE_PACKAGE);
    }

    private boolean isInstalled(String packageName) {
        try {
            // For an installed package this returns its info; an absent package throws
            // NameNotFoundException, which is answered with false.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Driving route from the current position to the destination (GCJ-02 coordinates). */
    public void openBaiduMap(Context context, String myLocationName, String destAddress, String lat, String lng) {
        // The place names are URI-encoded, but lat and lng go in exactly as given, so they must
        // already be plain decimal text.
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + Uri.encode(myLocationName)
                + "&destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(destAddress)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
        start(context, uri, BAIDU_PACKAGE);
    }

    /** Driving route from the current position to the destination. */
    public void openGaoDeMap(Context context, String myLocationName, String destAddress, String lat, String lng) {
        // The destination coordinates go in dlat and dlon, and dev and t are fixed at 0.
        Uri uri = Uri.parse("amapuri://route/plan/?sname=" + Uri.encode(myLocationName)
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(destAddress)
                + "&dev=0&t=0&sourceApplication=" + context.getPackageName());
        start(context, uri, GAODE_PACKAGE);
    }

    private void start(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is limited to the map app's package, so if that app is missing, startActivity
        // throws ActivityNotFoundException instead of offering another app.
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so Android requires a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
