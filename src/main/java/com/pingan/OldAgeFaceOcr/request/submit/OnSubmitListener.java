/*
 * Callback for submit and change requests: a server message on success, an error text on failure.
 */
package com.pingan.OldAgeFaceOcr.request.submit;

public interface OnSubmitListener {
    void onSubmitSuccess(String json);
    void onSubmitError(String message);

}
