/* Stand-in for the Tencent push SDK (com.tencent.android.tpush, not served): only the members this app calls, written from its callers. */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult[token=" + token + "]";
    }
}
