/*
 * Sends each call of the IZhangZhe interface to the backend as a Volley POST to
 * MyConfig.getWebSite() plus an endpoint constant, with the caller's parameters passed through
 * StringUtil.getEncryptParams when Volley builds the body. Every method builds a StringRequest
 * with an anonymous success listener and an anonymous error listener, then hands it to the queue
 * held by BaseApplication, so each call returns at once and reports later through IHttpResult. On
 * success a non-empty body goes through StringUtil.jsonData, and the resulting map may gain a
 * Gson-parsed bean under a method-specific key before callBack.result(true, tag, map) runs. On a
 * Volley error the callback gets false, the same tag, and the tx49_text string instead of a map.
 * The class holds no fields, so calls share only the application's request queue.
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
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.bean.MzuserCondition;
import com.nordania.csp.app.bean.zhangzhe.CanteenSend;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticPre;
import com.nordania.csp.app.bean.zhangzhe.CheckStreet;
import com.nordania.csp.app.bean.zhangzhe.MealRecord;
import com.nordania.csp.app.bean.zhangzhe.MealRecordComment;
import com.nordania.csp.app.bean.zhangzhe.MealRecordCommentInfo;
import com.nordania.csp.app.bean.zhangzhe.MealRecordInfo;
import com.nordania.csp.app.bean.zhangzhe.MealsRecordListDetail;
import com.nordania.csp.app.bean.zhangzhe.MzIndex;
import com.nordania.csp.app.bean.zhangzhe.MzcanTeenRecord;
import com.nordania.csp.app.bean.zhangzhe.Mzuser;
import com.nordania.csp.app.bean.zhangzhe.ShiTang;
import com.nordania.csp.app.bean.zhangzhe.SurroundingCanteen;
import com.nordania.csp.app.bean.zhangzhe.ZhangZheInfo;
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

/**
 * Has no state of its own, and each method is a self-contained request builder, so no call made
 * through this class depends on an earlier one.
 */
public class ZhangZheImpl implements IZhangZhe {


