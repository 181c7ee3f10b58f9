/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud;

import android.content.Context;

/** The SDK's configuration, made once by the Application with "appid=...". Nothing is sent anywhere. */
public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
