/*
 * Downloads an APK with xUtils and mirrors the download in a system notification. The constructor
 * fetches the NotificationManager and, on Android O and later, registers the channel that
 * setCompatBuilder later attaches. notify_progress configures the one shared builder and starts a
 * POST download into the app's APK save path. Each progress callback then rebuilds the
 * notification and reposts it through sent under the same ID, so it updates in place. On
 * completion the listener receives the file and all of the app's notifications are cancelled.
 */
package com.nordania.csp.app.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.config.MyConfig;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NewApi")
public class NotifyUtil {
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    private int NOTIFICATION_ID;
    private NotificationManager nm;
    private Notification.Builder cBuilder;
    private Context mContext;
    private Notification notification;


    /**
     * notify_id is the ID every sent() call posts under, so another instance using the same ID
     * replaces this one's notification.
     */
    public NotifyUtil(Context context, int notify_id) {
        NOTIFICATION_ID = notify_id;
        mContext = context;
        nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            if (nm != null) {
                nm.createNotificationChannel(notificationChannel);
            }
        }
        cBuilder = new Notification.Builder(mContext);
    }

    private static final int FLAG = 0x4;

    /**
     * Fills the single builder reused by every later post. The flags combine bitwise: sound plus
     * vibration gives DEFAULT_SOUND | DEFAULT_VIBRATE, and all three false gives 0, meaning no
     * default sound, vibration or light.
     */
    private void setCompatBuilder(PendingIntent pendingIn, int icon, String ticker, String title, String text, boolean playSound, boolean playVibrate, boolean playLight) {
        if (null != pendingIn)
            cBuilder.setContentIntent(pendingIn);
        cBuilder.setSmallIcon(icon);
        cBuilder.setTicker(ticker);
        cBuilder.setContentTitle(title);
        cBuilder.setContentText(text);
        cBuilder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must name the channel created in the constructor, since O and later only show
            // notifications posted to an existing channel.
            cBuilder.setChannelId(PUSH_CHANNEL_ID);
        }
        cBuilder.setAutoCancel(true);
        cBuilder.setPriority(Notification.PRIORITY_MAX);
        int defaults = 0;
        if (playSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (playVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (playLight) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        cBuilder.setDefaults(defaults);
    }

    PendingIntent pendingIn;
    int requestCode = (int) SystemClock.uptimeMillis();

    /**
     * The APK is saved as name + ".apk" under the save directory, with auto-rename off so the path
     * stays exactly that. A null pendingIn just leaves no content intent. listener must be
     * non-null, because the callbacks call it without a check.
     */
    public void notify_progress(final Context context, PendingIntent pendingIn, int icon, String ticker, String title, String text, boolean playSound, boolean playVibrate, boolean playLight, String url, String name, final DownLoadListener listener) {
        this.pendingIn = pendingIn;
        setCompatBuilder(pendingIn, icon, ticker, title, text, playSound, playVibrate, playLight);
        String strPath = MyConfig.getApkSavePath(context) + File.separator + name + ".apk";
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(strPath);
        params.setAutoRename(false);
        x.http().post(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                // Sets a full bar regardless of the last progress reported by onLoading.
                cBuilder.setContentText("下载完成").setProgress(100, 100, false);
                sent();
                listener.OnSuccess(result);
                // Cancels every notification of the app right after posting the completed one,
                // this one included.
                clearNotificationMsg();
                Logger.i("下载", "onStart: 下载完成");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The notification keeps its last progress state; only the listener learns of the
                // failure.
                listener.onFailure(ex, "下载失败");
                Logger.i("下载", "onStart: 下载失败" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Logger.i("下载", "onStart: 开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Logger.i("下载", "onLoading:" + "总共: " + total + "已下" + current);
                // Sizes are narrowed to int for the bar. For example, total 5242880 and current
                // 1048576 show a bar one fifth full.
                cBuilder.setContentText("下载中").setProgress((int) total, (int) current, false);
                sent();
            }
        });
    }

    /**
     * Assigning flags replaces whatever flags the builder produced with auto-cancel alone.
     * Reposting the same ID updates the existing notification instead of adding another.
     */
    private void sent() {
        notification = cBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(NOTIFICATION_ID, notification);
    }

    public void clear() {
        // Cancels all of the app's notifications, not only NOTIFICATION_ID.
        nm.cancelAll();
    }

    /*Notification 下载监听*/
    public interface DownLoadListener {

        void OnSuccess(File file);

        void onFailure(Throwable ex, String msg);

    }

    DownLoadListener listener;

    public void setOnDownLoadListener(DownLoadListener api) {
        this.listener = api;
    }

    /**
     * Static and based on the application context, so it can be called without an instance.
     */
    public static void clearNotificationMsg() {
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

}
