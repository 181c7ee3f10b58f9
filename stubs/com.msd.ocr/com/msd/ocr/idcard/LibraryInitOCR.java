/* Stand-in for the MSD ID-card OCR library (com.msd.ocr.idcard, not served): only the members this app calls, written from its callers. */
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The ID-card scanner. There is no recogniser: startScan opens IdCardScanActivity for the
 * options' "requestCode", where the card's number is supplied as text; it comes back to the
 * caller's onActivityResult as RESULT_OK with the "OCRResult" extra, JSON {"num": "..."}.
 */
public class LibraryInitOCR {

    public static void initOCR(Activity activity) {
    }

    public static void startScan(Activity activity, Bundle options) {
        Intent intent = new Intent(activity, IdCardScanActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, options.getInt("requestCode", 0));
    }
}
