/* Stand-in for the PingAn OCR SDK resource holders (com.pingan.ocr.res, not served): only the members this app calls, written from its callers. */
package com.pingan.ocr.res;

import com.pingan.filo.R;

/** The SDK's view ids, which are the app's ids of the same names. */
public class ViewIds {
    public static final int similarly = R.id.similarly;
    public static final int seekBar = R.id.seekBar;
    public static final int ok = R.id.ok;
    public static final int cancel = R.id.cancel;
}
