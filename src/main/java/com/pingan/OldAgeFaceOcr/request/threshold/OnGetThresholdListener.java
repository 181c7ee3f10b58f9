/*
 * Callback contract delivering a fetched threshold value or an error message.
 */
package com.pingan.OldAgeFaceOcr.request.threshold;

public interface OnGetThresholdListener {

    void onSuccess(String result, double threshold);

    void onError(String message);
}
