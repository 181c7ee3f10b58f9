/* Stand-in for the Sangfor mobile security (VPN) SDK (com.sangfor.sdk, not served): only the members this app calls, written from its callers. */
package com.sangfor.sdk.base;

/** The kind of authentication a result is about; the app only signs in with a password. */
public enum SFAuthType {
    AUTH_TYPE_PASSWORD
}
