/* Stand-in for the Tencent push SDK (com.tencent.android.tpush, not served): only the members this app calls, written from its callers. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Registering gives the device a token, made once and then kept in this app's preferences. It
 * goes to the XGIOperateCallback's onSuccess and, as a "register" feedback broadcast, to the
 * app's XGPushBaseReceiver (see there for the broadcasts).
 */
public class XGPushManager {

    private static final String PREFS = "tpush_standin";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("token", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", saved).apply();
        }
        final String token = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
                intent.setPackage(app.getPackageName());
                intent.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, XGPushBaseReceiver.FEEDBACK_REGISTER);
                intent.putExtra("token", token);
                intent.putExtra("error_code", 0);
                app.sendBroadcast(intent);
            }
        });
    }

    /**
     * The click that opened this activity from a notification, if any. The stand-in shows no
     * notifications (clicks arrive as broadcasts), so no activity is opened by one: always null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
