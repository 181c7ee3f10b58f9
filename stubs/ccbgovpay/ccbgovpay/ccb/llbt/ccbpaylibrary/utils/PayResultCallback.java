/* Stand-in for the CCB government payment SDK (ccbgovpay, not served): only the members this app calls, written from its callers. */
package ccbgovpay.ccb.llbt.ccbpaylibrary.utils;

/** Told the outcome of the payment page when it closes. */
public interface PayResultCallback {
    void getSDKResult(String result);
}
