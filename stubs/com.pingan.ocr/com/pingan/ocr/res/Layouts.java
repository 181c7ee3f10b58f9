/* Stand-in for the PingAn OCR SDK resource holders (com.pingan.ocr.res, not served): only the members this app calls, written from its callers. */
package com.pingan.ocr.res;

import com.pingan.filo.R;

/** The SDK's layout ids, which are the app's layouts of the same names. */
public class Layouts {
    public static final int ai_activity_first = R.layout.ai_activity_first;
    public static final int ai_activity_similarly_set = R.layout.ai_activity_similarly_set;
}
