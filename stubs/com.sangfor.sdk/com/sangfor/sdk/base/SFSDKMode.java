/* Stand-in for the Sangfor mobile security (VPN) SDK (com.sangfor.sdk, not served): only the members this app calls, written from its callers. */
package com.sangfor.sdk.base;

public enum SFSDKMode {
    MODE_VPN, MODE_SANDBOX, MODE_VPN_SANDBOX
}
