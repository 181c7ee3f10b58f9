/*
 * Stand-in for the Tencent push SDK (com.tencent.android.tpush, not served): only the members this
 * app calls, written from its callers.
 *
 * The app's receiver (declared in the manifest for the two actions below) gets every push event as
 * a broadcast to its own package, and this class hands it to the matching callback. A test or a
 * person delivers a notification click like this:
 *
 *   Intent i = new Intent("com.tencent.android.xg.vip.action.FEEDBACK");
 *   i.setPackage(context.getPackageName());
 *   i.putExtra("feedback", "clicked");                        // XGPushBaseReceiver.FEEDBACK_CLICKED
 *   i.putExtra("custom_content", "{\"type\":\"notice\"}");     // the JSON the app reads
 *   i.putExtra("action_type", NotificationAction.clicked.getType()); // the default; delete.getType() for a cleared one
 *   i.putExtra("title", "..."); i.putExtra("content", "..."); i.putExtra("msg_id", 1L); // optional
 *   context.sendBroadcast(i);
 *
 * Other "feedback" values: "showed" (same extras), "register" ("token", "error_code"),
 * "unregister" ("error_code"), and "set_tag", "delete_tag", "set_account", "delete_account",
 * "set_attribute", "delete_attribute" ("name", "error_code"). A pass-through message is the action
 * "com.tencent.android.xg.vip.action.PUSH_MESSAGE" with "title", "content", "custom_content".
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final String EXTRA_FEEDBACK = "feedback";
    public static final String FEEDBACK_REGISTER = "register";
    public static final String FEEDBACK_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction()) || intent.getStringExtra(EXTRA_FEEDBACK) == null) {
            return;
        }
        int errorCode = intent.getIntExtra("error_code", 0);
        String name = intent.getStringExtra("name");
        long msgId = intent.getLongExtra("msg_id", 0);
        switch (intent.getStringExtra(EXTRA_FEEDBACK)) {
            case FEEDBACK_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case FEEDBACK_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(msgId, title, content, custom,
                        intent.getIntExtra("action_type", NotificationAction.clicked.getType())));
                break;
            case "showed":
                onNotificationShowedResult(context, new XGPushShowedResult(msgId, title, content, custom));
                break;
            case "set_tag":
                onSetTagResult(context, errorCode, name);
                break;
            case "delete_tag":
                onDeleteTagResult(context, errorCode, name);
                break;
            case "set_account":
                onSetAccountResult(context, errorCode, name);
                break;
            case "delete_account":
                onDeleteAccountResult(context, errorCode, name);
                break;
            case "set_attribute":
                onSetAttributeResult(context, errorCode, name);
                break;
            case "delete_attribute":
                onDeleteAttributeResult(context, errorCode, name);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
