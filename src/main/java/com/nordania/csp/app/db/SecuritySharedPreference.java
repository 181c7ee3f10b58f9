/*
 * A thin wrapper over one named SharedPreferences file. Each getter reads straight from the file
 * and falls back to the caller's default. edit() returns a SecurityEditor whose chained put and
 * remove calls collect changes on one underlying editor, and only commit writes them to the file.
 */
package com.nordania.csp.app.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file, with the SharedPreferences API the app uses.
 */
public class SecuritySharedPreference {

    private final SharedPreferences preferences;

    /**
     * The name and mode go straight to getSharedPreferences, so the same name always opens the
     * same file.
     */
    public SecuritySharedPreference(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public SecurityEditor edit() {
        // Each call creates a new editor, and its changes are not visible to readers until that
        // editor commits.
        return new SecurityEditor(preferences.edit());
    }

    /** Editor of the preferences; changes are written by commit(). */
    public static class SecurityEditor {

        private final SharedPreferences.Editor editor;

        /**
         * The constructor is package-private, so code outside this package can only get an editor
         * through edit().
         */
        SecurityEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public SecurityEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public SecurityEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public SecurityEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public SecurityEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public SecurityEditor remove(String key) {
            editor.remove(key);
            return this;
        }

        public boolean commit() {
            // The changes are written at once, and the return value tells whether the write
            // succeeded.
            return editor.commit();
        }
    }
}
