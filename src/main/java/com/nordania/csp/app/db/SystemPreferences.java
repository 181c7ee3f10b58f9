/*
 * Wraps the application's shared preference store, obtained through BaseApplication, in static
 * helpers that write String, Boolean, Long or Integer values and read them back by key with
 * defaults. Every call fetches the store afresh, so the helpers keep no state of their own. The
 * readers and remove check first that the store exists.
 */
package com.nordania.csp.app.db;

import com.nordania.csp.app.BaseApplication;

public class SystemPreferences {

    /**
     * 保存String/Boolean/Long/int到偏好.
     */
    public static void save(String key, Object value) {
        try {
            // Each save opens its own editor and commits it, so one call writes one key. A value
            // that is not a String, Boolean or Long falls through to the Integer cast. A Double or
            // a null value throws there, the catch prints the trace, and nothing is committed.
            SecuritySharedPreference.SecurityEditor editor = BaseApplication.getInstance().getPreferences().edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putInt(key, (Integer) value);
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(String key) {
        if (BaseApplication.getInstance().getPreferences() != null) {
            SecuritySharedPreference.SecurityEditor editor = BaseApplication.getInstance().getPreferences().edit();
            editor.remove(key).commit();
            editor.commit();
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultStr) {
        if (BaseApplication.getInstance().getPreferences() != null) {
            return BaseApplication.getInstance().getPreferences().getString(key, defaultStr);
        } else {
            return "";
        }
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, boolean defaultStr) {
        if (BaseApplication.getInstance().getPreferences() != null) {
            return BaseApplication.getInstance().getPreferences().getBoolean(key, defaultStr);
        } else {
            return false;
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultInt) {
        if (BaseApplication.getInstance().getPreferences() != null) {
            return BaseApplication.getInstance().getPreferences().getInt(key, defaultInt);
        } else {
            return 0;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultLong) {
        if (BaseApplication.getInstance().getPreferences() != null) {
            return BaseApplication.getInstance().getPreferences().getLong(key, defaultLong);
        } else {
            return 0;
        }
    }

}
