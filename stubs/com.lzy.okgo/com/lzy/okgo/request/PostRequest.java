/* Stand-in for OkGo 3.x (com.lzy.okgo, not served), on the served okhttp 3: only the members this app calls, written from its callers. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A POST whose body is the JSON given to upJson (an empty body when none is given). */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject == null ? null : jsonObject.toString();
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newBuilder() {
        return new okhttp3.Request.Builder().post(RequestBody.create(JSON, json == null ? "" : json));
    }
}
