/*
 * Calls the app's user and service endpoints over HTTP and turns each JSON reply into a Map for
 * the caller. Each method posts form fields to an address built from MyConfig.getWebSite() plus a
 * fixed path, then hands the result to an IHttpResult. Most requests are Volley StringRequests
 * queued through BaseApplication; fuploadfile2 instead sends a multipart post through xUtils.
 * Success callbacks pass true with whatever fields were found, and error callbacks pass false with
 * a localized message string in place of a map. The register, login, phone-login and OAuth replies
 * also write the token, token time and user type into SystemPreferences, and update a stored flag
 * that becomes 3 once two different user types have been seen. The class holds no fields, so calls
 * share only the stored preferences.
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
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.bean.AddServiceBean;
import com.nordania.csp.app.bean.BaoLiao;
import com.nordania.csp.app.bean.BaoLiaoInfo;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.bean.LabelData;
import com.nordania.csp.app.bean.MyMsg;
import com.nordania.csp.app.bean.ProgressBean;
import com.nordania.csp.app.bean.PushBean;
import com.nordania.csp.app.bean.ShiXiangProgress;
import com.nordania.csp.app.bean.TencentSign;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.bean.UserLabelType;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户登录、注册等接口
 */

public class UserImpl implements IUser {
    /**
     * Fetches the user profile from the FUSER endpoint. On a reply, callBack gets the map that
     * StringUtil.jsonData returned, plus a parsed UserInfo under "userInfo" when the reply carried
     * one. The activity is only passed through to jsonData. Both the success path and the error
     * path report the same fixed value 2 as the second argument.
     */
    @Override
    public void fuser(final Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The address is the configured site root plus the FUSER path. It is built once, when this
        // method runs, so a later change to the site root affects only requests made after that
        // change.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The map starts empty, so an empty body or a failed parse still gives the
                // callback a map that is not null.
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // jsonData receives the map and returns the map used from here on. The
                        // next line casts its "data" entry to String, so that entry must be text
                        // or absent.
                        map = StringUtil.jsonData(activity, map, response);
                        String data = (String) map.get("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The data section is parsed as its own object so that imageRootPath
                            // and user can be read from it.
                            JSONObject jsonObject = new JSONObject(data);
                            //获取图片根路径
                            String imageRootPath = "";
                            // If imageRootPath is absent or JSON null, the root stays empty and
                            // the avatar URL is the relative path alone. For example, root /img/
                            // plus a.jpg gives /img/a.jpg, while no root gives a.jpg.
                            if (!jsonObject.isNull("imageRootPath")) {
                                imageRootPath = jsonObject.getString("imageRootPath");
                            }
                            //解析用户信息
                            if (!jsonObject.isNull("user")) {
                                // When user is a nested object, getString returns its JSON text,
                                // which Gson then maps onto UserInfo.
                                data = jsonObject.getString("user");
                                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
                                // The absolute avatar URL is plain string concatenation of the
                                // root and the relative head image path, with no separator added
                                // between them.
                                userInfo.setAbsoluteImgUrl(imageRootPath + userInfo.getHeadimgurl());

                                // "userInfo" is present only when the reply carried a non-null
                                // user, so callers must handle the case where it is missing.
                                map.put("userInfo", userInfo);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed. The callback below still runs with
                        // whatever entries were added before the failure.
                        e.printStackTrace();
                    }
                }
                Logger.i("获取用户资料", response);
                // Success is reported as true whenever any response arrived, even an empty or
                // unparsable one. Here true means the request itself completed, not that a valid
                // profile came back.
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, the third argument is a localized message string
                // rather than a map. Callers must check the boolean before treating that argument
                // as a map.
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("获取用户资料", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and form-encodes the map
                // this returns. Because of that, StringUtil.getEncryptParams reads params at send
                // time, and changes made to params before the request runs are included.
                return StringUtil.getEncryptParams(params);
            }
        };
        // The request runs only once it is queued. This method returns at once, and every result
        // arrives later through callBack.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads the FEVENTLIST list. The reply's data.eventlist array becomes an ArrayList of BaoLiao
     * under "bList". Unlike fuser, this method parses the raw response itself and copies neither
     * code nor msg, so an empty map can mean either no data or a failed parse. It reports 1 on
     * both paths.
     */
    @Override
    public void feventlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FEVENTLIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            // The data section may arrive as a nested object or as a string that
                            // holds JSON. getString returns text in both cases, so parsing that
                            // text again works for either form.
                            jsonObject = new JSONObject(data);

