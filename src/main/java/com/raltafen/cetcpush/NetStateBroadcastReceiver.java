/*
 * Declares a broadcast receiver that ignores every broadcast it gets, and a static netFlag that
 * this class never changes.
 */
package com.raltafen.cetcpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态的广播
 */
public class NetStateBroadcastReceiver extends BroadcastReceiver {


    public static boolean netFlag = true;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
