/*
 * OCR result contract: parsed bean, possibly null, or error text.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

public interface ICallback<T> {

    void onDataBack(T idBean);

    void onDataFail(String errMsg);
}
