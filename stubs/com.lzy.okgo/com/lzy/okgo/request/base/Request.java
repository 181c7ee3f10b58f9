/* Stand-in for OkGo 3.x (com.lzy.okgo, not served), on the served okhttp 3: only the members this app calls, written from its callers. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * One request being set up; execute sends it through OkGo's client, tries again on network
 * failure up to OkGo's retry count, converts the answer with the callback and reports on the
 * main thread. A non-2xx answer is an error.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    /** The okhttp request with method and body. */
    protected abstract okhttp3.Request.Builder newBuilder();

    protected okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = newBuilder().url(url);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /**
     * Sends the request. The callback's own type decides the body type, so OkGo.get(url) without
     * a type argument takes a StringCallback too.
     */
    public void execute(AbsCallback<?> callback) {
        start(callback);
    }

    private <X> void start(AbsCallback<X> callback) {
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(callback, Response.<X>error(null, null, e), false);
            return;
        }
        send(OkGo.getInstance().getOkHttpClient(), request, callback, OkGo.getInstance().getRetryCount());
    }

    private <X> void send(final OkHttpClient client, final okhttp3.Request request,
                          final AbsCallback<X> callback, final int retriesLeft) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    send(client, request, callback, retriesLeft - 1);
                } else {
                    deliver(callback, Response.<X>error(null, null, e), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                X body = null;
                Throwable failure = null;
                try {
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    failure = t;
                } finally {
                    raw.close();
                }
                if (failure == null && raw.isSuccessful()) {
                    deliver(callback, Response.success(body, raw), true);
                } else {
                    if (failure == null) {
                        failure = new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    deliver(callback, Response.error(body, raw, failure), false);
                }
            }
        });
    }

    private <X> void deliver(final AbsCallback<X> callback, final Response<X> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
