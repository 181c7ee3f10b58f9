/*
 * Receives the parsed face comparison result, or an error text.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

public interface OnCompareListener {
    void compareSuccess(String isCompSuc, String retMsg, boolean isAlive, String faceSimilarity);

    void compareError(String body);
}
