/*
 * Periodically uploads accumulated usage statistics while the service is alive. A single
 * JobExecutor loop calls msyscount every MyConfig.MSYSCOUNT_TIME seconds whenever the network is
 * available. msyscount serialises BaseApplication's Statistics list with Gson into a "list"
 * parameter, sends it through PublicImpl.msyscount, and then clears the list.
 */
package com.nordania.csp.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.Statistics;
import com.raltafen.cetcpush.JobExecutor;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserHeartBeatService extends Service implements IHttpResult {

    /**
     * Volatile so the worker thread sees the false written by onDestroy. It starts as null, which
     * Boolean.TRUE.equals treats as not started.
     */
    volatile Boolean isStartService ;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command submits the loop. onDestroy clears this flag, so the loop
        // ends after its current sleep.
        if (Boolean.TRUE.equals(isStartService)) {
            return super.onStartCommand(intent, flags, startId);
        }
        isStartService = true;
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (isStartService){
                    if(BaseApplication.getInstance().isNetworkAvailable()){
                        msyscount();
                    }
                    // Sleeps in milliseconds, so an MSYSCOUNT_TIME of 30 gives 30000 ms. The first
                    // upload happens immediately, before the first sleep.
                    SystemClock.sleep(MyConfig.MSYSCOUNT_TIME*1000);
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
     * 信息统计接口
     */
    private void msyscount(){
        ArrayList<Statistics> statisticses = BaseApplication.getInstance().getStatisticses();
        Logger.i("信息统计接口","start= "+statisticses.size());
        if(statisticses != null &&statisticses.size() != 0){
            IPublic ip = new PublicImpl();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            Gson gson = new Gson();
            // The TypeToken supplies the generic list type, so Gson serialises each element as
            // Statistics.
            String json = gson.toJson(statisticses,new TypeToken<ArrayList<Statistics>>() {}.getType());
            params.put("list",json);
            Logger.i("信息统计接口",json);
            ip.msyscount(StringUtil.appendSystemParams(params,this));
            // Cleared as soon as the send call returns, without waiting for a response through
            // result.
            BaseApplication.getInstance().cleartStatisticses();
            Logger.i("信息统计接口","end= "+json);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void result(Object... objs) {
        // Expects objs[0] to be a Boolean success flag and objs[2] a map. The map is read but
        // nothing is done with it.
        if((Boolean)objs[0]){
            Map<String, String> status = (Map<String, String>)objs[2];
            if(status != null){
                status.size();
            }
        }
    }


}