    /**
     * Posts to MZINDEX and, when the reply carries a non-empty data string, adds an MzIndex bean
     * under "mzIndex"; both outcomes report with tag 1. It is the only method here that declares
     * activity final. The other methods capture a non-final activity in their listeners, which
     * Java allows because the parameter is never reassigned.
     */
    @Override
    public void mzindex(final Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The URL is concatenated when the method runs, so a later change to MyConfig.getWebSite()
        // does not affect a request that has already been built.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.MZINDEX,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Starts as an empty map so that an empty body still reaches the callback
                        // as a success with no entries. For example, response "" gives
                        // result(true, 1, {}).
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            // The map returned by jsonData replaces the local one. Later lookups
                            // read "data" from it, and any key this method adds sits beside
                            // whatever jsonData put there.
                            map = StringUtil.jsonData(activity, map, response);
                            // The cast expects "data" to be held as a String, or to be absent,
                            // which gives null. That JSON text is then parsed a second time below.
                            String json = (String) map.get("data");

                            // Parsing is skipped for a missing or empty data string. In that case
                            // the callback sees no "mzIndex" key and has to check for it before
                            // use.
                            if (!TextUtil.isEmpty(json)) {
                                Gson gson=new Gson();
                                MzIndex mzIndex= gson.fromJson(json,MzIndex.class);
                                // The bean goes under its own key, and the raw "data" string stays
                                // in the map as well.
                                map.put("mzIndex",mzIndex);
                            }
                        }
                        // Logging comes after parsing, so an exception thrown by Gson above would
                        // end this listener before both the log line and the callback.
                        Logger.i("mzindex", response);
                        // Success is reported as true whatever status the reply itself carries, so
                        // the caller has to inspect the map to tell a refused request from an
                        // accepted one.
                        callBack.result(true, 1, map);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the third argument is the tx49_text string rather than a map,
                // so the callback has to branch on the boolean before casting the result. The text
                // is read through the application instance, not the passed activity.
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                // The error is logged only after the callback has returned. The VolleyError itself
                // never reaches the caller.
                Logger.i("mzindex", error);
            }

        }) {
            // Volley calls getParams when it encodes the POST body, so the params map is read at
            // send time rather than when the request is built. Entries the caller changes in
            // between are the ones that get sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The LinkedHashMap is passed on with its insertion order intact. What
                // getEncryptParams does with it is defined in StringUtil.
                return StringUtil.getEncryptParams(params);
            }

        };
        // Queueing is the last step. The method returns immediately, and both listeners run later,
        // once the queue processes the request.
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERRECORD and turns a non-empty data string into an ArrayList of MealRecord
     * stored under "mealRecords"; reports with tag 1.
     */
    @Override
    public void mzuserrecord(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERRECORD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                            String json = (String) map.get("data");
                            if (!TextUtil.isEmpty(json)) {
                                // The anonymous TypeToken subclass keeps the element type
                                // MealRecord at runtime, which ArrayList.class could not convey
                                // because of generic erasure. As a result Gson builds MealRecord
                                // objects rather than generic maps.
                                ArrayList<MealRecord> mealRecords = new Gson().fromJson(json, new TypeToken<ArrayList<MealRecord>>() {
                                }.getType());
                                // Stored even when Gson produces an empty list. For example, data
                                // "[]" passes the emptiness check and yields an empty ArrayList
                                // under "mealRecords".
                                map.put("mealRecords",mealRecords);
                            }
                        }
                        Logger.i("mzuserrecord", response);
                        // Tag 1 is shared by most methods here, so a callback that serves several
                        // of these calls cannot tell them apart by the tag alone.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure uses the same tag as success, so tag-based routing in the caller sees
                // both outcomes of this call in one place.
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzuserrecord", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSER and parses a non-empty data string as a single Mzuser object under "mzuser";
     * tag 1 on both outcomes.
     */
    @Override
    public void mzuser(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                            String json = (String) map.get("data");
                            // This check uses the TextUtil helper from the time selector library,
                            // while the response check above uses Android's TextUtils.
                            if (!TextUtil.isEmpty(json)) {

                                Gson gson=new Gson();
                                Mzuser mzuser = gson.fromJson(json, Mzuser.class);
                                map.put("mzuser", mzuser);
                            }
                        }
                        // The full response is logged here, including an empty body.
                        Logger.i("mzuser", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                // Only the log receives the VolleyError, so no status code from a failed request
                // is available to the callback.
                Logger.i("mzuser", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Each method declares its own identical getParams override, so a change to how
                // parameters are encoded has to be repeated in every method of this class.
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSEREEXPLAIN and does no parsing of its own. The callback receives exactly the
     * map built by jsonData, or an empty map for an empty body, with tag 1.
     */
    @Override
    public void mzusereexplain(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSEREEXPLAIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    // No "data" lookup follows, so whatever the reply holds is left for the caller
                    // to read from the jsonData map.
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzusereexplain", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzusereexplain", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERCANTEEN and parses data as a list of SurroundingCanteen under
     * "surroundingCanteens"; tag 1.
     */
    @Override
    public void mzusercanteen(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERCANTEEN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    // Here the data check uses Android's TextUtils.isEmpty, which treats both null
                    // and "" as empty.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson=new Gson();
                        ArrayList<SurroundingCanteen> surroundingCanteens
                                =gson.fromJson(json,new TypeToken<ArrayList<SurroundingCanteen>>(){}.getType());
                        // An empty JSON array still passes the check and puts an empty list under
                        // the key. An absent data string, by contrast, leaves the key out
                        // entirely.
                        map.put("surroundingCanteens",surroundingCanteens);
                    }
                }
                Logger.i("mzusercanteen", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzusercanteen", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to GETSTREET and parses data into a list of CheckStreet under "checkStreets"; tag 1 on
     * both outcomes.
     */
    @Override
    public void getStreet(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.GETSTREET, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    if (!TextUtils.isEmpty(json)) {
                        Gson gson=new Gson();
                        // Each array element becomes one CheckStreet. For example, data
                        // "[{...},{...}]" yields a two-element list.
                        ArrayList<CheckStreet> checkStreets
                                =gson.fromJson(json,new TypeToken<ArrayList<CheckStreet>>(){}.getType());
                        map.put("checkStreets",checkStreets);
                    }
                }
                Logger.i("getStreet", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getStreet", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZAPPKY and forwards the jsonData map unchanged with tag 1. Any field the caller
     * needs must already be present in that map.
     */
    @Override
    public void mzappky(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZAPPKY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzappky", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzappky", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENAPPLY and reports with tag 2. Unlike the data-emptiness checks elsewhere,
     * it parses only when the numeric "code" from jsonData is 0. It then parses data as a
     * ZhangZheInfo under "zhangZheInfo".
     */
    @Override
    public void mzcanteenapply(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENAPPLY,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    // The cast unboxes the Object to int, so jsonData has to store "code" as an
                    // Integer. A reply with code 1, for instance, skips parsing and reaches the
                    // callback without the "zhangZheInfo" key.
                    int code= (int) map.get("code");
                    if(code==0){
                        // Data is not checked for emptiness here. Gson's fromJson returns null for
                        // a null string, so code 0 with an absent data value stores null under
                        // "zhangZheInfo".
                        String data=(String)map.get("data");
                        Gson gson=new Gson();
                        ZhangZheInfo zhangZheInfo
                                =gson.fromJson(data,ZhangZheInfo.class);
                        map.put("zhangZheInfo",zhangZheInfo);
                    }
                }
                Logger.i("mzcanteenapply", response);
                // Tag 2 is also used by mzcanteenserach, which parses the same bean type under the
                // same key.
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path keeps tag 2, so failure and success of this call arrive under one
                // tag.
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenapply", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENREPAST and returns the jsonData map as it stands, with tag 1 on both
     * outcomes.
     */
    @Override
    public void mzcanteenrepast(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENREPAST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzcanteenrepast", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenrepast", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Follows the same flow as mzcanteenapply but against MZCANTEENSERACH: the same code-0
     * condition, the same ZhangZheInfo bean under "zhangZheInfo", and the same tag 2. Changes to
     * parsing in one method are not carried over to the other.
     */
    @Override
    public void mzcanteenserach(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSERACH,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    // Because "code" is read before "data", a non-zero code leaves the data string
                    // untouched in the map and adds nothing.
                    int code= (int) map.get("code");
                    if(code==0){
                        String data=(String)map.get("data");
                        Gson gson=new Gson();
                        ZhangZheInfo zhangZheInfo
                                =gson.fromJson(data,ZhangZheInfo.class);
                        map.put("zhangZheInfo",zhangZheInfo);
                    }
                }
                Logger.i("mzcanteenserach", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenserach", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENRECORD and logs under "mzcanteenrecord2". It parses data as one
     * MzcanTeenRecord under the short key "record", with tag 1.
     */
    @Override
    public void mzcanteenrecord2(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENRECORD,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    if (!TextUtil.isEmpty(json)) {

                        Gson gson=new Gson();
                        MzcanTeenRecord mzcanTeenRecord = gson.fromJson(json, MzcanTeenRecord.class);
                        // Callers must read this bean under "record", not under a key derived from
                        // the class name as most other methods here use.
                        map.put("record", mzcanTeenRecord);
                    }
                }
                Logger.i("mzcanteenrecord2", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenrecord2", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENRECORDDETAIL and parses data as one MealRecordInfo under "mealRecordInfo";
     * tag 1.
     */
    @Override
    public void mzcanteenrecorddetail(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENRECORDDETAIL,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    if (!TextUtil.isEmpty(json)) {

                        Gson gson=new Gson();
                        // A single JSON object is expected here. If data held a JSON array, Gson
                        // would throw rather than fill the bean.
                        MealRecordInfo mealRecordInfo = gson.fromJson(json, MealRecordInfo.class);
                        map.put("mealRecordInfo", mealRecordInfo);
                    }
                }
                Logger.i("mzcanteenrecorddetail", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenrecorddetail", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENRECORDDEL and passes the jsonData map straight through, using tag 2 rather
     * than the usual 1.
     */
    @Override
    public void mzcanteenrecorddel(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENRECORDDEL,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzcanteenrecorddel", response);
                // Tag 2 lets a shared callback tell this reply apart from tag-1 list or detail
                // replies.
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenrecorddel", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENSENDLIST and parses data as a list of CanteenSend under "canteenSends";
     * tag 1.
     */
    @Override
    public void mzcanteensendlist(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSENDLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                            String json = (String) map.get("data");
                            if (!TextUtil.isEmpty(json)) {
                                // A fresh Gson is created inline for each reply, since the class
                                // keeps no reusable instance.
                                ArrayList<CanteenSend> canteenSends = new Gson().fromJson(json, new TypeToken<ArrayList<CanteenSend>>() {
                                }.getType());
                                map.put("canteenSends",canteenSends);
                            }
                        }
                        Logger.i("mzcanteensendlist", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteensendlist", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENSENDADD and forwards the jsonData map unparsed with tag 1. Its removal
     * counterpart, mzcanteensenddel, reports with tag 2 instead.
     */
    @Override
    public void mzcanteensendadd(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSENDADD,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzcanteensendadd", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteensendadd", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENMSG and parses data as a single ShiTang under "shiTang"; tag 1.
     */
    @Override
    public void mzcanteenmsg(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENMSG, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    // Uses the library TextUtil check, as mzindex and mzuser do. Other methods in
                    // this class use Android's TextUtils for the same test.
                    if (!TextUtil.isEmpty(json)) {

                        Gson gson=new Gson();
                        ShiTang shiTang = gson.fromJson(json, ShiTang.class);
                        map.put("shiTang", shiTang);
                    }
                }
                Logger.i("mzcanteenmsg", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenmsg", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENEXPLAIN and forwards the jsonData map with tag 1. It has the same shape as
     * mzusereexplain, with no parsing step.
     */
    @Override
    public void mzcanteenexplain(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENEXPLAIN,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzcanteenexplain", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenexplain", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENSTATISTICS and parses data into a list of CanteenStatisticPre under
     * "statisticsList", with tag 1. The mealsrecord method parses the same element type but stores
     * it under "mealsrecord".
     */
    @Override
    public void mzcanteenstatistics(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSTATISTICS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                            String json = (String) map.get("data");
                            if (!TextUtil.isEmpty(json)) {
                                ArrayList<CanteenStatisticPre> statisticsList = new Gson().fromJson(json, new TypeToken<ArrayList<CanteenStatisticPre>>() {
                                }.getType());
                                // The list is stored beside the raw "data" string, so callers have
                                // access to both.
                                map.put("statisticsList",statisticsList);
                            }
                        }
                        Logger.i("mzcanteenstatistics", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenstatistics", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENSTATISTICSLIST with tag 2 and leaves the data payload as raw JSON text, so
     * the caller chooses how to parse it.
     */
    @Override
    public void mzcanteenstatisticslist(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSTATISTICSLIST,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    if (!TextUtil.isEmpty(json)) {
                        // Putting the string back under "data" keeps the value jsonData stored
                        // there. A caller reading "data" gets the JSON text, e.g. "[...]", not a
                        // parsed list.
                        map.put("data",json);
                    }
                }
                Logger.i("mzcanteenstatisticslist", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteenstatisticslist", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENSENDDEL and forwards the jsonData map unparsed with tag 2, the same tag as
     * mzcanteenrecorddel.
     */
    @Override
    public void mzcanteensenddel(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENSENDDEL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                        }
                        Logger.i("mzcanteensenddel", response);
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteensenddel", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERRECORDCOMMENT and forwards the jsonData map with tag 3. In this class that
     * tag is shared only with mzusercondition.
     */
    @Override
    public void mzuserrecordcomment(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERRECORDCOMMENT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzuserrecordcomment", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzuserrecordcomment", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERRECORDDETAIL and parses data as a MealRecordCommentInfo under the generic key
     * "info"; tag 1.
     */
    @Override
    public void mzuserrecorddetail(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERRECORDDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");

                    if (!TextUtils.isEmpty(json)) {

                        Gson gson=new Gson();
                        MealRecordCommentInfo info = gson.fromJson(json, MealRecordCommentInfo.class);
                        // The key is "info" rather than a class-derived name, so a callback must
                        // look it up by that literal.
                        map.put("info", info);
                    }
                }
                Logger.i("mzuserrecorddetail", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzuserrecorddetail", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZCANTEENCOMMENT and parses data as one MealRecordComment under
     * "mealRecordComment"; tag 1.
     */
    @Override
    public void mzcanteencomment(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZCANTEENCOMMENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(response)) {
                            map = StringUtil.jsonData(activity, map, response);
                            String json = (String) map.get("data");
                            // Android's TextUtils is used for this check, so both a null and an
                            // empty data value skip the parse.
                            if (!TextUtils.isEmpty(json)) {
                                Gson gson=new Gson();
                                MealRecordComment mealRecordComment
                                        =gson.fromJson(json,MealRecordComment.class);
                                map.put("mealRecordComment",mealRecordComment);
                            }
                        }
                        Logger.i("mzcanteencomment", response);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzcanteencomment", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERADDRESS and forwards the jsonData map unchanged with tag 1.
     */
    @Override
    public void mzuseraddress(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERADDRESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzuseraddress", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzuseraddress", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERCONDITION and parses data as a MzuserCondition under "mzuserCondition", with
     * tag 3. That bean is imported from the top-level bean package rather than the zhangzhe
     * subpackage.
     */
    @Override
    public void mzusercondition(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERCONDITION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson=new Gson();
                        MzuserCondition mzuserCondition
                                =gson.fromJson(json,MzuserCondition.class);
                        map.put("mzuserCondition",mzuserCondition);
                    }
                }
                Logger.i("mzusercondition", response);
                // Tag 3 on both outcomes lets the callback distinguish this reply from tag-1
                // replies.
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzusercondition", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MZUSERPROGRESS and forwards the jsonData map as it stands, with tag 1.
     */
    @Override
    public void mzuserprogress(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MZUSERPROGRESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mzuserprogress", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mzuserprogress", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MEALSRECORDLIST and reports with tag 5, which no other method here uses. Like
     * mzcanteenstatisticslist, it hands back data as unparsed JSON text.
     */
    @Override
    public void mealsrecordlist(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MEALSRECORDLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    // There is no emptiness check. When data is absent the lookup yields null, and
                    // null is stored under "data", so the key is present but holds null.
                    String json = (String) map.get("data");
                    map.put("data",json);
                }
                Logger.i("mealsrecordlist", response);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure also uses tag 5, so callers keyed on 5 see both outcomes.
                callBack.result(false, 5, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mealsrecordlist", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MEALSRECORDLISTDETAIL and parses data into a list of MealsRecordListDetail under
     * "lists"; tag 1.
     */
    @Override
    public void mealsrecordlistdetail(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MEALSRECORDLISTDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");
                    // Parsing runs for any non-empty response without first checking data. Gson
                    // returns null for a null string, so a reply lacking data stores null under
                    // "lists".
                    ArrayList<MealsRecordListDetail> lists=new Gson().fromJson(json,new TypeToken<ArrayList<MealsRecordListDetail>>(){}.getType());
                    map.put("lists",lists);
                }
                Logger.i("mealsrecordlistdetail", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mealsrecordlistdetail", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts to MEALSRECORD and parses data into a list of CanteenStatisticPre under "mealsrecord";
     * tag 1.
     */
    @Override
    public void mealsrecord(Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, MyConfig.getWebSite()+MyConfig.MEALSRECORD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    String json = (String) map.get("data");
                    if (!TextUtil.isEmpty(json)) {
                        Gson gson=new Gson();
                        // The element type matches mzcanteenstatistics, so both replies can feed
                        // the same CanteenStatisticPre handling once taken out under their
                        // different keys.
                        ArrayList<CanteenStatisticPre> mealsrecord = gson.fromJson(json, new TypeToken<ArrayList<CanteenStatisticPre>>() {
                        }.getType());
                        map.put("mealsrecord",mealsrecord);
                    }
                }
                Logger.i("mealsrecord", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mealsrecord", error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }

        };
        // The method returns before any network work takes place, so the callback is the only way
        // its result comes back.
        BaseApplication.getInstance().addToRequestQueue(stringRequest);
    }

}
