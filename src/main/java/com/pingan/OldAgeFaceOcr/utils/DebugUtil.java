/*
 * Static shortcuts over android.util.Log. The overloads without a tag log under TAG, and log
 * behaves the same as d.
 */
package com.pingan.OldAgeFaceOcr.utils;

import android.util.Log;

public class DebugUtil {

    /**
     * Default tag used by the overloads that take only a message.
     */
    public static final String TAG = "OldAgeFaceOcr";
    public static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }


    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
