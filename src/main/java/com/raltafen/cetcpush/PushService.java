/*
 * Runs a background client for a push server. On start it takes or restores three account values,
 * then a register thread POSTs them and passes a 200 reply to handler. handler reads attributeSn
 * from that reply, broadcasts SEND, and starts a ping thread. The ping thread reconnects each
 * second, sends attributeSn, and forwards MSGS: lines through handlerMsg as PUSH broadcasts. Both
 * threads retry after failures while isStartService holds, which onDestroy clears.
 */
package com.raltafen.cetcpush;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	private static final String TAG = "ExampleService";

	/**
	 * Set by handler from the register reply's data value; once non-empty, handler takes the ping
	 * path instead of registering again.
	 */
	static String attributeSn = "";

	private static PushReceiver receiver;

	/**
	 * One Intent is reused for both SEND and PUSH broadcasts, so extras put for one action stay on
	 * it for later broadcasts of the other.
	 */
	static Intent intent = new Intent();

	static String applicationSn = "";
	static String individualUser = "";
	static String deviceToken = "";
	/**
	 * Set to 1 by each register thread and to 2 by each ping thread.
	 */
	static Integer stage = 0;

	/**
	 * Cleared only by onDestroy; the ping loop and both retry paths check it before going on.
	 */
	volatile Boolean isStartService;

	/**
	 * Makes only the first start command of this instance launch registration.
	 */
	private boolean registerStarted = false;

	private String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJf2SQV5AE3dxqRSK97l7AmjF43PO4HKvvVI/8pFyl0xmMM2xZ+RmNXRswtknjPuTL1soOFgsnEdkJv5rxv7s3re2+0bAvN/qSapoqdALCCmyUuCzULJ0OwqJ6IBVjZtXKCrLRFMkWMHhk3is6ZdT7ProI57y4+f8JD4+zZ9efQwIDAQAB";

	/**
	 * Bound to the looper of the thread that created the service, so register replies are handled
	 * there and not on the network thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:

				String content = (String) msg.obj;
				if ("" != content && content != null) {
					List<String> strs = new ArrayList<String>();
					// getList wraps the reply in brackets, so a reply of one object gives one map;
					// for example {"data":"abc"} sets attributeSn to "abc". A list of any other
					// size leaves attributeSn as it was.
					List<Map<String, String>> list = getList(content);
					if (list != null && list.size() > 0) {
						if (list.size() != 1) {

						} else {
							Iterator it = list.iterator();
							while (it.hasNext()) {
								Map<String, String> mapF = (Map<String, String>) it.next();
								attributeSn = mapF.get("data");
							}
						}
					}
				}

				// With an attributeSn from this or an earlier reply, pinging starts and SEND is
				// broadcast; otherwise registration is tried again with the stored account values.
				if (attributeSn != null && !"".equals(attributeSn)) {
					sendRequestWithHttpClientPing(attributeSn);
					intent.setAction("android.intent.action.SEND");
					intent.setPackage(getPackageName());
					intent.putExtra("attributeSn", attributeSn);
					sendBroadcast(intent);
				} else {
					sendRequestWithHttpClientRregister(applicationSn, individualUser, deviceToken);
				}

				System.out.println("attributeSn-------" + attributeSn);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends each MSGS: line from the ping thread as a PUSH broadcast limited to this package,
	 * where PushReceiver reads the content extra.
	 */
	private Handler handlerMsg = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String content = (String) msg.obj;
				System.out.print("handlerMsg" + content);
				intent.setAction("android.intent.action.PUSH");
				intent.setPackage(getPackageName());
				intent.putExtra("content", content);
				sendBroadcast(intent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each call, including each retry, starts a new thread, so retries run one after another on
	 * fresh threads and not in a loop.
	 */
	public void sendRequestWithHttpClientRregister(final String applicationSn, final String individualUser,
			final String deviceToken) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				stage = 1;
				HttpClient httpCient = new DefaultHttpClient();
				HttpResponse httpReponse;

				HttpPost httpPost = null;
				try {
					httpPost = new HttpPost(DES2.decode(
							"P8r3/il4Bqq1ONOK0bDwr/Omo5xSkfCx0TzOEqf+H9If3ohpDJkwcPEzEqbcCRFQ"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 使用NameValuePair来保存要传递的Post参数

				try {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);

					// 添加要传递的参数
					params.add(new BasicNameValuePair("applicationSn", DES2.encode(applicationSn)));
					// Each of the three values goes through DES2.encode before it is sent as a
					// form field.
					params.add(new BasicNameValuePair("individualUser", DES2.encode(individualUser)));
					params.add(new BasicNameValuePair("deviceToken", DES2.encode(deviceToken)));
					httpPost.setEntity(new UrlEncodedFormEntity(params));
					// 30 s to connect and 60 s to wait for data; a timeout throws into the retry
					// branch below.
					httpCient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000); // 请求超时
					httpCient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000); // 读取超时

					// 得到httpResponse对象
					httpReponse = httpCient.execute(httpPost);

					// 判断是够请求成功
					if (httpReponse.getStatusLine().getStatusCode() == 200) {
						// 获得相应信息
						String result = EntityUtils.toString(httpReponse.getEntity(), "utf-8");
						// Only a 200 reply reaches handler; any other status ends this thread
						// without a retry.
						Message message = new Message();
						if (null != result && "" != result) {
							message.what = 0;
						} else {
							message.what = -1;
						}
						message.obj = result.toString();
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// The retry delay follows PushReceiver.netFlag: 1 s if a network was last seen
					// as connected, 10 s otherwise.
					try {
						if (PushReceiver.netFlag) {
							Thread.sleep(1 * 1000);
						} else {
							Thread.sleep(10 * 1000);
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					// The retry chain stops once onDestroy has cleared isStartService.
					if (isStartService) {
						sendRequestWithHttpClientRregister(applicationSn, individualUser, deviceToken);
					}
				}

			}
		}).start();

	}

	/**
	 * Starts a thread that polls the server over short-lived socket connections until
	 * isStartService is cleared or an error occurs.
	 */
	public void sendRequestWithHttpClientPing(final String attributeSn) {
		new Thread(new Runnable() {
			@SuppressWarnings("finally")
			@Override
			public void run() {
				stage = 2;
				Socket socket = new Socket();// 创建socket对象
				BufferedReader reader = null;
				PrintWriter writer = null;
				try {
					// Each round opens a new connection, writes attributeSn with no line ending,
					// reads one reply line, closes, and waits 1 s.
					while (isStartService) {
						// 每轮都新建与服务器的Socket连接
						socket = new Socket("203.0.113.26", 18000);
						writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())),
								true);
						// 创建对该Socket连接读的BufferedReader对象
						reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

						// === 对该Socket连接的操作 ===
						writer.write(attributeSn);
						writer.flush();
						// Blocks until the server sends a line or closes the connection; a MSG_ACK
						// reply is only logged.
						String strLine = reader.readLine();
						if (null != strLine && !"".equals(strLine)) {
							if ("MSG_ACK".equals(strLine)) {
								System.out.println(strLine);
							} else if (strLine.startsWith("MSGS:")) {
								System.out.println(strLine);
								Message message = new Message();
								message.what = 0;
								message.obj = strLine.toString();
								handlerMsg.sendMessage(message);
							}
						}
						socket.close();
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				} catch (Exception e) {
					// Any socket or stream error ends the loop; after 2 s, a new ping thread takes
					// over if the service is still running.
					try {
						Thread.sleep(2 * 1000);
						System.out.println("断网间隔2秒重连");
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					if (isStartService) {
						sendRequestWithHttpClientPing(attributeSn);
					}
				} finally {
					// Runs on a normal exit too, and closes whatever the last round opened.
					try {
						if (reader != null) {
							reader.close();
						}
						if (writer != null) {
							writer.close();
						}
						socket.close();// 关闭Socket连接
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

			}
		}).start();

	}

	@Override
	public void onCreate() {
		// Marks the service as running for the worker threads before the receiver is registered.
		isStartService = true;
		Log.i(TAG, "ExampleService-onCreate");
		super.onCreate();
		regReceiver();
	}

	/**
	 * One PushReceiver is kept in a static field and reused across service instances. It also
	 * receives the per-minute TIME_TICK broadcast, so netFlag is refreshed at least once a minute
	 * while it is registered.
	 */
	public void regReceiver() {
		if (receiver == null) {
			receiver = new PushReceiver();
		}
		IntentFilter filter = new IntentFilter("android.intent.action.TIME_TICK");
		filter.addAction("android.intent.action.PUSH");
		filter.addAction("android.intent.action.SEND");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		Log.i(TAG, "ExampleService-onStart");
		super.onStart(intent, startid);

	}

	/**
	 * Reads the line that saveAccount wrote to the private file androidit.txt back into the three
	 * static account values.
	 */
	public void loadAccount() {
		File file = new File("data/data/com.raltafen.cetcpush/info.txt");
		try {
			FileInputStream fis = this.openFileInput("androidit.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			String mString = br.readLine();
			br.close();
			// For example "abc##u1##tok" gives applicationSn "abc", individualUser "u1" and
			// deviceToken "tok". A line with fewer parts throws after the earlier values are set,
			// and a missing file leaves all three unchanged.
			String[] mStrings = mString.split("##");
			applicationSn = mStrings[0];
			individualUser = mStrings[1];
			deviceToken = mStrings[2];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * MODE_PRIVATE replaces the file's contents, and a null value is written as the text null.
	 */
	public void saveAccount(String applicationSn, String individualUser, String deviceToken) {
		File file = new File("data/data/com.raltafen.cetcpush/info.txt");
		try {
			FileOutputStream fos = this.openFileOutput("androidit.txt", MODE_PRIVATE);
			fos.write((applicationSn + "##" + individualUser + "##" + deviceToken).getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "ExampleService-onStartCommand-");
		// A null intent keeps the static values from earlier starts.
		if (intent != null) {
			Log.i(TAG, "ExampleService-onStartCommand-intent");
			applicationSn = intent.getStringExtra("applicationSn");
			individualUser = intent.getStringExtra("individualUser");
			deviceToken = intent.getStringExtra("deviceToken");
		}
		// A usable applicationSn (not empty and not the text null) is saved; otherwise the values
		// saved by an earlier start are loaded.
		if (null != applicationSn && !"".equals(applicationSn) && !"null".equals(applicationSn)) {
			saveAccount(applicationSn, individualUser, deviceToken);
		} else {
			Log.i(TAG, "ExampleService-onStartCommand-null");
			loadAccount();
		}
		if (!registerStarted) {
			registerStarted = true;
			// The pooled task only spawns the register thread and returns, so it holds a
			// JobExecutor thread just briefly.
			JobExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "ExampleService-onStartCommand-+");
					sendRequestWithHttpClientRregister(applicationSn, individualUser, deviceToken);
				}
			});
		}

		// 0 is Service.START_STICKY_COMPATIBILITY.
		return 0;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "ExampleService-onBind");
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "ExampleService-onDestroy");
		// Running loops and retries end at their next check of this flag; a ping thread blocked in
		// readLine keeps waiting for the server until then.
		isStartService = false;

		unregisterReceiver(receiver);
	}

	/**
	 * 将json格式的字符串转换为一个List<Map<String,String>> 的对象
	 */
	public List<Map<String, String>> getList(String jsonStr) {
		// If the bracketed text fails to parse, null is returned. If an element is not an object,
		// the maps built so far are returned.
		List<Map<String, String>> list = null;
		try {
			JSONArray array = new JSONArray("[" + jsonStr + "]");
			list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < array.length(); ++i) {
				list.add(getMap(array.getJSONObject(i).toString()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 将json字符串转换成一个Map<String,String>对象
	 */
	public static Map<String, String> getMap(String jsonString) {
		// Each value becomes its toString form, so {"data":5} maps data to "5" and nested objects
		// stay as JSON text; invalid JSON returns null.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);

			Iterator<String> keyIter = jsonObject.keys();
			String key;
			String value;
			Map<String, String> valueMap = new HashMap<String, String>();
			while (keyIter.hasNext()) {
				key = (String) keyIter.next();
				value = jsonObject.get(key).toString();
				valueMap.put(key, value);
			}
			return valueMap;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

}
