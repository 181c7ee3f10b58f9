/*
 * Callback for queries: the raw response JSON on success, a message on failure.
 */
package com.pingan.OldAgeFaceOcr.request.query;

public interface OnQueryListener {
    void onQuerySuccess(String json);
    void onQueryError(String message);

}
