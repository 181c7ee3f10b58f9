/*
 * Sends HTTP requests to several server endpoints and reports each outcome through an IHttpResult
 * callback. uploadFile3 posts a multipart body with xUtils, while the other four methods queue
 * Volley POST requests whose form parameters come from StringUtil.getEncryptParams(map). Each
 * success handler turns the response string into a Map<String, Object> with StringUtil.jsonData,
 * and getdiscernId also copies fields out of the nested "data" JSON. Every call returns at once,
 * and the result arrives later through the callback. A network failure sends the caller a message
 * string in place of a map.
 */
package com.nordania.csp.app.api.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPension;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Each callback is invoked as result(ok, code, payload), where the payload is a Map<String,
 * Object> when ok is true and a String from R.string.tx49_text when ok is false, so callers must
 * check the flag before casting the payload.
 */
public class PensionImpl implements IPension {
    @Override
    public void uploadFile3(Context context,RequestParams params, String requestData, final IHttpResult callBack) {
        // requestData is concatenated into the query string exactly as given, so it must already
        // be URL-safe; an unescaped '&' or '#' would split or cut the query.
        params.setUri(MyConfig.getWebSite() + MyConfig.UPLOADFILE3+"?request_data="+requestData);
        // Multipart mode sends the body parameters already held in params, which the caller fills
        // before this call, as multipart/form-data rather than as a form-encoded body.
        params.setMultipart(true);
        // The post runs asynchronously: this method returns at once, and only the CommonCallback
        // below delivers the outcome.
        org.xutils.x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body is reported as success with an empty map.
                if (TextUtil.isEmpty(result)) {
                    callBack.result(true, 9, new HashMap<String, Object>());
                    return;
                }
                Map<String, Object> valueMap = new HashMap<>();
                // The Context is cast to Activity here, so passing a non-Activity context such as
                // the application context throws ClassCastException inside this success handler.
                valueMap = StringUtil.jsonData((Activity) context, valueMap, result);
                Logger.i("uploadFile3", result);
                // Code 9 is reported on both the empty-body path and this path, so the caller
                // cannot tell them apart by the code.
                callBack.result(true, 9, valueMap);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the payload is a localized String, not a map.
                callBack.result(false, 9, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("uploadFile3", ex.toString());
            }

            // Cancellation is handled here instead of in onError, and because this body is empty a
            // cancelled upload never reaches callBack.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getdiscerncode(final Activity activity, final LinkedHashMap<String, String> map, final IHttpResult callBack) {
        // The POST body comes from getParams below, which Volley form-encodes when the request is
        // sent.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETDISCERNCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> valueMap = new HashMap<>();
                // An empty response still counts as success and delivers an empty map.
                if (!TextUtils.isEmpty(result)) {
                    // Unlike getdiscernId and getdiscern, this passes null instead of the activity
                    // as the first argument of jsonData.
                    valueMap = StringUtil.jsonData(null, valueMap, result);
                }
                Logger.i("getdiscerncode", result);
                // Code 3 is also used by getdiscern and getdiscerncode2, so the code alone does
                // not tell these three responses apart.
                callBack.result(true, 3, valueMap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getdiscerncode", error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams only when it builds the body, which is after this method
                // has returned, so the caller must not change map until the request has been sent.
                return StringUtil.getEncryptParams(map);
            }

        };
        // Once the request is added to the application's queue, the listeners above deliver its
        // result.
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void getdiscernId(final Activity activity, final LinkedHashMap<String, String> map, final IHttpResult callBack) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETDISCERNID, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> valueMap = new HashMap<>();
                if (!TextUtils.isEmpty(result)) {
                    valueMap = StringUtil.jsonData(activity, valueMap, result);
                    // The cast expects jsonData to store "data" as a String or to leave it absent;
                    // an absent value is null, and the isEmpty check below skips it.
                    String data = (String) valueMap.get("data");
                    if (!TextUtil.isEmpty(data)) {
                        try {
                            // Example: data {"id":"7","name":"A"} adds id "7" and name "A" to the
                            // top level of the map, and no address key, because each field is
                            // copied only when it is present and not JSON null.
                            JSONObject json=new JSONObject(data);
                            if(!json.isNull("id")){
                                valueMap.put("id", json.getString("id"));
                            }
                            if (!json.isNull("address")) {
                                valueMap.put("address", json.getString("address"));
                            }
                            if (!json.isNull("name")) {
                                valueMap.put("name", json.getString("name"));
                            }
                        } catch (JSONException e) {
                            // If data is not valid JSON, any fields already copied stay in the map
                            // and the callback below still reports success.
                            e.printStackTrace();
                        }
                    }
                }
                Logger.i("getdiscernId", result);
                // Callers read the flattened id, address and name keys from this map, and each one
                // may be missing.
                callBack.result(true, 1, valueMap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getdiscernId", error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void getdiscern(final Activity activity, final LinkedHashMap<String, String> map, final IHttpResult callBack) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETDISCERN, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> valueMap = new HashMap<>();
                if (!TextUtils.isEmpty(result)) {
                    valueMap = StringUtil.jsonData(activity, valueMap, result);
                }
                Logger.i("getdiscern", result);
                // This shares code 3 with getdiscerncode and getdiscerncode2.
                callBack.result(true, 3, valueMap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getdiscern", error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }
    @Override
    public void getdiscerncode2(final Activity activity, final LinkedHashMap<String, String> map, final IHttpResult callBack) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETDISCERNCODE2, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> valueMap = new HashMap<>();
                if (!TextUtils.isEmpty(result)) {
                    // As in getdiscerncode, null is passed to jsonData instead of the activity.
                    valueMap = StringUtil.jsonData(null, valueMap, result);
                }
                Logger.i("getdiscerncode2", result);
                callBack.result(true, 3, valueMap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getdiscerncode2", error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void getdiscern2(final Activity activity, final LinkedHashMap<String, String> map, final IHttpResult callBack) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETDISCERN2, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> valueMap = new HashMap<>();
                if (!TextUtils.isEmpty(result)) {
                    valueMap = StringUtil.jsonData(activity, valueMap, result);
                }
                Logger.i("getdiscern2", result);
                // Code 4 is used only by this method in this class.
                callBack.result(true, 4, valueMap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 4, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getdiscern2", error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
