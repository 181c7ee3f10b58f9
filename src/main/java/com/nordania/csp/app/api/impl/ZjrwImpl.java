/*
 * Queries event-related server endpoints with Volley POST requests and passes the parsed results
 * to an IHttpResult callback. Every request takes its form parameters from
 * StringUtil.getEncryptParams(map) and flattens the response with StringUtil.jsonData. fjsevent
 * and fjsevent2 then use Gson to turn the "data" string into a list of TaskBean, fjseventdetail
 * turns it into one TaskBeanInfo, and fjseventback keeps only the flattened map. A network error
 * sends a message string in place of a map.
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
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZjrw;
import com.nordania.csp.app.bean.zjrw.TaskBean;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ZjrwImpl implements IZjrw {
    
    
    
	@Override
	public void fjsevent(final Activity activity, final LinkedHashMap<String, String> map,final IHttpResult callBack) {
        // The POST body comes from getParams below, which Volley reads when the request is sent,
        // not when this method runs.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FJSEVENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    	Map<String, Object> valueMap = new HashMap<>();
                    	// An empty response still reports success, with an empty map.
                    	if (!TextUtils.isEmpty(response)) {
                    		valueMap = StringUtil.jsonData(null, valueMap, response);
                    		// The cast expects jsonData to store "data" as a String or to leave it
                    		// absent.
                    		String data = (String) valueMap.get("data");
                    		if (!TextUtil.isEmpty(data)) {
                    			// The list is stored under "taskBeans" only when data is
                    			// non-empty, so callers must allow for that key to be missing even
                    			// when the flag is true.
                    			valueMap.put("taskBeans", ((ArrayList<TaskBean>) new Gson().fromJson(data, new TypeToken<ArrayList<TaskBean>>() {
                    			}.getType())));
                    		}
                    	}
                    	Logger.i("fjsevent",response);
                        // Code 1 is shared with fjsevent2, so the code does not show which of the
                        // two responded.
                        callBack.result(true, 1, valueMap);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	// On failure the payload is a localized String, not a map, so it must not be cast
            	// to Map.
            	callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
            	Logger.i("fjsevent",error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map is read lazily when the body is built, so the caller must leave it
                // unchanged until the request has been sent.
                return StringUtil.getEncryptParams(map);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    

	}
	
	@Override
	public void fjsevent2(final Activity activity, final LinkedHashMap<String, String> map,final IHttpResult callBack) {
		// Apart from the FJSEVENT2 endpoint and the log tag, this request, its parsing and its
		// callback codes match fjsevent.
		StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FJSEVENT2,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> valueMap = new HashMap<>();
						if (!TextUtils.isEmpty(response)) {
		                    		valueMap = StringUtil.jsonData(null, valueMap, response);
		                    		String data = (String) valueMap.get("data");
		                    		if (!TextUtil.isEmpty(data)) {
		                    			// As in fjsevent, "taskBeans" is absent when data is
		                    			// empty.
		                    			valueMap.put("taskBeans", ((ArrayList<TaskBean>) new Gson().fromJson(data, new TypeToken<ArrayList<TaskBean>>() {
		                    			}.getType())));
		                    		}
						}
						Logger.i("fjsevent2",response);
						callBack.result(true, 1, valueMap);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
				Logger.i("fjsevent2",error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return StringUtil.getEncryptParams(map);
			}
		};
		BaseApplication.getInstance().addToRequestQueue(request);

	}
	
	@Override
	public void fjseventdetail(final Activity activity, final LinkedHashMap<String, String> map,final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FJSEVENTDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    	Map<String, Object> valueMap = new HashMap<>();
                    	if (!TextUtils.isEmpty(response)) {
                    		valueMap = StringUtil.jsonData(null, valueMap, response);
                    		String data = (String) valueMap.get("data");
                    		if (!TextUtil.isEmpty(data)) {
                    			// Here data must hold a single JSON object, which Gson maps onto
                    			// one TaskBeanInfo stored under "beanInfo".
                    			valueMap.put("beanInfo", (new Gson().fromJson(data, TaskBeanInfo.class)));
                    		}
                    	}
                    	Logger.i("fjseventdetail",response);
                        // Code 2 is reported on both success and failure for this request.
                        callBack.result(true, 2, valueMap);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
            	Logger.i("fjseventdetail",error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    

	}
	
	@Override
	public void fjseventback(final Activity activity, final LinkedHashMap<String, String> map,final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FJSEVENTBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    	Map<String, Object> valueMap = new HashMap<>();
                    	if (!TextUtils.isEmpty(response)) {
                    		// No field beyond what jsonData produces is extracted from this
                    		// response.
                    		valueMap = StringUtil.jsonData(null, valueMap, response);
                    	}
                    	Logger.i("fjseventback",response);
                        // Code 3 marks this response, on success and on failure alike.
                        callBack.result(true, 3, valueMap);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
            	Logger.i("fjseventback",error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(map);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    

	}
}
