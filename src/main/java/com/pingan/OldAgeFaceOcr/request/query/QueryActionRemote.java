/*
 * Asks the server for the configured liveness actions, sending an empty JSON body through the
 * BaseRemote hooks. A network error or a response that does not parse becomes FAIL_MSG. A "Y"
 * resultFlag passes the whole response string to the listener; any other flag passes the server's
 * message.
 */
package com.pingan.OldAgeFaceOcr.request.query;

import android.support.annotation.NonNull;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONObject;

/**
 * @description 查询接口
 */

public class QueryActionRemote extends BaseRemote {
    private HttpHeaders mHeaders;

    private OnQueryListener listener;

    private  static  String FAIL_MSG="查询失败";


    /**
     * Returns this so calls can be chained; with no listener set, results are dropped silently.
     */
    public QueryActionRemote setOnQueryListener(OnQueryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onNetError(Throwable throwable) {
        if(listener!=null) listener.onQueryError(FAIL_MSG);
    }

    @Override
    protected void parseResult(String s) {
        // Success only when resultFlag is exactly "Y". A missing flag reads as "" through
        // optString and goes to the error path with the server message, which may itself be "".
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultFlag = jsonObject.optString("resultFlag");
            if (resultFlag.equals("Y")) {
                if (listener != null)
                    listener.onQuerySuccess(s);
            } else {
                String message = jsonObject.optString("message");
                if(listener!=null) listener.onQueryError(message);
            }
        } catch (Exception e) {
            if(listener!=null) listener.onQueryError(FAIL_MSG);
        }
    }


    @Override
    protected JSONObject setParamJson() {
        // This endpoint takes no parameters, so the body is an empty object.
        return new JSONObject();
    }

    @Override
    protected HttpHeaders setHeaders() {
        // Headers are rebuilt on each call: a JSON content type, plus the login name and password
        // sent as headers rather than in the body.
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        mHeaders.put("loginName", "admin");
        mHeaders.put("passWord", "YOUR_PASSWORD");


        return mHeaders;
    }

    @NonNull
    @Override
    protected String setUrl() {
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3F1ZXJ5U2RrQWN0aW9uSW5mbw==");
    }
}
