/* Stand-in for the Sangfor mobile security (VPN) SDK (com.sangfor.sdk, not served): only the members this app calls, written from its callers. */
package com.sangfor.sdk.base.interval;

import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;

public interface AuthResultListener {
    void onAuthSuccess(SFBaseMessage message);

    void onAuthFailed(SFAuthType authType, SFBaseMessage message);

    void onAuthProgress(SFAuthType authType, SFBaseMessage message);
}
