/*
 * Receives either the raw census response body or an error message.
 */
package com.pingan.OldAgeFaceOcr.request.census;

public interface OnCensusListener {

    void onCensusSuccess(String response);

    void onCensusError(String message);

}
