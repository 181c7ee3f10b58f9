/*
 * While running, sends a watch-live heartbeat through PublicImpl.jsWatchLive every
 * MyConfig.WATCH_LIVE_BEAT_TIME seconds whenever the network is available. It uses one JobExecutor
 * loop, which onDestroy stops.
 */
package com.nordania.csp.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.raltafen.cetcpush.JobExecutor;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.StringUtil;

import java.util.LinkedHashMap;

public class WatchLiveBeatService extends Service{

    /**
     * Volatile so the worker thread sees onDestroy's false; null counts as not started.
     */
    volatile Boolean isStartService ;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command starts the loop. onDestroy ends it after its current
        // sleep.
        if (Boolean.TRUE.equals(isStartService)) {
            return super.onStartCommand(intent, flags, startId);
        }
        isStartService = true;
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (isStartService){
                    if(BaseApplication.getInstance().isNetworkAvailable()){
                        jsWatchLive();
                    }
                    // The sleep follows each beat, so the first heartbeat is sent at once. A beat
                    // time of 10 gives a 10000 ms pause.
                    SystemClock.sleep(MyConfig.WATCH_LIVE_BEAT_TIME*1000);
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        isStartService = false;
        super.onDestroy();
    }


    /**
     * 观看直播心跳接口
     */
    private void jsWatchLive(){
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // id is omitted when watchLiveId is null or empty, but token is always sent, even if
        // empty.
        if(!TextUtils.isEmpty(BaseApplication.getInstance().watchLiveId)){
            params.put("id", BaseApplication.getInstance().watchLiveId);
        }
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // appendSystemParams adds the shared system parameters before the request is made.
        ip.jsWatchLive(StringUtil.appendSystemParams(params,this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
