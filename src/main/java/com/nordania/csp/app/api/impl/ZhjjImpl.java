/*
 * Wraps a set of server endpoints as asynchronous Volley POST calls, one method per endpoint, each
 * sending the caller's parameters and reporting back through an IHttpResult. Every method takes
 * the same path: it builds a StringRequest to MyConfig.getWebSite() plus an endpoint path,
 * supplies the form fields from StringUtil.getEncryptParams when the body is built, and hands the
 * request to the queue held by BaseApplication. On a reply, StringUtil.jsonData turns the body
 * into a map, and for most endpoints Gson then decodes the string under "data" into a bean or bean
 * list stored under an extra key. The callback gets true with that map whenever a reply arrives,
 * or false with a resource string on a Volley error, plus an integer code (1, 2 or 3) that is the
 * same on both paths of one method. The class holds no state, so calls are independent and may
 * overlap.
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
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.bean.zhjj.CheckItem;
import com.nordania.csp.app.bean.zhjj.ExpertMyNotice;
import com.nordania.csp.app.bean.zhjj.GongGao;
import com.nordania.csp.app.bean.zhjj.HuiYi;
import com.nordania.csp.app.bean.zhjj.MyCheck;
import com.nordania.csp.app.bean.zhjj.MyFanKuiInfo;
import com.nordania.csp.app.bean.zhjj.MyNotice;
import com.nordania.csp.app.bean.zhjj.PingFen;
import com.nordania.csp.app.bean.zhjj.Street;
import com.nordania.csp.app.bean.zhjj.WuYeInfo;
import com.nordania.csp.app.bean.zhjj.WuYeMap;
import com.nordania.csp.app.bean.zhjj.ZhengGai;
import com.nordania.csp.app.bean.zhjj.ZhengGaiInfo;
import com.nordania.csp.app.bean.zhjj.ZhuJianHome;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields. Each method builds a fresh request and listener pair, and the only shared things
 * it touches are the application-wide queue and configuration, reached through static calls.
 */
