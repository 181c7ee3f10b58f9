/*
 * Receives callbacks from the push SDK and mostly just logs them. A successful registration stores
 * the device token in SystemPreferences. A clicked notification is routed to a screen using the
 * "type" field of its custom JSON. A type containing "http" opens WebPublicActivity, a known
 * keyword opens its matching activity, and anything else is ignored. When AppManager reports
 * TabNewActvity is not running, the target is handed to TabNewActvity as extras instead of being
 * opened directly. Several keywords also need a non-empty stored login token, or nothing starts.
 */
package com.nordania.csp.app.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nordania.csp.app.activity.BaoLiaoEditActivity;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.FTTransportationActivity;
import com.nordania.csp.app.activity.FtActiveActivity;
import com.nordania.csp.app.activity.NoticeActivity;
import com.nordania.csp.app.activity.QueryProgressActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.TaiZhangActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.Logger;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * Tag for the Log.d calls here; onRegisterResult passes the same text as a literal.
	 */
	public static final String LogTag = "TPushReceiver";

	/**
	 * 反注册的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。 0表示反注册成功， 其他值表示失败
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);

	}

	/**
	 * 设置标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。 0表示标签设置成功，非0表示失败
	 * @param tagName
	 *            标签名
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
	}

	/**
	 * 删除标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。 0表示标签删除成功，其他值表示删除失败
	 * @param tagName
	 *            标签名
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);

	}

	// 通知展示
	@Override
	public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
	}

	// 通知点击回调，区分消息被点击和被清除
	@Override
	public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
		// Both click and clear callbacks first cancel all of this app's notifications, before the
		// message is inspected.
		NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		systemService.cancelAll();
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Only the clicked action routes anywhere. The delete action only builds a text, and other
		// action types do nothing.
		if (message.getActionType() == NotificationAction.clicked.getType()) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
			// 获取自定义key-value
			String customContent = message.getCustomContent();
			String type;
			// 跳转到指定activity
			if (customContent != null && customContent.length() != 0) {
				try {
					// Malformed JSON throws JSONException, caught below, so no activity is
					// started.
					JSONObject obj = new JSONObject(customContent);
					// type决定跳转目标
					if (!obj.isNull("type")) {
						type = obj.getString("type");
						if (!TextUtils.isEmpty(type)) {
							// FLAG_ACTIVITY_NEW_TASK is required because this starts an activity
							// from a receiver context rather than an activity. CLEAR_TOP brings an
							// existing target instance forward and drops the activities above it.
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// Gates the final startActivity. Each branch that fills the intent
							// sets it true; unmatched or default cases leave it false.
							boolean isIntent = false;
							// Any type containing "http" is treated as a URL. A value with the
							// https scheme also contains "http", so both schemes take this branch.
							if(type.contains("http") || type.contains("https")){
								// With the main tab activity running, the URL opens directly with
								// an empty id and isAppUrl false.
								if(AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName())){
									intent.putExtra("isReceiver", true);
									intent.putExtra("url",type);
									intent.putExtra("isAppUrl",false);
									intent.putExtra("id", "");
									intent.setClass(context, WebPublicActivity.class);
									isIntent = true;
								}
								else if (!AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName())) {
									intent.putExtra("isWelcomeToIntent", false);
									intent.putExtra("isReceiverToIntent", true);
									intent.putExtra("targetActivity", type);
									intent.putExtra("url", type);
									intent.setClass(context, TabNewActvity.class);
									isIntent = true;
								}
							}
							else{
								// Every keyword case follows one pattern. The target opens
								// directly when TabNewActvity is running and BaseActivity.mContext
								// is not already that target. If TabNewActvity is not running,
								// TabNewActvity is launched with the keyword as targetActivity. If
								// TabNewActvity runs and the target is already current, isIntent
								// stays false and nothing starts.
								switch (type){
									case "stand" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof TaiZhangActivity)) {
											intent.setClass(context, TaiZhangActivity.class);
											isIntent = true;
										} else {
											if (!AppManager.getAppManager().isLaunch(
													TabNewActvity.class.getSimpleName())) {
												intent.putExtra("isWelcomeToIntent", false);
												intent.putExtra("isReceiverToIntent", true);
												intent.putExtra("targetActivity", type);
												intent.setClass(context, TabNewActvity.class);
												isIntent = true;
											}

										}
										// stand, notice, shangbao and banshi require a non-empty
										// KEY_TOKEN. Without one, the intent is dropped whichever
										// branch ran above; huodong and lukuang skip this check.
										if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {

										} else {
											intent = null;
											isIntent = false;
										}
										break;
									}
									case "notice" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof NoticeActivity)) {
											intent.setClass(context, NoticeActivity.class);
											isIntent = true;
										} else {
											if (!AppManager.getAppManager().isLaunch(
													TabNewActvity.class.getSimpleName())) {
												intent.putExtra("isWelcomeToIntent", false);
												intent.putExtra("isReceiverToIntent", true);
												intent.putExtra("targetActivity", type);
												intent.setClass(context, TabNewActvity.class);
												isIntent = true;
											}

										}
										if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {

										} else {
											intent = null;
											isIntent = false;
										}
										break;
									}
									case "huodong" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof FtActiveActivity)) {
											intent.setClass(context, FtActiveActivity.class);
											isIntent = true;
										} else if (!AppManager.getAppManager().isLaunch(
												TabNewActvity.class.getSimpleName())) {
											intent.putExtra("isWelcomeToIntent", false);
											intent.putExtra("isReceiverToIntent", true);
											intent.putExtra("targetActivity", type);
											intent.setClass(context, TabNewActvity.class);
											isIntent = true;
										}
										break;
									}
									case "lukuang" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof FTTransportationActivity)) {
											intent.setClass(context, FTTransportationActivity.class);
											isIntent = true;
										} else {
											if (!AppManager.getAppManager().isLaunch(
													TabNewActvity.class.getSimpleName())) {
												intent.putExtra("isWelcomeToIntent", false);
												intent.putExtra("isReceiverToIntent", true);
												intent.putExtra("targetActivity", type);
												intent.setClass(context, TabNewActvity.class);
												isIntent = true;
											}

										}
										break;
									}
									case "shangbao" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof BaoLiaoEditActivity)) {
											intent.setClass(context, BaoLiaoEditActivity.class);
											isIntent = true;
										} else {
											if (!AppManager.getAppManager().isLaunch(
													TabNewActvity.class.getSimpleName())) {
												intent.putExtra("isWelcomeToIntent", false);
												intent.putExtra("isReceiverToIntent", true);
												intent.putExtra("targetActivity", type);
												intent.setClass(context, TabNewActvity.class);
												isIntent = true;
											}

										}
										if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {

										} else {
											intent = null;
											isIntent = false;
										}
										break;
									}
									case "banshi" : {
										if (AppManager.getAppManager().isLaunch(TabNewActvity.class.getSimpleName()) && !(BaseActivity.mContext instanceof QueryProgressActivity)) {
											intent.setClass(context, QueryProgressActivity.class);
											isIntent = true;
										} else {
											if (!AppManager.getAppManager().isLaunch(
													TabNewActvity.class.getSimpleName())) {
												intent.putExtra("isWelcomeToIntent", false);
												intent.putExtra("isReceiverToIntent", true);
												intent.putExtra("targetActivity", type);
												intent.setClass(context, TabNewActvity.class);
												isIntent = true;
											}

										}
										if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
										} else {
											intent = null;
											isIntent = false;
										}
										break;
									}
									// An unknown keyword starts nothing.
									default: {
										isIntent = false;
										break;
									}
								}
							}

							// A true isIntent also means intent is non-null, because every branch
							// that nulls it sets isIntent false.
							if (isIntent) {
								context.startActivity(intent);
							}
						}

					}

				} catch (JSONException e) {
					// JSON errors are only printed; the click then has no further effect.
					e.printStackTrace();
				}

			}
		} else if (message.getActionType() == NotificationAction.delete.getType()) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

	}

	/**
	 * 注册结果回调，成功时保存设备token
	 * @param context
	 * @param errorCode
	 * @param message
     */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();
			// Only a non-empty token overwrites KEY_RECEIVER_TOKEN, so an empty result keeps any
			// earlier stored value.
			if(!TextUtil.isEmpty(token)){

				SystemPreferences.save(MyConfig.KEY_RECEIVER_TOKEN,token);
			}
			// Logged on every success, including when the token is empty.
			Logger.i("TPush", "onRegisterResult—注册成功，设备token为：" + token);
		} else {
			text = message + "注册失败错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			JSONObject obj = null;
			try {
				obj = new JSONObject(customContent);
				// Only a "key" entry is read, and it is only logged; the message is neither shown
				// nor stored.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Log.d(LogTag, text);

	}

	/**
	 * The account and attribute callbacks are required by the base class, and their results are
	 * ignored.
	 */
	@Override
	public void onDeleteAccountResult(Context context, int errorCode, String account) {
	}

	@Override
	public void onDeleteAttributeResult(Context context, int errorCode, String attribute) {
	}

	@Override
	public void onSetAccountResult(Context context, int errorCode, String account) {
	}

	@Override
	public void onSetAttributeResult(Context context, int errorCode, String attribute) {
	}

}
