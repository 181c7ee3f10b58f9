/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON over HTTP on the served okhttp 3: post(url).bodyJson(object).execute(Type.class, callback)
 * sends the object as JSON and parses the answer into Type with Gson. Timeouts are in seconds.
 */
public class WeOkHttp {

    public static final int ERR_NETWORK = 1;
    public static final int ERR_HTTP = 2;
    public static final int ERR_PARSE = 3;

    private static final String TAG = "WeHttp";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Config config = new Config();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public Config config() {
        return config;
    }

    public BodyReq post(String url) {
        return new BodyReq(url);
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public class Config {
        private long connectTimeout = 10;
        private long readTimeout = 10;
        private long writeTimeout = 10;
        private WeLog.Level level = WeLog.Level.NONE;

        public Config timeout(long connect, long read, long write) {
            synchronized (WeOkHttp.this) {
                connectTimeout = connect;
                readTimeout = read;
                writeTimeout = write;
                client = null;
            }
            return this;
        }

        public Config log(WeLog.Level level) {
            this.level = level;
            return this;
        }
    }

    public class BodyReq implements WeReq {
        private final String url;
        private String json = "{}";

        BodyReq(String url) {
            this.url = url;
        }

        public BodyReq bodyJson(Object body) {
            json = gson.toJson(body);
            return this;
        }

        public <T> void execute(final Class<T> type, final WeReq.WeCallback<T> callback) {
            callback.onStart(this);
            if (config.level == WeLog.Level.BODY) {
                Log.d(TAG, "--> POST " + url + " " + json);
            }
            final Call call;
            try {
                Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
                call = client().newCall(request);
            } catch (IllegalArgumentException e) {
                fail(callback, ERR_NETWORK, 0, "bad url: " + url, new IOException(e));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    fail(callback, ERR_NETWORK, 0, e.getMessage(), e);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    String body;
                    try {
                        body = response.body() != null ? response.body().string() : "";
                    } catch (IOException e) {
                        fail(callback, ERR_NETWORK, response.code(), e.getMessage(), e);
                        return;
                    } finally {
                        response.close();
                    }
                    if (config.level == WeLog.Level.BODY) {
                        Log.d(TAG, "<-- " + response.code() + " " + url + " " + body);
                    }
                    if (!response.isSuccessful()) {
                        fail(callback, ERR_HTTP, response.code(), response.message(), null);
                        return;
                    }
                    final T result;
                    try {
                        result = gson.fromJson(body, type);
                    } catch (JsonParseException e) {
                        fail(callback, ERR_PARSE, response.code(), e.getMessage(), null);
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(BodyReq.this, result);
                            callback.onFinish();
                        }
                    });
                }
            });
        }

        private <T> void fail(final WeReq.WeCallback<T> callback, final int type, final int code,
                              final String msg, final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(BodyReq.this, type, code, msg, e);
                    callback.onFinish();
                }
            });
        }
    }
}
