/*
 * Receives an ID comparison result code, or an error text.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

public interface OnIdCompareListener {
    void idCompareSuccess(String result);

    void idCompareError(String body);
}
