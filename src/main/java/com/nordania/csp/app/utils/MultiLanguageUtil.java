/*
 * Keeps one process-wide instance bound to a context and turns the saved language index into a
 * Locale, which apply writes both to the JVM default and to a Resources configuration. getInstance
 * returns null until init has run. When init is given the Application, it also hooks activity
 * creation, so each new screen's resources get the same locale. updateLanguage saves first and
 * then reapplies, so getLocale reads the new value.
 */
package com.nordania.csp.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import java.util.Locale;

/**
 * The app language: 0 简体中文, 1 繁体中文, 2 English, 3 French, kept under
 * MyConfig.KEY_SAVE_LANGUAGE and applied to the application's and every new screen's resources.
 */
public class MultiLanguageUtil {

    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // A second init with the same context does nothing; a different context replaces the
        // instance and, for an Application, registers another set of callbacks.
        if (instance == null || instance.context != context) {
            instance = new MultiLanguageUtil(context);
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // Reads the static field at call time, so it uses whichever instance init
                        // created last.
                        instance.apply(activity.getResources());
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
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
                    }
                });
            }
        }
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /** Applies the saved language to the application's resources. */
    public void setConfiguration() {
        apply(context.getResources());
    }

    /** Saves the language id and applies it. */
    public void updateLanguage(int id) {
        SystemPreferences.save(MyConfig.KEY_SAVE_LANGUAGE, id);
        setConfiguration();
    }

    private Locale getLocale() {
        // Any stored value other than 1, 2 or 3, including none saved, falls to the default
        // branch.
        switch (SystemPreferences.getInt(MyConfig.KEY_SAVE_LANGUAGE, 0)) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.FRENCH;
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    private void apply(Resources resources) {
        Locale locale = getLocale();
        // Changing the default also changes what Locale.getDefault returns elsewhere, such as in
        // StringUtil's date formatting.
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Writes the edited configuration back together with the current display metrics.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