                            if (!jsonObject.isNull("eventlist")) {
                                data = jsonObject.getString("eventlist");
                                // The TypeToken keeps the element type, so Gson builds BaoLiao
                                // objects instead of generic maps. The cast only narrows the
                                // declared type of the result.
                                map.put("bList", (ArrayList<BaoLiao>) new Gson().fromJson(data, new TypeToken<ArrayList<BaoLiao>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("市民反馈列表接口", response);
                // As in fuser, true only means a reply arrived. A missing "bList" means there was
                // no list or it could not be read.
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("市民反馈列表接口", error);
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
     * Submits a new item to FEVENTSUBMIT and returns code, msg and the server's data field under
     * "id". It reports 2 on both paths.
     */
    @Override
    public void feventsubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        String webSite = MyConfig.getWebSite() + MyConfig.FEVENTSUBMIT;
        // The full endpoint address is logged before the request is built. The request line below
        // builds the same address again.
        Logger.i("feventsubmit", "" + webSite);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FEVENTSUBMIT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            // code is stored as an Integer. A code that is not numeric makes
                            // getInt throw JSONException, which skips both msg and id.
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            // Whatever data holds is read as text and stored as "id", so a numeric
                            // id arrives as a decimal string; for example, 42 becomes "42".
                            map.put("id", jsonObject.getString("data"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("市民提交反馈", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("市民提交反馈", error);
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
     * Registers a user at FREGISTER. When the reply has code 0 and a data section, the returned
     * token, token time and user type are saved into SystemPreferences before the callback runs.
     * Code that runs inside the callback therefore already sees the new stored values. Only code
     * and msg are returned in the map, and the method reports 3 on both paths.
     */
    @Override
    public void fregister(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FREGISTER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            int code = jsonObject.getInt("code");
                            // Only a zero code that comes with data changes stored state. Any
                            // other code leaves the preferences as they were.
                            if (code == 0 && !jsonObject.isNull("data")) {
                                String data = jsonObject.getString("data");
                                JSONObject dataObject = new JSONObject(data);
                                //获取token，将token保存到缓存
                                if (!dataObject.isNull("token")) {
                                    // Each value is saved only when it is present. A reply without
                                    // tokentime therefore leaves the earlier stored time next to
                                    // the new token.
                                    SystemPreferences.save(MyConfig.KEY_TOKEN, dataObject.getString("token"));
                                }
                                //获取token保存时间，将时间保存到缓存
                                if (!dataObject.isNull("tokentime")) {
                                    SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, dataObject.getString("tokentime"));
                                }
                                //获取用户身份类型并保存
                                if (!dataObject.isNull("usertype")) {
                                    int usertype = dataObject.getInt("usertype");
                                    SystemPreferences.save(MyConfig.KEY_USER_TYPE, usertype);
                                    //记录app登陆过的身份，0为尚无记录
                                    int usertype_exist = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                    // Trace: flag 0 with usertype 1 stores 1; flag 1 with usertype
                                    // 1 keeps 1; flag 1 with usertype 2 stores 3. Once the flag is
                                    // 3, any other type keeps it at 3. A usertype of 0 leaves the
                                    // flag at 0, which looks the same as having no record.
                                    if (usertype_exist == 0) {
                                        usertype_exist = usertype;
                                    } else {
                                        if (usertype_exist != usertype) {//已有注册身份与新注册身份不同，身份记录为3
                                            usertype_exist = 3;
                                        }
                                    }
                                    //身份记录存到本地
                                    SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, usertype_exist);
                                }

                            }
                            // code is added to the map only after the data handling finishes. A
                            // JSONException inside data therefore leaves both code and msg out of
                            // the map, even though code was already read.
                            map.put("code", code);
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("个人注册", response);
                // As elsewhere, true means a reply arrived. The caller decides success from the
                // "code" entry.
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("个人注册", error);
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
     * Uploads through xUtils rather than Volley. The caller fills RequestParams with the files and
     * fields, and this method sets the address and multipart mode, then posts. On success it
     * copies code, msg and the data fields fileurl, imageRootPath, time and image into one flat
     * map. It reports 9 on both paths.
     */
    @Override
    public void fuploadfile2(Context context, final RequestParams params, String request_data, final IHttpResult callBack) {
        // setUri replaces any address already set on params. request_data is added exactly as
        // given after ?request_data=, so it travels in the query string while the files travel in
        // the body.
        params.setUri(MyConfig.getWebSite() + MyConfig.FUPLOADFILE2 + "?request_data=" + request_data);
        // Multipart mode is what lets the file parts in params be sent as form-data.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Map<String, Object> map = new HashMap<>();
                // An empty body returns early with true and an empty map, the same outcome as a
                // reply that carried no fields.
                if (TextUtil.isEmpty(res)) {
                    callBack.result(true, 9, map);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (!jsonObject.isNull("code")) {
                        map.put("code", jsonObject.getInt("code"));
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                    if (!jsonObject.isNull("data")) {
                        String data = jsonObject.getString("data");
                        // As in the Volley handlers, data is read as text and parsed again, so its
                        // fields can be copied up into the top-level map.
                        jsonObject = new JSONObject(data);
                        if (!jsonObject.isNull("fileurl")) {
                            map.put("fileurl", jsonObject.getString("fileurl"));
                        }
                        if (!jsonObject.isNull("imageRootPath")) {
                            map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                        }
                        if (!jsonObject.isNull("time")) {
                            map.put("time", jsonObject.getString("time"));
                        }
                        if (!jsonObject.isNull("image")) {
                            map.put("image", jsonObject.getString("image"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("fuploadfile2", res);
                // Each data field is added only when present, so callers must check for "fileurl"
                // before using it.
                callBack.result(true, 9, map);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is ignored, so false with the message string is reported whether
                // the failure came from the network or from the success handler.
                callBack.result(false, 9, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fuploadfile2", ex.toString());
            }

            // A cancelled upload reaches neither the success branch nor the error branch, so
            // callBack is never called for it.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches one item's details from FEVENTDETAIL. The whole data section is mapped onto
     * BaoLiaoInfo under "baoLiaoInfo", and code and msg are not copied. It reports 1 on both
     * paths.
     */
    @Override
    public void feventdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FEVENTDETAIL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            // Gson reads the text of data directly, with no nested key in between,
                            // so BaoLiaoInfo's fields must match the top-level names inside data.
                            map.put("baoLiaoInfo", new Gson().fromJson(data, BaoLiaoInfo.class));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("我有话说详情", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("我有话说详情", error);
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
     * Saves profile changes through FUPDATEUSERMSG. It returns code and msg and, when the reply
     * echoes the user back, the updated UserInfo with an absolute avatar URL built the same way as
     * in fuser. It parses the raw response itself instead of going through jsonData, and it
     * reports 1 on both paths.
     */
    @Override
    public void fupdateusermsg(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUPDATEUSERMSG, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            // data is expected to be an object here. If it is a plain string, the
                            // JSONObject constructor throws and "userInfo" is left out, while code
                            // and msg are kept.
                            jsonObject = new JSONObject(data);
                            //获取图片根路径
                            String imageRootPath = "";
                            if (!jsonObject.isNull("imageRootPath")) {
                                imageRootPath = jsonObject.getString("imageRootPath");
                            }
                            //解析用户信息
                            if (!jsonObject.isNull("user")) {
                                data = jsonObject.getString("user");
                                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
                                userInfo.setAbsoluteImgUrl(imageRootPath + userInfo.getHeadimgurl());

                                // A reply with code and msg but no user still reaches the
                                // callback, just without "userInfo".
                                map.put("userInfo", userInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fupdateusermsg", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fupdateusermsg", error);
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
     * Loads label types from FLABEL. It returns code, msg, imageRootPath as a plain string, and
     * data.type as an ArrayList of UserLabelType. The root path is returned separately and is not
     * joined to the items here. It reports 2 on both paths.
     */
    @Override
    public void flabel(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FLABEL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("type")) {
                                data = jsonObject.getString("type");
                                // The "type" array is deserialized in a single step, so one
                                // element with the wrong shape fails the whole list.
                                map.put("userLabelTypes", (ArrayList<UserLabelType>) new Gson().fromJson(data, new TypeToken<ArrayList<UserLabelType>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("市民标签", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("市民标签", error);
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
     * Posts the chosen labels to FLABELSUBMIT. Only code and msg come back, and it reports 3 on
     * both paths.
     */
    @Override
    public void flabelsubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FLABELSUBMIT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("标签提交", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("标签提交", error);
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
     * Loads the FUSERBUSINESS list: data.list becomes an ArrayList of CompleteInfoResult under
     * "completeInfoResults", with imageRootPath next to it. falluserbusiness fills the same keys
     * from another endpoint. Only the reported value separates the two, 4 here and 8 there.
     */
    @Override
    public void fuserbusiness(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSERBUSINESS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            // The list and the root path both sit inside data, so a reply without
                            // data returns only code and msg.
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("list")) {
                                data = jsonObject.getString("list");
                                map.put("completeInfoResults", (ArrayList<CompleteInfoResult>) new Gson().fromJson(data, new TypeToken<ArrayList<CompleteInfoResult>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("标签服务", response);
                callBack.result(true, 4, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 4, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("标签服务", error);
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
     * Loads progress records from FRCSCHEDULE: data.list becomes an ArrayList of ProgressBean
     * under "progressBeen", together with imageRootPath. It reports 1 on both paths.
     */
    @Override
    public void fRcSchedule(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FRCSCHEDULE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("list")) {
                                data = jsonObject.getString("list");
                                // The key name "progressBeen" must match exactly what callers read
                                // back from the map.
                                map.put("progressBeen", (ArrayList<ProgressBean>) new Gson().fromJson(data, new TypeToken<ArrayList<ProgressBean>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("市民人才补贴进度查询", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("市民人才补贴进度查询", error);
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
     * Posts the added services to FUSERBUSINESSSUBMIT. Only code and msg come back, and it reports
     * 5 on both paths.
     */
    @Override
    public void fuserbusinesssubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSERBUSINESSSUBMIT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("推荐服务添加提交", response);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 5, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("推荐服务添加提交", error);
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
     * Loads the FPUSHSETUP list: data.list becomes an ArrayList of PushBean under "pushBeen",
     * together with imageRootPath. It reports 6 on both paths.
     */
    @Override
    public void fpushsetup(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPUSHSETUP, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("list")) {
                                data = jsonObject.getString("list");
                                map.put("pushBeen", (ArrayList<PushBean>) new Gson().fromJson(data, new TypeToken<ArrayList<PushBean>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("推送服务列表接口", response);
                callBack.result(true, 6, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 6, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("推送服务列表接口", error);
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
     * Sends push settings to FPUSHSETUPSUBMIT. Only code and msg come back, and it reports 7 on
     * both paths.
     */
    @Override
    public void fpushsetupsubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPUSHSETUPSUBMIT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("推送设置提交", response);
                callBack.result(true, 7, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 7, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("推送设置提交", error);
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
     * Loads the FALLUSERBUSINESS list into the same "completeInfoResults" and "imageRootPath" keys
     * as fuserbusiness, and reports 8 on both paths.
     */
    @Override
    public void falluserbusiness(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FALLUSERBUSINESS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("list")) {
                                data = jsonObject.getString("list");
                                map.put("completeInfoResults", (ArrayList<CompleteInfoResult>) new Gson().fromJson(data, new TypeToken<ArrayList<CompleteInfoResult>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("市民收藏服务", response);
                callBack.result(true, 8, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 8, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("市民收藏服务", error);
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
     * Loads the FADDBUSINESS list: data.list becomes an ArrayList of AddServiceBean under
     * "addServiceBeen". It reports 9 on both paths, the same value fuploadfile2 uses.
     */
    @Override
    public void faddbusiness(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FADDBUSINESS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("imageRootPath")) {
                                map.put("imageRootPath", jsonObject.getString("imageRootPath"));
                            }
                            if (!jsonObject.isNull("list")) {
                                data = jsonObject.getString("list");
                                map.put("addServiceBeen", (ArrayList<AddServiceBean>) new Gson().fromJson(data, new TypeToken<ArrayList<AddServiceBean>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("添加推荐服务列表", response);
                callBack.result(true, 9, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 9, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("添加推荐服务列表", error);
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
     * Asks FPHONECHECK about a phone number. The answer comes back only in code and msg, and it
     * reports 1 on both paths.
     */
    @Override
    public void fphonecheck(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPHONECHECK, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("检查手机号是否注册", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("检查手机号是否注册", error);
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
     * Logs in at FLOGIN. It saves the token, token time, user type and user-type flag in the same
     * way as fregister, then returns code and msg. It reports 1 on both paths.
     */
    @Override
    public void flogin(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FLOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    // There is no empty check before parsing. An empty body makes the JSONObject
                    // constructor throw JSONException, which is caught below, so the callback gets
                    // an empty map.
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 0 && !jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            //获取token，将token保存到缓存
                            if (!dataObject.isNull("token")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN, dataObject.getString("token"));
                            }
                            //获取token保存时间，将时间保存到缓存
                            if (!dataObject.isNull("tokentime")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, dataObject.getString("tokentime"));
                            }
                            //获取用户身份类型并保存
                            if (!dataObject.isNull("usertype")) {
                                // The saved user type is read from the reply again on each use
                                // below, so all three reads give the same value for one reply.
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE, dataObject.getInt("usertype"));
                                //记录app登陆过的身份，0为尚无记录
                                int usertype_exist = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                // Trace: no record plus type 2 stores 2; a stored 2 plus type 1
                                // stores 3; a stored 2 plus type 2 keeps 2.
                                if (usertype_exist == 0) {
                                    usertype_exist = dataObject.getInt("usertype");
                                } else {
                                    if (usertype_exist != dataObject.getInt("usertype")) {//已有注册身份与新注册身份不同，身份记录为3
                                        usertype_exist = 3;
                                    }
                                }
                                //身份记录存到本地
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, usertype_exist);
                            }
                        }
                        // As in fregister, code is added after the data handling, so a parse
                        // failure inside data leaves code out of the map.
                        map.put("code", code);
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("login_个人", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("login_个人", error);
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
     * Logs out at FLOGOUT and returns code and msg. This method does not touch SystemPreferences,
     * so the stored token and user type stay as they were.
     */
    @Override
    public void flogout(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FLOGOUT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    // As in flogin, an empty body ends up in the catch block below and produces an
                    // empty map.
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("code")) {
                        map.put("code", jsonObject.getInt("code"));
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("logout_个人", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("logout_个人", error);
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
     * Loads the user's messages from FPUSHLIST: data.pushlist becomes an ArrayList of MyMsg under
     * "msgs". It reports 1 on both paths.
     */
    @Override
    public void fpushlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPUSHLIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("pushlist")) {
                                data = jsonObject.getString("pushlist");
                                // The TypeToken keeps MyMsg as the element type, so callers can
                                // cast the "msgs" entry straight to that list type.
                                map.put("msgs", (ArrayList<MyMsg>) new Gson().fromJson(data, new TypeToken<ArrayList<MyMsg>>() {
                                }.getType()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("用户消息列表", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("用户消息列表", error);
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
     * Posts to FUPLOADITEMFILE and reads the nested data.bean object for FILE_URL and FILE_NAME,
     * which are stored under those same names. It reports 3 on both paths.
     */
    @Override
    public void fuploaditemfile(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUPLOADITEMFILE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            jsonObject = new JSONObject(data);
                            // The fields sit two levels down, so data is parsed first and then
                            // bean. If either level is missing, only code and msg are returned.
                            if (!jsonObject.isNull("bean")) {
                                data = jsonObject.getString("bean");
                                jsonObject = new JSONObject(data);
                                if (!jsonObject.isNull("FILE_URL")) {
                                    map.put("FILE_URL", jsonObject.getString("FILE_URL"));
                                }
                                if (!jsonObject.isNull("FILE_NAME")) {
                                    map.put("FILE_NAME", jsonObject.getString("FILE_NAME"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fuploaditemfile", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fuploaditemfile", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The caller's map is returned unchanged, so it becomes the form body as given
                // rather than passing through getEncryptParams. Volley encodes its entries in the
                // map's iteration order, which for a LinkedHashMap is the order they were
                // inserted.
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads item records from FITEMRECORDLIST. Here data is itself the array, and it becomes an
     * ArrayList of ShiXiangProgress under "sxProgress". It reports 1 to httpResult on both paths.
     */
    @Override
    public void fItemRecordlist(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FITEMRECORDLIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            // data is not wrapped in an object here, so its text goes straight to
                            // Gson with no second JSONObject step.
                            map.put("sxProgress", (ArrayList<ShiXiangProgress>) new Gson().fromJson(data, new TypeToken<ArrayList<ShiXiangProgress>>() {
                            }.getType()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fItemRecordlist", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fItemRecordlist", error);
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
     * Sends an approval request to FUSERAPPROVE. Only code and msg come back, and it reports 1 on
     * both paths.
     */
    @Override
    public void fUserApprove(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSERAPPROVE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("code")) {
                            map.put("code", jsonObject.getInt("code"));
                        }
                        if (!jsonObject.isNull("msg")) {
                            map.put("msg", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fUserApprove", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fUserApprove", error);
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
     * Loads label data from FUSERID. The reply goes through jsonData with the given activity, and
     * the data text it leaves behind is mapped onto LabelData under "labelData". It reports 4 on
     * both paths.
     */
    @Override
    public void fUserId(final LinkedHashMap<String, String> params, final IHttpResult httpResult, final Activity activity) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSERID, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    // No org.json calls are made directly here, so the listener has no
                    // JSONException handler. The map that jsonData returns replaces the empty one.
                    map = StringUtil.jsonData(activity, map, response);
                    String data = (String) map.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        // Gson runs only when jsonData left a non-empty "data" string, so an empty
                        // map or a missing entry skips it.
                        LabelData labelData = new Gson().fromJson(data, LabelData.class);
                        map.put("labelData", labelData);
                    }
                }
                Logger.i("fUserId", response);
                httpResult.result(true, 4, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 4, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fUserId", error);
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
     * Submits to FUSERIDSUBMIT and hands back exactly the map that jsonData built from the reply.
     * It reports 5 on both paths.
     */
    @Override
    public void fUserIdSubmit(final LinkedHashMap<String, String> params, final IHttpResult httpResult, final Activity activity) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FUSERIDSUBMIT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("fUserIdSubmit", response);
                httpResult.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 5, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fUserIdSubmit", error);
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
     * Posts a comment to FEVENTCOMMENT and returns jsonData's map for the reply. It reports 1 on
     * both paths.
     */
    @Override
    public void feventcomment(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FEVENTCOMMENT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    // null goes in the Activity slot here, as it also does in getTencentSign and
                    // discernNew.
                    map = StringUtil.jsonData(null, map, response);
                }
                Logger.i("feventcomment", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("feventcomment", error);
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
     * Logs in through OAUTHLOGIN2. The stored token, token time, user type and flag follow the
     * same steps as flogin, and it reports 1 on both paths.
     */
    @Override
    public void OAuthLogin2(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.OAUTHLOGIN2, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 0 && !jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            //获取token，将token保存到缓存
                            if (!dataObject.isNull("token")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN, dataObject.getString("token"));
                            }
                            //获取token保存时间，将时间保存到缓存
                            if (!dataObject.isNull("tokentime")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, dataObject.getString("tokentime"));
                            }
                            //获取用户身份类型并保存
                            if (!dataObject.isNull("usertype")) {
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE, dataObject.getInt("usertype"));
                                //记录app登陆过的身份，0为尚无记录
                                int usertype_exist = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                if (usertype_exist == 0) {
                                    // Trace: with no record the flag takes the reply's type; with
                                    // a different stored type it becomes 3; with the same type it
                                    // is unchanged.
                                    usertype_exist = dataObject.getInt("usertype");
                                } else {
                                    if (usertype_exist != dataObject.getInt("usertype")) {//已有注册身份与新注册身份不同，身份记录为3
                                        usertype_exist = 3;
                                    }
                                }
                                //身份记录存到本地
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, usertype_exist);
                            }

                        }
                        // code reaches the map only when everything inside data parsed without
                        // error.
                        map.put("code", code);
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("OAuthLogin2", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("OAuthLogin2", error);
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
     * Fetches signature data from GETTENCENTSIGN. The data text left by jsonData is mapped onto
     * TencentSign under "tencentSign", and it reports 1 to httpResult on both paths.
     */
    @Override
    public void getTencentSign(final LinkedHashMap<String, String> params, final IHttpResult httpResult) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.GETTENCENTSIGN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(null, map, response);
                    String data = (String) map.get("data");
                    // If jsonData leaves no data string, the map goes back without "tencentSign",
                    // and callers must check for it.
                    if (!TextUtils.isEmpty(data)) {
                        TencentSign tencentSign = new Gson().fromJson(data, TencentSign.class);
                        map.put("tencentSign", tencentSign);
                    }
                }
                Logger.i("getTencentSign", response);
                httpResult.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResult.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getTencentSign", error);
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
     * Posts to DISCERNNEW and returns jsonData's map for the reply. It reports 3 on both paths.
     */
    @Override
    public void discernNew(LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.DISCERNNEW, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(null, map, response);
                }
                Logger.i("discernNew", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("discernNew", error);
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
     * Requests a login SMS from FPHONELOGINSMS and returns code and msg. An empty body ends up in
     * the catch block and produces an empty map. It reports 6 on both paths.
     */
    @Override
    public void fphoneloginsms(LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPHONELOGINSMS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("code")) {
                        map.put("code", jsonObject.getInt("code"));
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("fphoneloginsms", response);
                callBack.result(true, 6, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 6, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fphoneloginsms", error);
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
     * Logs in by phone at FPHONELOGIN. It saves the token, token time, user type and flag as
     * flogin does, then returns code and msg. It reports 7 on both paths.
     */
    @Override
    public void fphonelogin(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.FPHONELOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                // The raw reply is logged before parsing, so it is recorded even when parsing
                // fails. Its log tag is the same one fphoneloginsms uses.
                Logger.i("fphoneloginsms", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 0 && !jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            //获取token，将token保存到缓存
                            if (!dataObject.isNull("token")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN, dataObject.getString("token"));
                            }
                            //获取token保存时间，将时间保存到缓存
                            if (!dataObject.isNull("tokentime")) {
                                SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, dataObject.getString("tokentime"));
                            }
                            //获取用户身份类型并保存
                            if (!dataObject.isNull("usertype")) {
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE, dataObject.getInt("usertype"));
                                //记录app登陆过的身份，0为尚无记录
                                int usertype_exist = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                if (usertype_exist == 0) {
                                    // The flag is set from the reply's type only when nothing has
                                    // been recorded before; otherwise a different type turns it
                                    // into 3.
                                    usertype_exist = dataObject.getInt("usertype");
                                } else {
                                    if (usertype_exist != dataObject.getInt("usertype")) {//已有注册身份与新注册身份不同，身份记录为3
                                        usertype_exist = 3;
                                    }
                                }
                                //身份记录存到本地
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, usertype_exist);
                            }
                        }
                        // As in the other login handlers, a parse failure inside data leaves code
                        // out of the map, so callers should treat a missing code as a failed
                        // login.
                        map.put("code", code);
                    }
                    if (!jsonObject.isNull("msg")) {
                        map.put("msg", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.result(true, 7, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.result(false, 7, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fphonelogin", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }
}
