/*
 * Sends two POST requests through the application-wide Volley queue and reports each outcome to an
 * IHttpResult. Each method targets the configured site address plus an endpoint constant. It
 * supplies the caller's parameters through getParams after StringUtil.getEncryptParams, then
 * queues the request. On success StringUtil.jsonData turns the raw response into a map; on a
 * network error the callback gets false and a localized message.
 */
package com.nordania.csp.app.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IFSH;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FSHImpl implements IFSH {

    @Override
    public void queryNTaxInf(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        // The callback's integer (1 here, 2 in addOrder) is the same on success and failure, so
        // one IHttpResult serving both requests can tell their answers apart.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.QUERYNTAXINF, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> map = new HashMap<String, Object>();
                // An empty response still counts as success and hands over an empty map, so
                // callers must check for missing keys rather than trust the flag alone.
                if (!TextUtils.isEmpty(result)) {
                    map = StringUtil.jsonData(null, map, result);
                }
                Logger.i("queryNTaxInf", result);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the third argument is a String, not a map, so a callback must check
                // the boolean before casting.
                httpResult.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("queryNTaxInf", volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, at send time, so changes made to
                // params after queuing can still be sent.
                return StringUtil.getEncryptParams(params);
            }
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void addOrder(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.ADDORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(result)) {
                    map = StringUtil.jsonData(null, map, result);
                }
                Logger.i("addOrder", result);
                httpResult.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResult.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("addOrder", volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
