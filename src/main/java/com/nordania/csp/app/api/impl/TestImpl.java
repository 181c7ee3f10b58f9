/*
 * Fetches a goods list from the server with a Volley GET request and hands the parsed fields to an
 * IHttpResult callback. The request parameters are encoded into the URL, and the response body is
 * read directly as a JSON object, with goodsList turned into Test beans by Gson.
 */
package com.nordania.csp.app.api.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ITest;
import com.nordania.csp.app.bean.Test;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestImpl implements ITest {
    @Override
    public void getChoiceGoods(LinkedHashMap<String, String> map, final IHttpResult callBack) {
        // Because this is a GET request, the parameters from getEncryptParams are appended to the
        // URL instead of being sent in a body.
        String url = StringUtil.appendGetUrl(
                StringUtil.getEncryptParams(map),
                MyConfig.getWebSite()+ MyConfig.GET_CHOICE_GOODS);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> valueMap = new HashMap<String, Object>();
                        try {
                            // The whole response is parsed as one JSON object here, with no call
                            // to StringUtil.jsonData, so only the four keys below reach the map.
                            JSONObject obj = new JSONObject(response);
                            if (!obj.isNull("goodsList")) {
                                JSONArray recordJa = obj.getJSONArray("goodsList");
                                Gson gson = new Gson();
                                // The JSON key goodsList is stored under "gList", and the
                                // TypeToken lets Gson build an ArrayList<Test> even though generic
                                // types are erased at runtime.
                                valueMap.put("gList", (ArrayList<Test>) gson.fromJson(recordJa.toString(), new TypeToken<ArrayList<Test>>() {
                                }.getType()));
                            }
                            if (!obj.isNull("totalItems")) {
                                // getString also turns numbers into text, so totalItems 12 is
                                // stored as "12".
                                valueMap.put("totalItems", obj.getString("totalItems"));
                            }
                            if (!obj.isNull("typeName")) {
                                valueMap.put("typeName", obj.getString("typeName"));
                            }
                            if (!obj.isNull("typeId")) {
                                valueMap.put("typeId", obj.getString("typeId"));
                            }
                        } catch (JSONException e) {
                            // On a JSONException the keys already stored stay in the map and
                            // success is still reported, so callers must allow for any key to be
                            // missing.
                            e.printStackTrace();
                        }
                        Logger.i("商品列表数据", response);
                        callBack.result(true, 1, valueMap);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("商品列表数据", error);
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
