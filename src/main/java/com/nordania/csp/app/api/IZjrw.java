/*
 * Declares four callback-style operations, each taking an Activity, an ordered string parameter
 * map and an IHttpResult, and returning nothing, so results arrive only through the callback.
 */
package com.nordania.csp.app.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IZjrw {
    //事件
    void fjsevent(Activity activity, LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //事件
    void fjsevent2(Activity activity, LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //服务器返回
    void fjseventback(Activity activity, LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //服务器返回
    void fjseventdetail(Activity activity, LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
}
