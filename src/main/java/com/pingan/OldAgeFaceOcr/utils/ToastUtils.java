/*
 * Shows short toasts either at the default spot or centred with zero offsets; the two-argument
 * showCustom delegates with LENGTH_SHORT.
 */
package com.pingan.OldAgeFaceOcr.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of the face-check module: plain ones and centred ones.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCustom(Context context, String msg) {
        showCustom(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showCustom(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
