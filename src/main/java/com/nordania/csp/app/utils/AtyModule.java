package com.nordania.csp.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.service.AlarmService;

/**
 * Called by every screen in onPause/onResume: measures the time on screen and, when a screen is
 * left for no known reason, starts AlarmService, which exits the app if another app's screen
 * covers it (hijack check). MyConfig.SCREEN_OFF (a hand-over to an own or SDK screen) and
 * Anti_hijackingUtils.isExitApp (a deliberate exit) suppress the check.
 */
public class AtyModule {

    private static AtyModule instance;
    private long resumeTime = 0;

    public static synchronized AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    public void onResume() {
        resumeTime = System.currentTimeMillis();
        MyConfig.SCREEN_OFF = false;
        Anti_hijackingUtils.getinstance().isExitApp = false;
        // the activity registry starts with the first screen
        AppManager.getAppManager();
    }

    public void onPause(Activity activity) {
        if (resumeTime != 0) {
            Logger.d(activity.getClass().getSimpleName(), "time on screen " + (System.currentTimeMillis() - resumeTime) + " ms");
        }
        if (MyConfig.SCREEN_OFF || Anti_hijackingUtils.getinstance().isExitApp || activity.isFinishing()) {
            return;
        }
        try {
            activity.startService(new Intent(activity, AlarmService.class));
        } catch (IllegalStateException e) {
            // the app is already in the background: nothing left to protect
            e.printStackTrace();
        }
    }
}
