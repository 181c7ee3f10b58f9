/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served): only the members this app calls, written from its callers. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share service. Sharing here never leaves the app, so no result comes back through onActivityResult. */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
