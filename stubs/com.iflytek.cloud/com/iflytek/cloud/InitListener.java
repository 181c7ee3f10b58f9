/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud;

/** Told once, on the main thread, whether a recogniser or synthesiser is ready (ErrorCode.SUCCESS). */
public interface InitListener {
    void onInit(int code);
}
