/* Stand-in for the CCB net pay SDK (com.ccb.ccbnetpay, not served): only the members this app calls, written from its callers. */
package com.ccb.ccbnetpay.platform;

import android.content.Context;

/** Registers the WeChat app id that CCB's WeChat payment would use; nothing is paid through it, so nothing keeps it. */
public class CCBWXPayAPI {

    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    private CCBWXPayAPI() {
    }

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
