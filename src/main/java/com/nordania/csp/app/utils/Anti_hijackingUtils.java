package com.nordania.csp.app.utils;

/**
 * Anti-hijack state: isExitApp is set on a deliberate exit, so AtyModule raises no alarm then.
 */
public class Anti_hijackingUtils {

    private static Anti_hijackingUtils instance;

    public boolean isExitApp = false;

    public static synchronized Anti_hijackingUtils getinstance() {
        if (instance == null) {
            instance = new Anti_hijackingUtils();
        }
        return instance;
    }
}
