/*
 * Stand-in for the served IM SDK's V2TIMManager (com.tencent.imsdk:imsdk 5.1.62): the served
 * class reaches BaseManager, whose static initialiser loads libImSDK.so, which a JVM can't load,
 * so initSDK always answers false there. Only the members this app calls, written from its
 * callers. The rest of the served IM SDK (V2TIMSDKConfig, V2TIMSDKListener, V2TIMCallback) is used
 * as served.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The IM session. There is no IM server: initSDK reports connecting and connected to its
 * listener, and login succeeds for any non-empty user id and signature once the SDK is
 * initialised (an empty one, or no initSDK first, gives onError). Callbacks come on the main
 * thread.
 */
public class V2TIMManager {

    private static final int ERR_SDK_NOT_INITIALIZED = -1;
    private static final int ERR_INVALID_PARAMETERS = -2;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (context == null) {
            return false;
        }
        initialized = true;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        final int code;
        final String desc;
        if (!initialized) {
            code = ERR_SDK_NOT_INITIALIZED;
            desc = "sdk not init";
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            code = ERR_INVALID_PARAMETERS;
            desc = "userID or userSig is empty";
        } else {
            code = 0;
            desc = null;
        }
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
