/*
 * Base for signed JSON POST requests sent through OkGo. post gets the URL, then the body from
 * setParamJson, then the headers from setHeaders, in that order, because subclasses build their
 * signed headers while making the body. A success body goes to parseResult, and a failed request's
 * exception goes to onNetError.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public abstract class BaseRemote {
    public static final String TAG = "BaseRemote";

    public void post() {
        //1. 构造请求url
        final String url = setUrl();
        // Throws on the caller's thread, before setParamJson runs or any request is sent.
        if (url == null || url.isEmpty()) {
            throw new RuntimeException("URL is null or empty");
        }
        //2. 构造请求参数
        final JSONObject params = setParamJson();
        //3. 构造请求头
        final HttpHeaders httpHeaders = setHeaders();
        //4. 发起请求
        OkGo.<String>post(url).headers(httpHeaders)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "URL:" + url + "结果: response received");
                        // The body is passed on raw; each subclass parses it and decides what
                        // counts as failure.
                        parseResult(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d(TAG, "URL:" + url + "结果:" + response.message());
                        onNetError(response.getException());
                    }
                });
    }

    //*****************************抽象方法********************////
    protected abstract void onNetError(Throwable throwable);

    @NonNull
    protected abstract String setUrl();

    /**
     * Called before setHeaders, so implementations may prepare header state here.
     */
    protected abstract JSONObject setParamJson();

    protected abstract HttpHeaders setHeaders();

    protected abstract void parseResult(String response);


}
