/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served): only the members this app calls, written from its callers. */
package com.umeng.socialize;

public class Config {
    /** Whether a missing target app sends the person to the app store; kept only. */
    public static boolean isJumptoAppStore = false;
}
