/*
 * Stand-in for AMap's location client (the served com.amap.api:location 4.7.2 locates through AMap's network
 * service and the device, neither of which a JVM host has): only the members this app calls, written from its
 * callers. The fix is the device's own last known location (LocationManager, GPS then network), with its address
 * from the device's Geocoder, or else from the fix's extras ("address", "city", "district") as the device gave them;
 * its own extras carry "desc", the address it names. Without a fix the listener gets error code 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = locate();
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) {
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(12);
            failed.setErrorInfo("定位失败，请检查定位权限和位置服务");
            return failed;
        }
        AMapLocation fix = new AMapLocation(last);
        fix.setErrorCode(0);
        try {
            List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.setAddress(a.getAddressLine(0));
                fix.setCity(a.getLocality());
                fix.setDistrict(a.getSubLocality());
            }
        } catch (Exception e) {
            // no geocoder answer: the fix's own extras, if any, name the place
        }
        if (fix.getAddress() == null || fix.getAddress().length() == 0) {
            android.os.Bundle extras = last.getExtras();
            if (extras != null) {
                fix.setAddress(extras.getString("address", ""));
                fix.setCity(extras.getString("city", ""));
                fix.setDistrict(extras.getString("district", ""));
            }
        }
        android.os.Bundle desc = new android.os.Bundle();
        desc.putString("desc", fix.getAddress());
        fix.setExtras(desc);
        return fix;
    }
}
