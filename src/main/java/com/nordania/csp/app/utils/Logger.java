/*
 * Logs "prefix == msg" under the single tag "csp", and only when MyConfig.IS_PRINT_LOG is true.
 */
package com.nordania.csp.app.utils;

import android.util.Log;

import com.nordania.csp.app.config.MyConfig;

/**
 * 输出log的工具类
 */
public class Logger {
    private static final String TAG = "csp";

    /**
     * msg is joined with the string form of the object, so null prints as "null".
     */
    public static void i(String prefix, Object msg) {
        if (MyConfig.IS_PRINT_LOG) {
            Log.i(TAG, prefix + " == " + msg);
        }
    }

    public static void e(String prefix, Object msg) {
        if (MyConfig.IS_PRINT_LOG) {
            Log.e(TAG, prefix + " == " + msg);
        }
    }


    public static void d(String prefix, Object msg) {
        if (MyConfig.IS_PRINT_LOG) {
            Log.d(TAG, prefix + " == " + msg);
        }
    }
}
