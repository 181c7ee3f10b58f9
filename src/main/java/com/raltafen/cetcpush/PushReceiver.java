/*
 * Handles the PUSH and SEND broadcasts that PushService sends. On every broadcast it gets,
 * including other registered actions, it sets the static netFlag from the current Wi-Fi and mobile
 * connection state. The instance flags flag and flagsend each latch after the first non-empty
 * payload of their action, so later payloads of that action are ignored by the same instance.
 */
package com.raltafen.cetcpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Read by PushService to choose its retry delay after a failed registration.
	 */
	public static boolean netFlag = true;
	Boolean flag = true;

	Boolean flagsend = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if ("android.intent.action.PUSH".equals(action)) {

			String content0 = intent.getStringExtra("content");
			// Only the first non-empty content is logged; once flag is false, later PUSH
			// broadcasts to this instance skip this block.
			if (!"".equals(content0) && content0 != null && flag) {
				Boolean flagss = false;
				flag = flagss;
				System.out.println("PUSH0+++++" + content0);
			}
		} else if ("android.intent.action.SEND".equals(action)) {
			System.out.println("SEND0");
			String content0 = intent.getStringExtra("attributeSn");
			// Same one-time latch as above, for the attributeSn extra of SEND.
			if (!"".equals(content0) && content0 != null && flagsend) {
				Boolean flagss = false;
				flagsend = flagss;
			}
		}

		// 获得网络连接服务
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either lookup can give null, which yields a null state and counts as not connected.
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
		NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
		// True when either network is CONNECTED; for example Wi-Fi DISCONNECTED with mobile
		// CONNECTED still sets netFlag true.
		if (wifiState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTED) {
			netFlag = true;
			return;
		} else {
			netFlag = false;
		}

	}

}
