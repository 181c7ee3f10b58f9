package com.pingan.OldAgeFaceOcr.utils;

import android.app.Activity;
import android.view.View;

/**
 * Full screen without the navigation bar.
 */
public class NavigationBarUtil {

    /** Hides the navigation and status bars; they come back briefly on a swipe. */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
