/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.mbank.wehttp;

import java.io.IOException;

/** A request made with WeOkHttp. */
public interface WeReq {

    /**
     * Told on the main thread: onStart, then onSuccess with the parsed answer or onFailed, then
     * onFinish. onFailed's type is WeOkHttp.ERR_NETWORK (no answer; the IOException is given),
     * ERR_HTTP (answer code not 2xx) or ERR_PARSE (the body isn't the expected JSON).
     */
    interface WeCallback<T> {
        void onStart(WeReq request);

        void onSuccess(WeReq request, T result);

        void onFailed(WeReq request, int errType, int httpCode, String msg, IOException e);

        void onFinish();
    }
}
