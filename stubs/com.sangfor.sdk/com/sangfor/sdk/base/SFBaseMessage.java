/* Stand-in for the Sangfor mobile security (VPN) SDK (com.sangfor.sdk, not served): only the members this app calls, written from its callers. */
package com.sangfor.sdk.base;

/** The message of an authentication result: an error code (0 for none) and its text. */
public class SFBaseMessage {

    public int mErrCode;
    public String mErrStr;

    public SFBaseMessage(int errCode, String errStr) {
        mErrCode = errCode;
        mErrStr = errStr;
    }
}
