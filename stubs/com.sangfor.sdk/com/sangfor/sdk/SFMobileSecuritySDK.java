/* Stand-in for the Sangfor mobile security (VPN) SDK (com.sangfor.sdk, not served): only the members this app calls, written from its callers. */
package com.sangfor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;
import com.sangfor.sdk.base.SFSDKMode;
import com.sangfor.sdk.base.interval.AuthResultListener;

import java.util.Map;

/**
 * The VPN client. There is no VPN gateway: a password sign-in succeeds for any non-empty address,
 * user and password once initSDK was called, and fails otherwise. The result goes to the
 * AuthResultListener on the main thread; no traffic is tunnelled, pages load directly.
 */
public class SFMobileSecuritySDK {

    private static final int ERR_NOT_INITIALIZED = 1;
    private static final int ERR_EMPTY_CREDENTIALS = 2;

    private static final SFMobileSecuritySDK INSTANCE = new SFMobileSecuritySDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private SFSDKMode mode;
    private AuthResultListener listener;

    private SFMobileSecuritySDK() {
    }

    public static SFMobileSecuritySDK getInstance() {
        return INSTANCE;
    }

    /** options: the SDK's extra settings, none of which the stand-in uses. */
    public boolean initSDK(Context context, SFSDKMode mode, int flags, Map<String, String> options) {
        this.mode = mode;
        return true;
    }

    public void setAuthResultListener(AuthResultListener listener) {
        this.listener = listener;
    }

    public void startPasswordAuth(String vpnAddress, String userName, String password) {
        final AuthResultListener l = listener;
        if (l == null) {
            return;
        }
        final SFBaseMessage message;
        if (mode == null) {
            message = new SFBaseMessage(ERR_NOT_INITIALIZED, "SDK未初始化");
        } else if (TextUtils.isEmpty(vpnAddress) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            message = new SFBaseMessage(ERR_EMPTY_CREDENTIALS, "地址、用户名或密码为空");
        } else {
            message = new SFBaseMessage(0, "");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (message.mErrCode == 0) {
                    l.onAuthSuccess(message);
                } else {
                    l.onAuthFailed(SFAuthType.AUTH_TYPE_PASSWORD, message);
                }
            }
        });
    }
}
