/*
 * Keeps a list of live activities, filled by Application lifecycle callbacks that the singleton
 * registers when it is created. Created or resumed activities are added once each, and destroyed
 * ones are removed. isLaunch reads this list, and AppExit finishes every activity in it and then
 * empties it. The remaining methods read the version through the PackageManager, or return the app
 * name and device model, or style the status bar.
 */
package com.nordania.csp.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordania.csp.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (through the Application's lifecycle callbacks, registered when
 * the manager is first used) and answers app-wide questions: version, name, device, exit.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references until onActivityDestroyed removes them. The contains checks keep
     * each activity in the list only once.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Lets getAppManager tell whether this singleton belongs to the current Application. If it is
     * null, no callbacks are registered and the list stays empty.
     */
    private final Application application;

    private AppManager() {
        application = BaseApplication.getInstance();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Both this callback and onActivityResumed add activities, so the check stops
                    // the same one from being listed twice.
                    if (!activities.contains(activity)) {
                        activities.add(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // an activity created before the manager existed is picked up here
                    if (!activities.contains(activity)) {
                        activities.add(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removing the activity here keeps isLaunch from matching destroyed
                    // activities.
                    activities.remove(activity);
                }
            });
        }
    }

    public static synchronized AppManager getAppManager() {
        // a new Application (a new process, or a new test run) gets a new registry
        if (instance == null || instance.application != BaseApplication.getInstance()) {
            instance = new AppManager();
        }
        return instance;
    }

    /** True while an activity with this simple class name is alive. */
    public boolean isLaunch(String activitySimpleName) {
        for (Activity activity : activities) {
            // Matches only the simple name, so same-named classes in different packages both
            // count. An activity that is already finishing counts as gone.
            if (activity.getClass().getSimpleName().equals(activitySimpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every live activity. */
    public void AppExit(Context context) {
        // Iterates over a copy, so lifecycle callbacks that change the list during the loop cannot
        // disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onActivityDestroyed, so isLaunch returns
        // false straight after the exit.
        activities.clear();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /** versionName, e.g. "1.0.0". */
    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" both when the info cannot be read and when the manifest sets no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Device maker and model. */
    public String getSystemModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lets the layout extend under a transparent status bar with dark icons. Call before the
     * content view is set.
     */
    public void setStatusbarTran(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override the colour set below, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag, setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Lays the content out under the status bar. LAYOUT_STABLE keeps the insets steady
            // when the system bars change.
            lp.systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Dark status-bar icons exist only from Android 6.0 (API 23).
                lp.systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Writing the attributes back with setAttributes makes the window apply the changed
            // flags.
            window.setAttributes(lp);
        }
    }
}
