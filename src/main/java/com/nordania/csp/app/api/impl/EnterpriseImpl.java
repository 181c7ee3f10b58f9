/*
 * Implements the enterprise-side server calls. Each method builds one POST to
 * MyConfig.getWebSite() plus a path constant for that call, queues it, and returns; the answer
 * reaches the caller's IHttpResult later. Every call except muploadfile2 uses a Volley
 * StringRequest whose form fields come from getParams, and all of these except muploaditemfile
 * pass the caller's map through StringUtil.getEncryptParams first. A delivered body is parsed into
 * a HashMap of plain values or Gson-built beans and reported as result(true, tag, map), while a
 * failed request reports result(false, tag, message string). Each method uses one fixed integer
 * tag, and only mregister writes to SystemPreferences.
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
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.bean.BaoLiao;
import com.nordania.csp.app.bean.BaoLiaoInfo;
import com.nordania.csp.app.bean.ChuanGan;
import com.nordania.csp.app.bean.ChuanGanChart;
import com.nordania.csp.app.bean.ChuanGanError;
import com.nordania.csp.app.bean.ChuanGanNew;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.bean.EnterpriseInfo;
import com.nordania.csp.app.bean.LabelData;
import com.nordania.csp.app.bean.MyMsg;
import com.nordania.csp.app.bean.Notice;
import com.nordania.csp.app.bean.NoticeBack;
import com.nordania.csp.app.bean.PushBean;
import com.nordania.csp.app.bean.ShiXiangProgress;
import com.nordania.csp.app.bean.TaiZhang;
import com.nordania.csp.app.bean.TaiZhangBack;
import com.nordania.csp.app.bean.UserInfo;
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
 * @describe:企业相关接口实现类
 */
public class EnterpriseImpl implements IEnterprise {

