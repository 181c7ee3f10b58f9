package com.pingan.OldAgeFaceOcr.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size.
 */
public class ScreensUtil {

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
