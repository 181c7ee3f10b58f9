/* Stand-in for the Tencent push SDK (com.tencent.android.tpush, not served): only the members this app calls, written from its callers. */
package com.tencent.android.tpush;

/** What the person did with a notification; the "action_type" extra of a click carries getType(). */
public enum NotificationAction {
    clicked(0), delete(1);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
