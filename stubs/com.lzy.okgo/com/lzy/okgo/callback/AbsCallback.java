/* Stand-in for OkGo 3.x (com.lzy.okgo, not served), on the served okhttp 3: only the members this app calls, written from its callers. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Turns the raw answer into T and is told the outcome on the main thread. */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) {
            e.printStackTrace();
        }
    }

    public void onFinish() {
    }
}
