/*
 * Callback pair through which VerifyRemote reports a verification outcome message.
 */
package com.pingan.OldAgeFaceOcr.request.verify;

public interface OnVerifyListener {

    void onVerifySuccess(String message);

    void onVerifyError(String message);
}