public class ZhjjImpl implements IZhjj {
    /**
     * @Description (街道作用)获取主页面
     */
    @Override
    public void getjsindex(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Builds a POST to the GETJSINDEX path under the configured site base. The method returns
        // right after queuing, and the result reaches the caller only later through callBack,
        // never as a return value.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSINDEX,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Starting with an empty map means a successful callback always receives a
                        // non-null map. An empty body skips parsing entirely, so the caller then
                        // sees success with a map that holds no keys at all.
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            // The map returned by StringUtil.jsonData replaces the local one.
                            // Whatever keys it yields from the body are what the caller receives,
                            // with the decoded bean added on top.
                            map = StringUtil.jsonData(null, map, response);
                            // The value under "data" is used as JSON text for a second decoding
                            // pass. When jsonData stores no such key, the lookup yields null and
                            // the check below skips decoding.
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                // A new Gson is made for each reply. Gson keeps no per-call state,
                                // so the decoded result does not depend on earlier replies.
                                Gson gson = new Gson();
                                // Decoded as one object rather than a list, so data is expected to
                                // hold a single JSON object here.
                                ZhuJianHome result = gson.fromJson(data, ZhuJianHome.class);
                                // Stored under "zhuJianHome", and callers should treat a missing
                                // key as no data. The raw "data" string stays in the map beside
                                // the bean, since nothing removes it.
                                map.put("zhuJianHome", result);
                            }
                        }
                        // The raw body is logged after decoding, even when it was empty or nothing
                        // was decoded, so the reply can be compared with the delivered map.
                        Logger.i("getjsindex", response);
                        // Success here only means an HTTP reply arrived. Any server-side status is
                        // left inside the map for callers to inspect. Code 1 matches the error
                        // path below, so a shared callback can tell responses apart.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes network failures, timeouts and error statuses here. The third
                // argument is a localized message string, not a map, so a caller must check the
                // boolean before casting the payload.
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                // Logged after the callback has already run.
                Logger.i("getjsindex", error);
            }
        }) {
            // This anonymous subclass exists only to supply getParams. Volley's default gives no
            // fields, so without it the POST would carry no form body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for the form fields when it builds the POST body, so params is read
                // at send time rather than when this method runs. Changing the map after the call
                // can alter what is sent. The fields sent are the map StringUtil.getEncryptParams
                // returns, not params directly.
                return StringUtil.getEncryptParams(params);
            }
        };
        // Nothing is sent until the request joins the application's queue. The request object is
        // not returned, so callers cannot cancel it from here.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Same request shape as the index call, against the GETJSNOTICELIST path, with the data string
     * decoded as a list of MyNotice.
     */
    @Override
    public void getjsnoticelist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSNOTICELIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                // A TypeToken carries the element type past Java's generic
                                // erasure; passing ArrayList.class instead would make Gson fill
                                // the list with generic maps rather than MyNotice objects. A data
                                // string of "[]" that gets past the emptiness check yields an
                                // empty list, so the key can be present with zero items.
                                ArrayList<MyNotice> result = gson.fromJson(data, new TypeToken<ArrayList<MyNotice>>() {
                                }.getType());
                                // Stored under "notices", the same key and element type that
                                // getJsEmployeeNoticeList uses, so the same list-reading code can
                                // handle either reply.
                                map.put("notices", result);
                            }
                        }
                        Logger.i("getjsnoticelist", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjsnoticelist", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)运营整改
     */
    @Override
    public void getjstablelist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Requests the GETJSTABLELIST path and decodes data into ZhengGai items. The request and
        // callback flow is the same as in the other list calls.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSTABLELIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<ZhengGai> result = gson.fromJson(data, new TypeToken<ArrayList<ZhengGai>>() {
                                }.getType());
                                // Put under "zhengGais". When data is absent the key is missing
                                // rather than mapped to an empty list, so callers must handle both
                                // absence and zero items.
                                map.put("zhengGais", result);
                            }
                        }
                        Logger.i("getjstablelist", response);
                        // Code 1 differs from the detail call (2) and the feedback call (3) of
                        // this group, so a callback shared by all three can tell their replies
                        // apart by code.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjstablelist", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)运营整改详情
     */
    @Override
    public void getjstablebackdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Fetches one record from the GETJSTABLEBACKDETAIL path. Unlike the list call, it decodes
        // data as a single ZhengGaiInfo object.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSTABLEBACKDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ZhengGaiInfo result = gson.fromJson(data, ZhengGaiInfo.class);
                                // Stored under "zhengGaiInfo" next to the keys jsonData produced,
                                // including the undecoded "data" string.
                                map.put("zhengGaiInfo", result);
                            }
                        }
                        Logger.i("getjstablebackdetail", response);
                        // Code 2 on both paths separates this detail reply from the list (1) and
                        // feedback (3) calls.
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjstablebackdetail", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)运营整改反馈
     */
    @Override
    public void getjstableback(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Posts feedback to the GETJSTABLEBACK path. There is no data decoding, so the caller
        // receives exactly the map StringUtil.jsonData builds from the body.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSTABLEBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            // When the body is empty, jsonData is skipped and the empty map is
                            // still reported as a success.
                            map = StringUtil.jsonData(null, map, response);
                        }
                        Logger.i("getjstableback", response);
                        // Code 3 on both paths, shared with jsnoticeback and jsEmployeeNoticeBack.
                        callBack.result(true, 3, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjstableback", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The feedback content travels only through params, read when Volley builds the
                // body.
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)通告反馈详情页
     */
    @Override
    public void jsnoticebackdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Reads one feedback record from the JSNOTICEBACKDETAIL path and decodes data as a single
        // MyFanKuiInfo.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.JSNOTICEBACKDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                MyFanKuiInfo result = gson.fromJson(data, MyFanKuiInfo.class);
                                // The "myFanKuiInfo" key and code 2 match
                                // jsEmployeeNoticeBackDetail, so either reply can be read with the
                                // same lookup.
                                map.put("myFanKuiInfo", result);
                            }
                        }
                        Logger.i("jsnoticebackdetail", response);
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("jsnoticebackdetail", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)通告反馈
     */
    @Override
    public void jsnoticeback(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Submits feedback to the JSNOTICEBACK path. Like getjstableback, it skips data decoding
        // and reports code 3.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.JSNOTICEBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            // Any server status or message comes only from the keys jsonData
                            // extracts, since nothing is added here.
                            map = StringUtil.jsonData(null, map, response);
                        }
                        Logger.i("jsnoticeback", response);
                        callBack.result(true, 3, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("jsnoticeback", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)公告列表
     */
    @Override
    public void getjsaffichelist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Loads the GETJSAFFICHELIST path and decodes data as a GongGao list. Flow and codes
        // follow the other list calls.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSAFFICHELIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass is needed for the same erasure
                                // reason as in the notice list; a plain class literal would lose
                                // the GongGao element type.
                                ArrayList<GongGao> result = gson.fromJson(data, new TypeToken<ArrayList<GongGao>>() {
                                }.getType());
                                // The "gongGaos" key is absent whenever data is missing or empty.
                                map.put("gongGaos", result);
                            }
                        }
                        Logger.i("getjsaffichelist", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjsaffichelist", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (街道)会议列表
     */
    @Override
    public void getjsvideolist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Loads the GETJSVIDEOLIST path. Data becomes a HuiYi list, reported with code 1.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSVIDEOLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<HuiYi> result = gson.fromJson(data, new TypeToken<ArrayList<HuiYi>>() {
                                }.getType());
                                // Stored under "huiYis". A reply whose data holds three entries
                                // yields a list of size 3 here.
                                map.put("huiYis", result);
                            }
                        }
                        Logger.i("getjsvideolist", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjsvideolist", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * SI部分
     */

    /**
     * @Description (专家)获取专家主页面
     */
    @Override
    public void zgetjsindex(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Although it mirrors getjsindex in name, this call to the ZGETJSINDEX path decodes data
        // as a list of MyCheck, not a single home object.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZGETJSINDEX,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<MyCheck> result = gson.fromJson(data, new TypeToken<ArrayList<MyCheck>>() {
                                }.getType());
                                // Stored under "checks". A reply whose data holds two entries
                                // yields a list of size 2.
                                map.put("checks", result);
                            }
                        }
                        Logger.i("zgetjsindex", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zgetjsindex", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)获取所有街道
     */
    @Override
    public void street(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Fetches the STREET path with code 2 on both paths, unlike the code 1 used by
        // zsearchjsitem, so replies from the two can be told apart by code.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.STREET,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<Street> result = gson.fromJson(data, new TypeToken<ArrayList<Street>>() {
                                }.getType());
                                // The "streets" key holds the decoded Street list.
                                map.put("streets", result);
                            }
                        }
                        Logger.i("street", response);
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("street", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)获取指定街道物业列表
     */
    @Override
    public void zsearchjsitem(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Queries the ZSEARCHJSITEM path. Which street is searched depends entirely on the fields
        // the caller puts in params, as nothing is added here.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZSEARCHJSITEM,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<CheckItem> result = gson.fromJson(data, new TypeToken<ArrayList<CheckItem>>() {
                                }.getType());
                                // Uses the same "checkItems" key and CheckItem type as
                                // getjsitemlist, so both replies can be read by the same list
                                // code.
                                map.put("checkItems", result);
                            }
                        }
                        Logger.i("zsearchjsitem", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zsearchjsitem", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)获取对应物业项目考核表
     */
    @Override
    public void zgetjstable(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Loads the ZGETJSTABLE path and decodes data into PingFen entries under "pingFens".
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZGETJSTABLE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<PingFen> result = gson.fromJson(data, new TypeToken<ArrayList<PingFen>>() {
                                }.getType());
                                map.put("pingFens", result);
                            }
                        }
                        Logger.i("zgetjstable", response);
                        // zsubmitjstable also uses code 1, so a callback shared between loading
                        // and submitting this table cannot tell the two replies apart by code
                        // alone.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zgetjstable", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)提交考核项目评分
     */
    @Override
    public void zsubmitjstable(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Submits to the ZSUBMITJSTABLE path without decoding data. It reports code 1, unlike the
        // 3 used by the other calls that skip decoding.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZSUBMITJSTABLE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            // The delivered map is exactly what jsonData returns for the body.
                            map = StringUtil.jsonData(null, map, response);
                        }
                        Logger.i("zsubmitjstable", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zsubmitjstable", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Any values being submitted reach the server only through params.
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)物业项目考核表详情
     */
    @Override
    public void zgetjsitemdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Reads the ZGETJSITEMDETAIL path and decodes data as a single WuYeInfo object.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZGETJSITEMDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                WuYeInfo result = gson.fromJson(data, WuYeInfo.class);
                                // Uses the same "wuYeInfo" key and class as getjsitemdetail. Both
                                // report code 1, unlike the 2 used by the other detail calls.
                                map.put("wuYeInfo", result);
                            }
                        }
                        Logger.i("zgetjsitemdetail", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zgetjsitemdetail", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)获取对应物业考核列表
     */
    @Override
    public void zgetjsitem(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Loads the ZGETJSITEM path and decodes data into WuYeMap entries.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.ZGETJSITEM,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<WuYeMap> result = gson.fromJson(data, new TypeToken<ArrayList<WuYeMap>>() {
                                }.getType());
                                // Stored under "wuYeMaps". As elsewhere, the key is present only
                                // when data passed the emptiness check.
                                map.put("wuYeMaps", result);
                            }
                        }
                        Logger.i("zgetjsitem", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("zgetjsitem", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * BO部分
     */

    /**
     * @Description (读取街道物业列表)
     */
    @Override
    public void getjsitemlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Requests the GETJSITEMLIST path. The reply is decoded exactly like zsearchjsitem's, into
        // CheckItem objects under "checkItems".
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSITEMLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<CheckItem> result = gson.fromJson(data, new TypeToken<ArrayList<CheckItem>>() {
                                }.getType());
                                map.put("checkItems", result);
                            }
                        }
                        Logger.i("getjsitemlist", response);
                        // Code 1 on both paths, the same as zsearchjsitem.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjsitemlist", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (BO)物业详情
     */
    @Override
    public void getjsitemdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Reads the GETJSITEMDETAIL path. Data becomes one WuYeInfo under "wuYeInfo", the same
        // reply shape as zgetjsitemdetail.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSITEMDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                WuYeInfo result = gson.fromJson(data, WuYeInfo.class);
                                map.put("wuYeInfo", result);
                            }
                        }
                        Logger.i("getjsitemdetail", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getjsitemdetail", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 专家通告部分
     */

    /**
     * @Description (专家)首页通告
     */
    @Override
    public void getJsEmployeeIndexNotice(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Fetches the GETJSEMPLOYEEINDEXNOTICE path. Here data is a JSON object that wraps the
        // notice in a "tongzhi" field, so it is unwrapped with org.json before Gson decodes the
        // inner part.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSEMPLOYEEINDEXNOTICE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                // JSONException is a checked exception, so the unwrapping must sit
                                // in a try block. Only that exception type is caught here.
                                try {
                                    // Throws JSONException when data is not a JSON object, for
                                    // example when it is an array.
                                    JSONObject object = new JSONObject(data);
                                    // isNull is true both when "tongzhi" is missing and when it
                                    // holds JSON null. Either case leaves "notice" out of the map.
                                    if (!object.isNull("tongzhi")) {
                                        // getString on a nested object returns that object's JSON
                                        // text, which Gson then decodes into ExpertMyNotice.
                                        String noticeObj = object.getString("tongzhi");
                                        Gson gson = new Gson();
                                        ExpertMyNotice result = gson.fromJson(noticeObj, ExpertMyNotice.class);
                                        // Stored under "notice", while the raw "data" string with
                                        // its wrapper also stays in the map.
                                        map.put("notice", result);
                                    }
                                } catch (JSONException e) {
                                    // A data string that is not a JSON object is only printed.
                                    // Execution falls through to the success callback, which then
                                    // delivers the map without a "notice" key.
                                    e.printStackTrace();
                                }
                            }
                        }
                        Logger.i("getJsEmployeeIndexNotice", response);
                        // Code 2 on both paths keeps this home-page notice apart from the notice
                        // list's code 1.
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getJsEmployeeIndexNotice", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)最新通告列表
     */
    @Override
    public void getJsEmployeeNoticeList(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Loads the GETJSEMPLOYEENOTICELIST path and decodes data as MyNotice items, the same
        // shape getjsnoticelist produces.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETJSEMPLOYEENOTICELIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                ArrayList<MyNotice> result = gson.fromJson(data, new TypeToken<ArrayList<MyNotice>>() {
                                }.getType());
                                map.put("notices", result);
                            }
                        }
                        Logger.i("getJsEmployeeNoticeList", response);
                        // Code 1 here, against 2 for the index notice, lets a callback that
                        // receives both tell them apart.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("getJsEmployeeNoticeList", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)通告反馈
     */
    @Override
    public void jsEmployeeNoticeBack(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Submits feedback to the JSEMPLOYEENOTICEBACK path. There is no data decoding, and it
        // reports code 3 on both paths.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.JSEMPLOYEENOTICEBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                        }
                        Logger.i("jsEmployeeNoticeBack", response);
                        // An empty reply still arrives here as success with an empty map.
                        callBack.result(true, 3, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("jsEmployeeNoticeBack", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * @Description (专家)通告反馈结果
     */
    @Override
    public void jsEmployeeNoticeBackDetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Reads the JSEMPLOYEENOTICEBACKDETAIL path. Data becomes one MyFanKuiInfo under
        // "myFanKuiInfo" with code 2, matching jsnoticebackdetail.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.JSEMPLOYEENOTICEBACKDETAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(null, map, response);
                            String data = (String) map.get("data");
                            if (!TextUtil.isEmpty(data)) {
                                Gson gson = new Gson();
                                MyFanKuiInfo result = gson.fromJson(data, MyFanKuiInfo.class);
                                map.put("myFanKuiInfo", result);
                            }
                        }
                        Logger.i("jsEmployeeNoticeBackDetail", response);
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance()
                        .getString(R.string.tx49_text));
                Logger.i("jsEmployeeNoticeBackDetail", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // As with every call here, the map captured from the caller is read only when
                // Volley builds the body, not when this method is called.
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }
}
