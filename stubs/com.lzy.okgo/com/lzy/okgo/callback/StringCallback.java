/* Stand-in for OkGo 3.x (com.lzy.okgo, not served), on the served okhttp 3: only the members this app calls, written from its callers. */
package com.lzy.okgo.callback;

/** The body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
