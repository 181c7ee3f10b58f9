package com.pingan.OldAgeFaceOcr.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog with a message, shown while a face-check request runs.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
