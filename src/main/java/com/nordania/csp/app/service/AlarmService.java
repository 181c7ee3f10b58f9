/*
 * Checks once, shortly after start, whether a package other than this app is in the foreground. If
 * so, it shows a toast and exits the app through AppManager. onStartCommand stores the service as
 * context, posts alarmRunnable 50 ms later on a Handler, then calls stopSelf. The runnable reads
 * the foreground package with getCurrentPkgName on API 21 and above, and from the top running task
 * below that.
 */
package com.nordania.csp.app.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.nordania.csp.app.utils.AppManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 检测当前页面是否被其他应用覆盖劫持，被劫持时退出应用
 */
public class AlarmService extends Service {
    /**
     * Set on the first start command, so later starts of the same instance do not post the check
     * again.
     */
    boolean isStart = false;
    Handler handler = new Handler();

    Runnable alarmRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ActivityManager.RunningTaskInfo cinfo = tasks.get(0);
                String shortClassName = cinfo.topActivity.getShortClassName();
                String topActivityClassName = cinfo.topActivity.getClassName();
                String packageName = cinfo.topActivity.getPackageName();
            }
            int version = 0;
            // Build.VERSION.SDK is a string. If it fails to parse, version stays 0 and the
            // running-task path is used.
            try {
                version = Integer.valueOf(Build.VERSION.SDK);
            } catch (NumberFormatException e) {
            }
            String runningActivityName = "";
            if (version >= 21) {
                runningActivityName = getCurrentPkgName(context);
            } else {
                runningActivityName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
            // A null result (no matching foreground process) skips the exit, so only a known,
            // different package triggers it.
            if (runningActivityName != null && !runningActivityName.equals(context.getPackageName())) {
                Toast.makeText(getApplicationContext(),"当前页面已被覆盖劫持，已为你退出应用！",Toast.LENGTH_LONG).show();
                AppManager.getAppManager().AppExit(getApplicationContext());
            }
        }
    };

    /**
     * Null until onStartCommand runs; the runnable reads it, so it must be assigned before the
     * runnable is posted.
     */
    Context context = null;

    /**
     * Android 5.0以上通过 ActivityManager.getRunningAppProcesses() 获取前台进程名
     *
     * @param context
     * @return 前台进程名，未找到时为null
     */
    public static String getCurrentPkgName(Context context) {
        String currentApp = null;
        Field processStateField = null;
        try {
            // processState is read by reflection. If the lookup fails the field stays null, getInt
            // below throws and is caught, state stays null, and no process matches.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = mActivityManager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo currentInfo = null;
        // Returns the processName of the first process that is IMPORTANCE_FOREGROUND with
        // processState equal to 2, or null if none qualifies.
        for (int i = 0; i < appList.size(); i++) {
            ActivityManager.RunningAppProcessInfo app = appList.get(i);
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    state = processStateField.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == 2) {
                    currentInfo = app;
                    break;
                }
            }
        }
        if (currentInfo != null) {
            currentApp = currentInfo.processName;
        }
        return currentApp;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!isStart) {
            isStart = true;
            context = this;
            // context is assigned just above, so it is set before the runnable can run.
            handler.postDelayed(alarmRunnable,50);
            stopSelf();
        }
        return START_STICKY;
    }
}
