/*
 * Fetches home-screen data from the server and reports each result as (success flag, request code,
 * payload): a map on success, the tx49_text string on failure. Five methods send GET requests with
 * encrypted parameters appended to the URL. Two send POST requests with encrypted parameters in
 * the body. The GET handlers parse the response with org.json, pull a named array out of the
 * nested "data" object and turn it into a typed list with Gson. The POST handlers let
 * StringUtil.jsonData flatten the response first, then turn its "data" entry into one object.
 */
package com.nordania.csp.app.api.impl;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.bean.AllType;
import com.nordania.csp.app.bean.city_service.CityServic;
import com.nordania.csp.app.bean.DepartmentType;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.app.bean.FNewIndex;
import com.nordania.csp.app.bean.Findex;
import com.nordania.csp.app.bean.News;
import com.nordania.csp.app.bean.NewsType;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; each call builds and queues its own request, so calls can overlap and their
 * callbacks may arrive in any order. fservice, fbusiness, fcatalog and fnewslist all report code
 * 1, so a single callback shared among them cannot tell them apart by code alone.
 */
public class HomeImpl implements IHome {
    @Override
    public void fservice(LinkedHashMap<String, String> linkedHashMap, final IHttpResult httpResult) {

        //加密参数
        Map<String, String> encryptParams = StringUtil.getEncryptParams(linkedHashMap);
        //拼接请求地址
        String URL = StringUtil.appendGetUrl(encryptParams, MyConfig.getWebSite() + MyConfig.FSERVICE);
        // The URL is fixed here at call time, with the encrypted parameters already in its query
        // string. The empty anonymous body overrides nothing, so unlike the POST methods below no
        // parameters travel in a request body.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Starts empty, so an empty response, or one without a non-null "data", is still
                // reported as success with no keys.
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either case skips parsing without any error.
                        if (!json.isNull("data")) {
                            // getString yields the nested value's text, which is parsed again as a
                            // JSONObject. If "data" holds an array or a plain string instead of an
                            // object, the constructor throws JSONException and the catch below
                            // reports failure.
                            String data = json.getString("data");
                            JSONObject json2 = new JSONObject(data);
                            if (!json2.isNull("service")) {
                                String service = json2.getString("service");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime, so Gson builds CityServic objects rather than
                                // untyped maps.
                                ArrayList<CityServic> cList = gson.fromJson(service, new TypeToken<ArrayList<CityServic>>() {
                                }.getType());
                                map.put("cList", cList);
                            }
                            // imageRootPath is read independently of "service", so the map may
                            // hold either key without the other.
                            if (!json2.isNull("imageRootPath")) {
                                map.put("imageRootPath", json2.getString("imageRootPath"));
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException is reported as a failure with the tx49_text string, the
                        // same as a network error, so a success never carries a partial map.
                        e.printStackTrace();
                        httpResult.result(false, 1,
                                BaseApplication.getInstance().getString(R.string.tx49_text));
                        return;
                    }
                }
                // Logging runs only on the success path; a JSONException returns before reaching
                // it.
                Logger.i("服务分类", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("服务分类", volleyError);
                httpResult.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };

        // The request runs asynchronously; this method returns before either listener fires.
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * linkedHashMap is final because the response listener reads its "type" entry when the
     * response arrives, after this method has returned. Changing that entry in the meantime
     * changes which list type is built.
     */
    @Override
    public void fbusinesstype(final LinkedHashMap<String, String> linkedHashMap, final IHttpResult httpResult) {

        //加密参数
        Map<String, String> encryptParams = StringUtil.getEncryptParams(linkedHashMap);
        //拼接请求地址
        String URL = StringUtil.appendGetUrl(encryptParams, MyConfig.getWebSite() + MyConfig.FBUSINESSTYPE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (!json.isNull("data")) {
                            String data = json.getString("data");
                            JSONObject json2 = new JSONObject(data);
                            if (!json2.isNull("typelist")) {
                                String typelist = json2.getString("typelist");
                                // "1" builds DepartmentType elements; any other value, including a
                                // missing type, builds AllType. For example, {type=1} yields
                                // ArrayList<DepartmentType>, while {type=2} or {} yields
                                // ArrayList<AllType>. Both lists go under "typesList", so the
                                // caller must remember what it requested to cast correctly.
                                if ("1".equals(linkedHashMap.get("type"))) {
                                    Gson gson = new Gson();
                                    ArrayList<DepartmentType> typesList = gson.fromJson(typelist, new TypeToken<ArrayList<DepartmentType>>() {
                                    }.getType());
                                    map.put("typesList", typesList);
                                } else {
                                    Gson gson = new Gson();
                                    ArrayList<AllType> typesList = gson.fromJson(typelist, new TypeToken<ArrayList<AllType>>() {
                                    }.getType());
                                    map.put("typesList", typesList);
                                }
                            }
                            if (!json2.isNull("imageRootPath")) {
                                map.put("imageRootPath", json2.getString("imageRootPath"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Code 2 is used on both paths and is the only code among the GET methods
                        // that no other method shares.
                        httpResult.result(false, 2,
                                BaseApplication.getInstance().getString(R.string.tx49_text));
                        return;
                    }
                }
                Logger.i("事项类型", response);
                httpResult.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("事项类型", volleyError);
                httpResult.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void fbusiness(LinkedHashMap<String, String> linkedHashMap, final IHttpResult httpResult) {

        //加密参数
        Map<String, String> encryptParams = StringUtil.getEncryptParams(linkedHashMap);
        //拼接请求地址
        String URL = StringUtil.appendGetUrl(encryptParams, MyConfig.getWebSite() + MyConfig.FBUSINESS);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (!json.isNull("data")) {
                            String data = json.getString("data");
                            JSONObject json2 = new JSONObject(data);
                            // Only "list" is extracted; unlike fservice and fbusinesstype,
                            // imageRootPath is not copied, so the map holds at most the key
                            // "fList".
                            if (!json2.isNull("list")) {
                                String list = json2.getString("list");
                                Gson gson = new Gson();
                                ArrayList<FBusinessItem> fList = gson.fromJson(list, new TypeToken<ArrayList<FBusinessItem>>() {
                                }.getType());
                                map.put("fList", fList);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Failure carries code 1, the same code as success, matching the error
                        // listener below.
                        httpResult.result(false, 1,
                                BaseApplication.getInstance().getString(R.string.tx49_text));
                        return;
                    }
                }
                Logger.i("fbusiness", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("fbusiness", volleyError);
                httpResult.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void fcatalog(LinkedHashMap<String, String> linkedHashMap, final IHttpResult httpResult) {

        //加密参数
        Map<String, String> encryptParams = StringUtil.getEncryptParams(linkedHashMap);
        //拼接请求地址
        String URL = StringUtil.appendGetUrl(encryptParams, MyConfig.getWebSite() + MyConfig.FCATALOG);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (!json.isNull("data")) {
                            String data = json.getString("data");
                            JSONObject json2 = new JSONObject(data);
                            // The catalog array becomes NewsType objects under "newTypes", the
                            // only key this handler can produce.
                            if (!json2.isNull("catalog")) {
                                String catalog = json2.getString("catalog");
                                Gson gson = new Gson();
                                ArrayList<NewsType> newTypes = gson.fromJson(catalog, new TypeToken<ArrayList<NewsType>>() {
                                }.getType());
                                map.put("newTypes", newTypes);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResult.result(false, 1,
                                BaseApplication.getInstance().getString(R.string.tx49_text));
                        return;
                    }
                }
                Logger.i("新闻分类", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("新闻分类", volleyError);
                httpResult.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void fnewslist(LinkedHashMap<String, String> linkedHashMap, final IHttpResult httpResult) {

        //加密参数
        Map<String, String> encryptParams = StringUtil.getEncryptParams(linkedHashMap);
        //拼接请求地址
        String URL = StringUtil.appendGetUrl(encryptParams, MyConfig.getWebSite() + MyConfig.FNEWSLIST);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (!json.isNull("data")) {
                            String data = json.getString("data");
                            JSONObject json2 = new JSONObject(data);
                            // An absent or null newslist leaves the map empty while success is
                            // still reported with code 1.
                            if (!json2.isNull("newslist")) {
                                String newslist = json2.getString("newslist");
                                Gson gson = new Gson();
                                ArrayList<News> news = gson.fromJson(newslist, new TypeToken<ArrayList<News>>() {
                                }.getType());
                                map.put("news", news);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResult.result(false, 1,
                                BaseApplication.getInstance().getString(R.string.tx49_text));
                        return;
                    }
                }
                Logger.i("新闻列表", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("新闻列表", volleyError);
                httpResult.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * params is final because Volley reads it through getParams when the body is built, after this
     * method returns.
     */
    @Override
    public void findex(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FINDEX, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(result)) {
                    // jsonData's returned map replaces the empty one and becomes the payload. The
                    // cast that follows requires jsonData to have stored "data" as a String.
                    map = StringUtil.jsonData(null, map, result);
                    String data = (String) map.get("data");
                    // With empty or absent data the map carries no "findex" entry but is still
                    // reported as success with code 8. Otherwise the whole data text is mapped
                    // onto one Findex.
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        Findex findex = gson.fromJson(data, Findex.class);
                        map.put("findex", findex);
                    }
                }
                Logger.i("findex", result);
                httpResult.result(true, 8, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResult.result(false, 8, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("findex", volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The same encryption as the GET methods, but the result goes into the POST body
                // instead of the URL.
                return StringUtil.getEncryptParams(params);
            }
        };

        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void fnewindex(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FNEWINDEX, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(result)) {
                    map = StringUtil.jsonData(null, map, result);
                    String data = (String) map.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        // The FNewIndex goes under the same "findex" key that findex uses for a
                        // Findex. A shared callback must use the request code, 9 here versus 8, to
                        // know which class to cast to.
                        FNewIndex findex = gson.fromJson(data, FNewIndex.class);
                        map.put("findex", findex);
                    }
                }
                Logger.i("fnewindex", result);
                httpResult.result(true, 9, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failure reuses code 9 and passes the tx49_text string, not a map, as the
                // payload.
                httpResult.result(false, 9, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fnewindex", volleyError);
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
