/*
 * Hands out one lazily created instance whose showToast displays a short toast; a null context
 * shows nothing.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public class ToastUtil {

    private static ToastUtil toastUtil;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ToastUtil getToastUtil() {
        if (toastUtil == null) {
            toastUtil = new ToastUtil();
        }
        return toastUtil;
    }

    public void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
