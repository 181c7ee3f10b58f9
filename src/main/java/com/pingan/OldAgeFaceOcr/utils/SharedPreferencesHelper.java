/*
 * Wraps one private preferences file and chooses the typed put or get by the runtime class of the
 * value or default. Writes use apply, so later reads in this process see the change at once while
 * the disk write runs in the background.
 */
package com.pingan.OldAgeFaceOcr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file storing values by their type.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A Double or any other unlisted type falls to the final branch and is stored as text,
        // e.g. 1.5 becomes "1.5"; null is stored as a null string.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, read with the type of defaultValue. */
    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // The default's type must match how the key was stored: reading a key put as Integer with
        // a String default makes getString throw ClassCastException.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