    /**
     * Fetches the enterprise profile. Unlike most methods here, the body goes through
     * StringUtil.jsonData with the calling Activity, and the map that helper returns is what the
     * caller gets. This method only adds a UserInfo under the key userInfo, and only when the data
     * string holds a non-null userbase object. Both outcomes use tag 2, so a caller that shares
     * one IHttpResult between this call and mnoticedetail, mstanddetail, meventsubmit, msmscode or
     * msensorinfoerr cannot tell them apart by tag.
     */
    @Override
    public void muserbase(final Activity activity, final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERBASE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // The returned map replaces the empty one, so any keys jsonData adds stay
                        // in the result. The data entry is read back as a String, so a value of
                        // any other type would fail the cast with ClassCastException.
                        map = StringUtil.jsonData(activity, map, response);
                        String data = (String) map.get("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The data text is parsed a second time with org.json to reach the
                            // nested imageRootPath and userbase fields.
                            JSONObject obj1 = new JSONObject(data);
                            // The empty default means that when imageRootPath is missing or JSON
                            // null, the absolute URL is just the head image path with no prefix.
                            String imgUrl = "";
                            if (!obj1.isNull("imageRootPath")) {
                                imgUrl = obj1.getString("imageRootPath");
                            }
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so either case skips the bean and leaves userInfo out of the map.
                            if (!obj1.isNull("userbase")) {
                                String userBase = obj1.getString("userbase");
                                Gson gson = new Gson();
                                UserInfo userInfo = gson.fromJson(userBase, UserInfo.class);
                                // Plain concatenation with no separator added. Root "img/" and
                                // headimg "a.png" give "img/a.png". A null headimg gives
                                // "img/null", because Java string concatenation writes null as
                                // that text.
                                String absoluteImgUrl = imgUrl + userInfo.getHeadimg();
                                userInfo.setAbsoluteImgUrl(absoluteImgUrl);
                                map.put("userInfo", userInfo);
                            }
                        }
                    } catch (JSONException e) {
                        // Only org.json failures are caught here, and they are printed. The
                        // callback below still fires with the keys gathered before the failure.
                        // Exceptions thrown by Gson are not JSONException, so they leave
                        // onResponse uncaught.
                        e.printStackTrace();
                    }
                }
                Logger.i("获取企业资料", response);
                // The flag is true for any body Volley delivered, even an empty or unparsable one.
                // Callers must therefore check which keys are present and not rely on the flag
                // alone.
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the third argument is the localized string resource, not a map.
                // Callers must branch on the flag before casting it.
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("获取企业资料", volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the request body, and StringRequest
                // form-encodes the returned entries. The caller's map is read at send time, not at
                // queuing time, so changes made to it after this method returns can still reach
                // the server.
                return StringUtil.getEncryptParams(params);
            }
        };
        // Adding the request returns immediately; the listeners above run only once the queue has
        // sent the request and got an answer or an error.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads the notice list. The body is expected as an object whose data holds an object with a
     * noticelist array. Gson turns that array into Notice objects, stored under the key nList.
     * Both outcomes use tag 1.
     */
    @Override
    public void mnoticelist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MNOTICELIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Parsing is done with org.json directly here, not through jsonData. A
                        // body that is not a JSON object therefore throws JSONException and the
                        // callback gets an empty map.
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            // getString returns the nested object as JSON text, which is why a
                            // fresh JSONObject is built from it on the next line.
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("noticelist")) {
                                String nList = obj2.getString("noticelist");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the ArrayList<Notice>
                                // element type at runtime. Passing a plain ArrayList class instead
                                // would make Gson fill the list with generic maps rather than
                                // Notice objects.
                                ArrayList<Notice> notices = gson.fromJson(nList, new TypeToken<ArrayList<Notice>>() {
                                }.getType());
                                // Callers read the map key nList, not the JSON field name
                                // noticelist, so a rename on either side must be matched in the
                                // screens that consume this result.
                                map.put("nList", notices);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("通知下发列表", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("通知下发列表", volleyError);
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
     * Loads one notice with its reply. From data, detail becomes a Notice under the key notice and
     * back becomes a NoticeBack under noticeBack. The sibling imageRootPath is copied only onto
     * the NoticeBack, so the Notice gets no root path from this method. Both outcomes use tag 2.
     */
    @Override
    public void mnoticedetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MNOTICEDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            // A missing detail only leaves notice out of the map. The back and
                            // imageRootPath steps below still run, so a result can hold a reply
                            // without its notice.
                            if (!obj2.isNull("detail")) {
                                String nDetail = obj2.getString("detail");
                                Gson gson = new Gson();
                                Notice notice = gson.fromJson(nDetail, Notice.class);
                                map.put("notice", notice);
                            }
                            // The root path is read before back is mapped because only the
                            // NoticeBack receives it. A missing value leaves the empty string, not
                            // null, on the bean.
                            String imgPath = "";
                            if (!obj2.isNull("imageRootPath")) {
                                imgPath = obj2.getString("imageRootPath");
                            }
                            if (!obj2.isNull("back")) {
                                String nBack = obj2.getString("back");
                                Gson gson = new Gson();
                                NoticeBack noticeBack = gson.fromJson(nBack, NoticeBack.class);
                                // Gson returns null for an empty JSON string, so the setter is
                                // guarded. The null is still stored under noticeBack, so the key
                                // can be present with a null value.
                                if (noticeBack != null) {
                                    noticeBack.setImageRootPath(imgPath);
                                }
                                map.put("noticeBack", noticeBack);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("通知下发详情", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("通知下发详情", volleyError);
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
     * Submits a reply to a notice. Only the top-level code and data fields are copied, with data
     * kept as raw text under the key data. This result has no msg key, unlike mnstandreply and the
     * other submit calls. Both outcomes use tag 3.
     */
    @Override
    public void mnoticereply(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MNOTICEREPLY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        // getInt also accepts a numeric string such as "0", but any other
                        // non-number throws JSONException. The catch then leaves data out of the
                        // map as well, because it comes after this step.
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("data")) {
                            // getString turns any JSON value into text, so an object or number in
                            // data arrives here as its JSON text, not as a parsed structure.
                            map.put("data", obj1.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("通知反馈", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("通知反馈", volleyError);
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
     * Loads the TaiZhang list. Here data is the array itself, with no wrapping object, so it goes
     * straight to Gson and the result lands under sList. Both outcomes use tag 1.
     */
    @Override
    public void mstandlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSTANDLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            // There is no second JSONObject parse on this path. A data value that
                            // is not a JSON array makes Gson throw its own exception, which the
                            // JSONException catch below does not cover.
                            String sList = obj1.getString("data");
                            Gson gson = new Gson();
                            ArrayList<TaiZhang> taiZhangs = gson.fromJson(sList, new TypeToken<ArrayList<TaiZhang>>() {
                            }.getType());
                            map.put("sList", taiZhangs);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("台账下发列表", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("台账下发列表", volleyError);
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
     * Loads one TaiZhang item and its reply, parsed the same way as mnoticedetail but with
     * different keys. standbean becomes taiZhang, backbean becomes taiZhangBack, and imageRootPath
     * is set only on the latter. Both outcomes use tag 2.
     */
    @Override
    public void mstanddetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSTANDDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("standbean")) {
                                String standBean = obj2.getString("standbean");
                                Gson gson = new Gson();
                                TaiZhang taiZhang = gson.fromJson(standBean, TaiZhang.class);
                                map.put("taiZhang", taiZhang);
                            }
                            // The empty default keeps setImageRootPath from receiving null when
                            // the server omits the root path or sends it as JSON null.
                            String backUrl = "";
                            if (!obj2.isNull("imageRootPath")) {
                                backUrl = obj2.getString("imageRootPath");
                            }
                            if (!obj2.isNull("backbean")) {
                                String nBack = obj2.getString("backbean");
                                Gson gson = new Gson();
                                TaiZhangBack taiZhangBack = gson.fromJson(nBack, TaiZhangBack.class);
                                // Same null guard as in mnoticedetail. The taiZhangBack key is
                                // stored even when Gson produced null, so callers must null-check
                                // the value itself.
                                if (taiZhangBack != null) {
                                    taiZhangBack.setImageRootPath(backUrl);
                                }
                                map.put("taiZhangBack", taiZhangBack);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("台账下发详情", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("台账下发详情", volleyError);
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
     * Submits a reply to a TaiZhang item and returns only code and msg, each copied only when
     * present and not null. Both outcomes use tag 3, the same tag mnoticereply uses, so callers
     * cannot tell the two replies apart by tag.
     */
    @Override
    public void mnstandreply(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MNSTANDREPLY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("台账反馈", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("台账反馈", volleyError);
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
     * Loads the BaoLiao list. The array sits at data.eventlist, reached by parsing data a second
     * time, and is stored under bList. A missing data or eventlist field leaves an empty map with
     * no error. Both outcomes use tag 1.
     */
    @Override
    public void meventlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MEVENTLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("eventlist")) {
                                String eventList = obj2.getString("eventlist");
                                Gson gson = new Gson();
                                // The TypeToken keeps the element type as BaoLiao. Without it,
                                // Gson would produce generic maps that callers casting to BaoLiao
                                // would reject.
                                ArrayList<BaoLiao> baoLiaos = gson.fromJson(eventList, new TypeToken<ArrayList<BaoLiao>>() {
                                }.getType());
                                map.put("bList", baoLiaos);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业反馈列表接口", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业反馈列表接口", volleyError);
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
     * Submits a new BaoLiao entry. Besides code and msg, the top-level data value is returned
     * under the key id. Both outcomes use tag 2.
     */
    @Override
    public void meventsubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MEVENTSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            // getString turns a numeric data value into its decimal text, so an id
                            // of 57 arrives as "57". Callers needing a number must parse it
                            // themselves.
                            map.put("id", obj1.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业提交反馈", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业提交反馈", volleyError);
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
     * Uploads a file through xUtils, not Volley. The caller builds the RequestParams with the file
     * parts, and this method sets their URI and multipart mode, so the caller's object is changed
     * by the call. request_data is appended to the query string as given, with no encoding here,
     * so it must already be safe to place in a URL. All outcomes use tag 9.
     */
    @Override
    public void muploadfile2(Context context, RequestParams params, String request_data, final IHttpResult callBack) {
        // The query string is built by hand rather than added as a form field, so request_data
        // travels in the URL while the file parts travel in the body.
        String url = MyConfig.getWebSite() + MyConfig.MUPLOADFILE2 + "?request_data=" + request_data;
        params.setUri(url);
        // Setting multipart forces a multipart body, so the file parts are sent as separate parts
        // and not as URL-encoded fields.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body reports an empty map on tag 9, as the Volley-based methods in
                // this class report back for every answer.
                if (TextUtil.isEmpty(result)) {
                    callBack.result(true, 9, new HashMap<String, Object>());
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                try {
                    // The body is parsed with org.json; a non-object body throws JSONException and
                    // yields an empty map, still reported as success.
                    JSONObject obj1 = new JSONObject(result);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                    // Up to four fields are copied from the nested data object, each only when
                    // present and not null. Callers must handle any subset of fileurl,
                    // imageRootPath, time and image.
                    if (!obj1.isNull("data")) {
                        String data = obj1.getString("data");
                        JSONObject obj2 = new JSONObject(data);
                        if (!obj2.isNull("fileurl")) {
                            map.put("fileurl", obj2.getString("fileurl"));
                        }
                        if (!obj2.isNull("imageRootPath")) {
                            map.put("imageRootPath", obj2.getString("imageRootPath"));
                        }
                        if (!obj2.isNull("time")) {
                            map.put("time", obj2.getString("time"));
                        }
                        if (!obj2.isNull("image")) {
                            map.put("image", obj2.getString("image"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("企业文件上传2", result);
                callBack.result(true, 9, map);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.result(false, 9, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业文件上传2", ex.toString());
            }

            // Cancellation reports nothing to the caller, so a screen waiting on tag 9 gets no
            // answer at all if the upload is cancelled.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Nothing is released here; all reporting happens in onSuccess and onError.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads one BaoLiao item. The whole data value is mapped by Gson into a BaoLiaoInfo under
     * baoLiaoInfo, with no fields read by hand, so the bean's field names must match the server's
     * JSON names. Both outcomes use tag 1.
     */
    @Override
    public void meventdetail(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MEVENTDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            // Parsed straight from text with no intermediate JSONObject, so a
                            // malformed data value raises a Gson exception that the JSONException
                            // catch does not cover.
                            Gson gson = new Gson();
                            BaoLiaoInfo baoLiaoInfo = gson.fromJson(data, BaoLiaoInfo.class);
                            map.put("baoLiaoInfo", baoLiaoInfo);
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
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("我有话说详情", volleyError);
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
     * Registers an enterprise account. When the server code is 0 and data is present, token,
     * tokentime and usertype are written to SystemPreferences before the callback runs; other
     * codes store nothing. The result map holds only code and msg, and the log line prints that
     * map rather than the raw body, so the token is not logged here. Both outcomes use tag 3.
     */
    @Override
    public void mregister(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MREGISTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            // The code is read first so the preference writes can depend on it
                            // being 0. It is still put in the map below for every value, so
                            // callers see failures too.
                            int code = obj1.getInt("code");
                            if (code == 0) {
                                if (!obj1.isNull("data")) {
                                    String data = obj1.getString("data");
                                    JSONObject obj2 = new JSONObject(data);
                                    // Each session field is saved on its own. A body with token
                                    // but no tokentime updates only the token and leaves any
                                    // earlier stored time in place.
                                    if (!obj2.isNull("token")) {
                                        String s = obj2.getString("token");
                                        SystemPreferences.save(MyConfig.KEY_TOKEN, s);
                                    }
                                    if (!obj2.isNull("tokentime")) {
                                        String s = obj2.getString("tokentime");
                                        SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, s);
                                    }
                                    if (!obj2.isNull("usertype")) {
                                        // A non-numeric usertype throws JSONException here. The
                                        // token and tokentime are already saved by then, but the
                                        // flag update and the code and msg map entries are
                                        // skipped, so the callback gets an empty map.
                                        int usertype = obj2.getInt("usertype");
                                        SystemPreferences.save(MyConfig.KEY_USER_TYPE, usertype);
                                        //标记为0时直接记录本次类型，与已记录类型不一致时记为3
                                        int userTypeFlag = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                        // Example: a stored flag of 0 and a usertype of 1 saves 1.
                                        // A later registration with usertype 2 finds 1 ≠ 2 and
                                        // saves 3. From then on the flag stays 3 for any usertype,
                                        // because it either differs and becomes 3 or already
                                        // equals 3. A usertype of 0 with flag 0 saves 0 again, so
                                        // the flag stays unset.
                                        if (userTypeFlag != 0) {
                                            if (userTypeFlag != usertype) {
                                                userTypeFlag = 3;
                                            }
                                        } else {
                                            userTypeFlag = usertype;
                                        }
                                        // The flag is written back even when it did not change, so
                                        // the stored value always matches the outcome above.
                                        SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, userTypeFlag);
                                    }
                                }
                            }
                            map.put("code", code);
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Logs the assembled map, not the response, so only code and msg appear in the
                // log.
                Logger.i("企业注册", String.valueOf(map));
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业注册", volleyError);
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
     * Checks a phone number with the server. The answer is only code and msg, which the caller
     * must interpret. An empty body skips parsing and gives an empty map. Both outcomes use tag 1.
     */
    @Override
    public void mphonecheck(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MPHONECHECK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("检查手机号是否注册-企业", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("检查手机号是否注册-企业", volleyError);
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
     * Logs the enterprise out on the server and returns code and msg with tag 3. Nothing stored
     * locally, such as the token saved by mregister, is cleared in this method.
     */
    @Override
    public void mlogout(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MLOGOUT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    // There is no empty-body check before this parse. An empty body makes the
                    // JSONObject constructor throw JSONException, which is caught, so the callback
                    // still gets an empty map.
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("logout_企业", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("logout_企业", volleyError);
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
     * Requests an SMS code. The parsing is the same as in mlogout: code and msg only, no
     * empty-body check, and an unparsable body is reported as success with an empty map. Both
     * outcomes use tag 2.
     */
    @Override
    public void msmscode(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSMSCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("企业忘记密码-发送短信验证码", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业忘记密码-发送短信验证码", volleyError);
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
     * Submits a password reset and returns code and msg, with the same no-empty-check parsing as
     * mlogout. Both outcomes use tag 1, as do mupdatepass, mupdateimg and mupdatedata.
     */
    @Override
    public void mreset(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MRESET, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.i("企业忘记密码提交", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业忘记密码提交", volleyError);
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
     * Changes the password and returns code and msg with tag 1. The raw response is logged before
     * parsing, so it appears in the log even when parsing fails or the callback throws.
     */
    @Override
    public void mupdatepass(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.MUPDATEPASS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                Logger.i("企业修改密码", response);
                try {
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业修改密码", volleyError);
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
     * Sends the head image update with the caller's form fields and returns code and msg with tag
     * 1. Here the log call follows the callback, so it is skipped if the callback throws.
     */
    @Override
    public void mupdateimg(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.MUPDATEIMG, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.result(true, 1, map);
                Logger.i("企业修改头像", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业修改头像", volleyError);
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
     * Sends changed profile fields and returns code and msg with tag 1. As in mupdateimg, logging
     * comes after the callback, so a throwing callback also skips the log line.
     */
    @Override
    public void mupdatedata(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.getWebSite() + MyConfig.MUPDATEDATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                try {
                    JSONObject obj1 = new JSONObject(response);
                    if (!obj1.isNull("code")) {
                        map.put("code", obj1.getInt("code"));
                    }
                    if (!obj1.isNull("msg")) {
                        map.put("msg", obj1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.result(true, 1, map);
                Logger.i("企业修改企业资料 ", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业修改企业资料", volleyError);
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
     * Loads a CompleteInfoResult list from data.list under completeInfoResults, together with
     * code, msg and data.imageRootPath. The root path is returned as its own key and is not
     * applied to the beans, so callers must combine it with image fields themselves. Both outcomes
     * use tag 4.
     */
    @Override
    public void mallbusiness(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MALLBUSINESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            // A data value that is present but not an object throws JSONException
                            // here, after code and msg were already stored. The callback then
                            // carries those two keys without the list.
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("imageRootPath")) {
                                map.put("imageRootPath", obj2.getString("imageRootPath"));
                            }
                            if (!obj2.isNull("list")) {
                                String messages = obj2.getString("list");
                                Gson gson = new Gson();
                                ArrayList<CompleteInfoResult> results = gson.fromJson(messages, new TypeToken<ArrayList<CompleteInfoResult>>() {
                                }.getType());
                                map.put("completeInfoResults", results);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业添加服务前", response);
                callBack.result(true, 4, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 4, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业添加服务前", volleyError);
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
     * Submits the chosen CompleteInfoResult entries from the form fields and returns only code and
     * msg. Both outcomes use tag 5.
     */
    @Override
    public void muserbusinesssubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERBUSINESSSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业添加服务接口", response);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 5, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业添加服务接口", volleyError);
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
     * Parses the same way as mallbusiness but calls MUSERBUSINESS and reports with tag 8. Both
     * methods fill the key completeInfoResults, so only the tag tells a shared callback which list
     * arrived.
     */
    @Override
    public void muserbusiness(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERBUSINESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("imageRootPath")) {
                                map.put("imageRootPath", obj2.getString("imageRootPath"));
                            }
                            if (!obj2.isNull("list")) {
                                String messages = obj2.getString("list");
                                Gson gson = new Gson();
                                ArrayList<CompleteInfoResult> results = gson.fromJson(messages, new TypeToken<ArrayList<CompleteInfoResult>>() {
                                }.getType());
                                map.put("completeInfoResults", results);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业收藏服务", response);
                callBack.result(true, 8, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 8, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业收藏服务", volleyError);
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
     * Loads push settings. data.list becomes PushBean objects under pushBeen, alongside code, msg
     * and data.imageRootPath. Both outcomes use tag 6.
     */
    @Override
    public void mpushsetup(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MPUSHSETUP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("imageRootPath")) {
                                map.put("imageRootPath", obj2.getString("imageRootPath"));
                            }
                            if (!obj2.isNull("list")) {
                                String messages = obj2.getString("list");
                                Gson gson = new Gson();
                                ArrayList<PushBean> pushBeens = gson.fromJson(messages, new TypeToken<ArrayList<PushBean>>() {
                                }.getType());
                                map.put("pushBeen", pushBeens);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("推送设置接口", response);
                callBack.result(true, 6, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 6, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("推送设置接口", volleyError);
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
     * Submits push settings and returns code and msg with tag 7, distinct from the tag 6 of
     * mpushsetup, so one callback can handle both the load and the save.
     */
    @Override
    public void mpushsetupsubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MPUSHSETUPSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("推送设置提交_企业", response);
                callBack.result(true, 7, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 7, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("推送设置提交_企业", volleyError);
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
     * Loads the message list. data.pushlist becomes MyMsg objects under msgs, with code and msg
     * copied first, so they survive even if the nested parse fails. Both outcomes use tag 1.
     */
    @Override
    public void mpushlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MPUSHLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("pushlist")) {
                                String pushList = obj2.getString("pushlist");
                                Gson gson = new Gson();
                                ArrayList<MyMsg> msgs = gson.fromJson(pushList, new TypeToken<ArrayList<MyMsg>>() {
                                }.getType());
                                map.put("msgs", msgs);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业消息列表", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业消息列表", volleyError);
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
     * Loads the ChuanGan list. data is the array itself, mapped straight into ChuanGan objects
     * under chuanGans. msensorinfoerr reuses that key for a different element type. Both outcomes
     * use tag 1.
     */
    @Override
    public void myilaodianlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MYILAODIANLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            // A new Gson is built inline; because nothing nests around data, a
                            // non-array value fails inside Gson rather than in org.json.
                            ArrayList<ChuanGan> chuanGans = new Gson().fromJson(data, new TypeToken<ArrayList<ChuanGan>>() {
                            }.getType());
                            map.put("chuanGans", chuanGans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("传感器列表", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("传感器列表", volleyError);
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
     * Reads two independent lists from data. list becomes ChuanGanChart objects under
     * chuanGanCharts, and errlist becomes ChuanGanError objects under chuanGanErrors. Either may
     * be absent while the other is present. Both outcomes use tag 1.
     */
    @Override
    public void msensorinfo(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSENSORINFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("list")) {
                                String list = obj2.getString("list");
                                ArrayList<ChuanGanChart> chuanGans = new Gson().fromJson(list, new TypeToken<ArrayList<ChuanGanChart>>() {
                                }.getType());
                                map.put("chuanGanCharts", chuanGans);
                            }
                            // Checked separately from list, so a missing chart list does not stop
                            // the error list from being read, and the reverse also holds.
                            if (!obj2.isNull("errlist")) {
                                String errlist = obj2.getString("errlist");
                                ArrayList<ChuanGanError> chuanGanErrors = new Gson().fromJson(errlist, new TypeToken<ArrayList<ChuanGanError>>() {
                                }.getType());
                                map.put("chuanGanErrors", chuanGanErrors);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("传感器列表-新", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("传感器列表-新", volleyError);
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
     * Reads only data.errlist, but as ChuanGanNew objects stored under the key chuanGans, the same
     * key myilaodianlist uses for ChuanGan objects. The element type therefore depends on which
     * method produced the map. Both outcomes use tag 2.
     */
    @Override
    public void msensorinfoerr(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSENSORINFOERR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("errlist")) {
                                String list = obj2.getString("errlist");
                                ArrayList<ChuanGanNew> chuanGanNews = new Gson().fromJson(list, new TypeToken<ArrayList<ChuanGanNew>>() {
                                }.getType());
                                map.put("chuanGans", chuanGanNews);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("企业传感器异常信息列表", response);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("企业传感器异常信息列表-新", volleyError);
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
     * Posts item file data as an ordinary form. From data.bean it lifts FILE_URL and FILE_NAME to
     * the top level of the result, next to code and msg. Both outcomes use tag 3.
     */
    @Override
    public void muploaditemfile(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUPLOADITEMFILE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            JSONObject obj2 = new JSONObject(data);
                            if (!obj2.isNull("bean")) {
                                String bean = obj2.getString("bean");
                                // Three levels deep: data and bean each arrive as text and are
                                // parsed again, and a failure at any level keeps the keys already
                                // stored.
                                JSONObject obj3 = new JSONObject(bean);
                                if (!obj3.isNull("FILE_URL")) {
                                    map.put("FILE_URL", obj3.getString("FILE_URL"));
                                }
                                if (!obj3.isNull("FILE_NAME")) {
                                    map.put("FILE_NAME", obj3.getString("FILE_NAME"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("muploaditemfile", response);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("muploaditemfile", volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Unlike every other Volley call in this class, the caller's map is returned
                // unchanged, without StringUtil.getEncryptParams, so Volley form-encodes exactly
                // the entries given.
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads the ShiXiangProgress records. data is the array itself and is stored under sxProgress,
     * with code and msg copied first. Both outcomes use tag 1.
     */
    @Override
    public void mItemRecordlist(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MITEMRECORDLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                        if (!obj1.isNull("data")) {
                            String data = obj1.getString("data");
                            ArrayList<ShiXiangProgress> progresses = new Gson().fromJson(data, new TypeToken<ArrayList<ShiXiangProgress>>() {
                            }.getType());
                            map.put("sxProgress", progresses);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("mItemRecordlist", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mItemRecordlist", volleyError);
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
     * Submits the approval form fields and returns code and msg with tag 1. The response is logged
     * before the empty check, so empty bodies are logged too.
     */
    @Override
    public void mUserApprove(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERAPPROVE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                Logger.i("mUserApprove", response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        if (!obj1.isNull("code")) {
                            map.put("code", obj1.getInt("code"));
                        }
                        if (!obj1.isNull("msg")) {
                            map.put("msg", obj1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mUserApprove", volleyError);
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
     * Fetches LabelData. The body goes through StringUtil.jsonData with the Activity, and a
     * non-empty data string is then mapped to a LabelData under labelData. No org.json call is
     * made directly here, so there is no JSONException handler. Both outcomes use tag 4.
     */
    @Override
    public void mUserId(final LinkedHashMap<String, String> params, final IHttpResult callBack, final Activity activity) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERID, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                Logger.i("mUserId", response);
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                    // The cast requires jsonData to have stored data as a String. Any other type
                    // fails with ClassCastException inside the listener, and the callback is then
                    // not reached.
                    String data = (String) map.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        LabelData labelData = gson.fromJson(data, LabelData.class);
                        map.put("labelData", labelData);
                    }
                }
                callBack.result(true, 4, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 4, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mUserId", volleyError);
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
     * Submits the form fields and returns whatever StringUtil.jsonData extracts, with no keys
     * added here. An empty body skips jsonData and gives an empty map. Both outcomes use tag 5.
     */
    @Override
    public void mUserIdSubmit(final LinkedHashMap<String, String> params, final IHttpResult callBack, final Activity activity) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MUSERIDSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(activity, map, response);
                }
                Logger.i("mUserIdSubmit", response);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 5, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mUserIdSubmit", volleyError);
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
     * Handled like mUserIdSubmit, except that null is passed to jsonData in place of an Activity.
     * Both outcomes use tag 1.
     */
    @Override
    public void meventcomment(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MEVENTCOMMENT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(null, map, response);
                }
                Logger.i("meventcomment", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("meventcomment", volleyError);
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
     * Handled like mUserId, with null passed to jsonData as the Activity and the data string
     * mapped to an EnterpriseInfo under enterpriseInfo. Both outcomes use tag 1.
     */
    @Override
    public void enterpriseInfo(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.ENTERPRISEINFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(response)) {
                    map = StringUtil.jsonData(null, map, response);
                    // Same String cast as in mUserId. A missing or empty data entry leaves
                    // enterpriseInfo out, and the map still holds what jsonData put there.
                    String data = (String) map.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        EnterpriseInfo enterpriseInfo = gson.fromJson(data, EnterpriseInfo.class);
                        map.put("enterpriseInfo", enterpriseInfo);
                    }
                }
                Logger.i("enterpriseInfo", response);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1, BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("enterpriseInfo", volleyError);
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
