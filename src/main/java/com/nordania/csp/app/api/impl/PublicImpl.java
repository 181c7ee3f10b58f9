/*
 * Each method wraps one server endpoint in a Volley StringRequest. The URL is
 * MyConfig.getWebSite() joined to an endpoint constant, and the caller's params go through
 * StringUtil.getEncryptParams, as the POST form body or, for indexWeather, as a GET query. The
 * request is queued through BaseApplication, and the method returns before any reply. Response
 * listeners parse the JSON body with org.json, Gson or StringUtil.jsonData into a Map<String,
 * Object> with fixed keys, then call IHttpResult.result(true, tag, map); error listeners call
 * result(false, tag, a string resource). The class holds no fields; mlogin and zhuti write to
 * SystemPreferences, and msyscount, fclassifysubmit, zhuti and jsWatchLive take no callback.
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
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.bean.ActiveType;
import com.nordania.csp.app.bean.CaiLiaoEdit;
import com.nordania.csp.app.bean.EconomicsData;
import com.nordania.csp.app.bean.EconomicsType;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.app.bean.Facilitydetail;
import com.nordania.csp.app.bean.FgetClassify;
import com.nordania.csp.app.bean.FitMeMarkTag;
import com.nordania.csp.app.bean.FitmeMarkDetail;
import com.nordania.csp.app.bean.HomeSearchBusiness;
import com.nordania.csp.app.bean.HomeSearchService;
import com.nordania.csp.app.bean.HomeSearchWenTi;
import com.nordania.csp.app.bean.ImageFuTian;
import com.nordania.csp.app.bean.MyLiuYan;
import com.nordania.csp.app.bean.NetworkDisk;
import com.nordania.csp.app.bean.QingXing;
import com.nordania.csp.app.bean.ServiceType;
import com.nordania.csp.app.bean.ShiXiangOne;
import com.nordania.csp.app.bean.ShiXiangTwo;
import com.nordania.csp.app.bean.SorroundSheShiType;
import com.nordania.csp.app.bean.SorroundToilet;
import com.nordania.csp.app.bean.SuiShouPai;
import com.nordania.csp.app.bean.SurroundActive;
import com.nordania.csp.app.bean.Transportation;
import com.nordania.csp.app.bean.VersionBean;
import com.nordania.csp.app.bean.Weather;
import com.nordania.csp.app.bean.YuYueDepartment;
import com.nordania.csp.app.bean.YuYueDepartmentSearchResult;
import com.nordania.csp.app.bean.YuYueRecord;
import com.nordania.csp.app.bean.YuYueTime;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.DistrictBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 公共
 */
public class PublicImpl implements IPublic {

    /**
     * Sends the login form and, when the reply's code is 0, saves the session fields from data
     * into SystemPreferences before telling the caller. The map passed back holds only code and
     * msg, so the token is read back from preferences, not from the result. Both the success path
     * and the error path use tag 1.
     */
    @Override
    public void mlogin(final LinkedHashMap<String, String> params,
                       final IHttpResult callBack) {
        // No separator is inserted between the site root and the endpoint constant, so
        // MyConfig.getWebSite() and MLOGIN together must supply any slash. Every method in this
        // class builds its URL the same way.
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MLOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The map is created before parsing so the callback still gets a map,
                        // possibly empty, when the body is not valid JSON and the catch below
                        // swallows the exception.
                        Map<String, Object> map = new HashMap<String, Object>();
                        try {
                            JSONObject object = new JSONObject(s);
                            // For org.json, isNull is true both for a missing key and for an
                            // explicit JSON null, so either case leaves code out of the map
                            // instead of making getInt throw.
                            if (!object.isNull("code")) {
                                int code = object.getInt("code");
                                // Session data is stored only when code is 0. Any other code skips
                                // every preference write, but the code is still copied into the
                                // map below so the caller can inspect it.
                                if (code == 0) {
                                    if (!object.isNull("data")) {
                                        // getString turns a nested object back into its JSON text,
                                        // which is then parsed again. If data is a plain string
                                        // that is not JSON object text, this throws JSONException,
                                        // and the session fields after it are not saved.
                                        String data = object.getString("data");
                                        JSONObject dataObject = new JSONObject(data);
                                        if (!dataObject.isNull("token")) {
                                            String token = dataObject.getString("token");
                                            // Each field is saved on its own. A reply that carries
                                            // token but not tokentime replaces the stored token
                                            // and leaves the earlier token time in preferences.
                                            SystemPreferences.save(MyConfig.KEY_TOKEN, token);
                                        }
                                        if (!dataObject.isNull("tokentime")) {
                                            String tokenTime = dataObject.getString("tokentime");
                                            SystemPreferences.save(MyConfig.KEY_TOKEN_TIME, tokenTime);
                                        }
                                        if (!dataObject.isNull("usertype")) {
                                            // KEY_USER_TYPE always holds the usertype of the most
                                            // recent login, while KEY_USER_TYPE_FLAG below builds
                                            // up a value across logins.
                                            SystemPreferences.save(MyConfig.KEY_USER_TYPE, dataObject.getInt("usertype"));
                                            // The flag reads 0 when nothing has been stored.
                                            // Trace: stored 0 with usertype 2 gives 2; stored 2
                                            // with usertype 2 keeps 2; stored 2 with usertype 1
                                            // gives 3. Once the flag is 3, every later login
                                            // leaves it at 3: a different usertype sets 3 again,
                                            // and usertype 3 matches and changes nothing.
                                            int userTypeFlag = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0);
                                            if (userTypeFlag == 0) {
                                                userTypeFlag = dataObject.getInt("usertype");
                                            } else if (userTypeFlag != dataObject.getInt("usertype")) {
                                                userTypeFlag = 3;
                                            }
                                            SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, userTypeFlag);
                                        }
                                    }
                                }
                                // code goes into the map whenever it is present, whatever its
                                // value. The caller must compare it with 0 to tell an accepted
                                // login from a rejected one.
                                map.put("code", code);
                            }
                            if (!object.isNull("msg")) {
                                String msg = object.getString("msg");
                                map.put("msg", msg);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed. Execution continues to the success
                            // callback with whatever keys were added before the failure, and
                            // preferences written before that point stay written.
                            e.printStackTrace();
                        }
                        // true means the HTTP exchange finished, not that the login was accepted.
                        // A rejected login arrives here with its non-zero code and msg in the map.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            // Volley calls this for network failures, timeouts and error status codes. The third
            // argument is the text of R.string.tx49_text, not a map, so a receiver must check the
            // boolean before casting the payload.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("login",volleyError);
            }
        }) {
            // Volley asks for the form body when it sends the request, so getEncryptParams runs
            // then, on the same LinkedHashMap the caller passed in, and not at the moment mlogin
            // is called.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        // Queueing is the only step that starts network work. The method returns at once, and
        // exactly one of the two listeners later delivers the outcome to the callback.
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts params to FRESET and passes back only code and msg, with tag 1. No preference is
     * written, so the stored session is unchanged whatever the reply says.
     */
    @Override
    public void mfreset(final LinkedHashMap<String, String> params,
                        final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FRESET,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The raw body is logged before parsing, so it reaches the log even when
                        // it is not JSON and the catch below runs.
                        Logger.i("mfreset", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("code")) {
                                int code = object.getInt("code");
                                map.put("code", code);
                            }
                            if (!object.isNull("msg")) {
                                String msg = object.getString("msg");
                                map.put("msg", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As in mlogin, the map may be empty, or hold only code, when parsing
                        // stops early. The caller sees true in both cases.
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mfreset",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts to FUPDATEPASS with the same handling as mfreset: code and msg are copied, tag 1 is
     * used on both paths, and no stored token or user type is touched.
     */
    @Override
    public void mChangePassWord(final LinkedHashMap<String, String> params,
                                final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FUPDATEPASS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        Logger.i("mChangePassWord", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("code")) {
                                int code = object.getInt("code");
                                map.put("code", code);
                            }
                            if (!object.isNull("msg")) {
                                String msg = object.getString("msg");
                                map.put("msg", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Whether the change was accepted is shown only by the code value in the
                        // map. The boolean is true for any reply that arrived.
                        callBack.result(true, 1,
                                map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("mChangePassWord",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts to FSMSCODE and passes back code and msg with tag 2, not the tag 1 used by the login
     * and password calls above.
     */
    @Override
    public void mFsmscode(final LinkedHashMap<String, String> params,
                          final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FSMSCODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("code")) {
                                int code = object.getInt("code");
                                map.put("code", code);
                            }
                            if (!object.isNull("msg")) {
                                String msg = object.getString("msg");
                                map.put("msg", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The body is logged only after parsing, so for a non-JSON reply the
                        // printed stack trace comes before this log line.
                        Logger.i("发送验证码",s);
                        // code and msg are copied whatever their values, so a rejected request
                        // still arrives as true and the caller must check code.
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("发送验证码",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Handled exactly like mFsmscode, with the same tag 2 and the same log text; only the
     * MSMSCODEAPP endpoint differs. Log lines and callback tags from the two calls therefore look
     * identical.
     */
    @Override
    public void msmscodeapp(final LinkedHashMap<String, String> params,
                          final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSMSCODEAPP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("code")) {
                                int code = object.getInt("code");
                                map.put("code", code);
                            }
                            if (!object.isNull("msg")) {
                                String msg = object.getString("msg");
                                map.put("msg", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.i("发送验证码",s);
                        callBack.result(true, 2, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("发送验证码",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * The only GET request in this class. The encrypted params are appended to the URL, and the
     * anonymous subclass overrides nothing, so no form body is sent. Tag 4 carries a Weather under
     * "weather" when data is present and non-empty.
     */
    @Override
    public void indexWeather(final LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        // Encryption runs once, here, when indexWeather is called. In the POST methods it runs
        // only when Volley asks getParams for the body.
        String url = StringUtil.appendGetUrl(StringUtil.getEncryptParams(params),
                MyConfig.getWebSite() + MyConfig.INDEXWEATHER);
        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                // A blank body skips parsing and delivers an empty map. code and msg are never
                // copied for this endpoint, so the caller can only test whether "weather" is
                // present.
                if(!TextUtils.isEmpty(s)){
                    try {
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("data")) {
                                String data = object.getString("data");
                                // The empty-string check matters because Gson returns null for
                                // empty input, which would otherwise put a null Weather under the
                                // key.
                                if (!TextUtils.isEmpty(data)) {
                                    Weather weather = new Gson().fromJson(data, Weather.class);
                                    map.put("weather", weather);
                                }
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("天气",s);
                callBack.result(true, 4,map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the error is logged first and then reported with tag 4, the same tag
                // as the success path.
                Logger.i("天气",volleyError );
                callBack.result(false, 4,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
            }
        }) {
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts a search to INDEXSEARCH and splits data into up to three typed lists, each added only
     * when its key is present and not null. The caller must therefore handle any subset of the
     * keys, including none. Tag 1 is used.
     */
    @Override
    public void indexSearch(final LinkedHashMap<String, String> params,
                            final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.INDEXSEARCH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject object = new JSONObject(s);
                                if (!object.isNull("data")) {
                                    String data = object.getString("data");
                                    // data must be a JSON object here. Each nested array inside it
                                    // is read back as JSON text and given to Gson separately.
                                    JSONObject dataObject = new JSONObject(data);
                                    if (!dataObject.isNull("servicelist")) {
                                        String serviceList = dataObject.getString("servicelist");
                                        // The anonymous TypeToken subclass keeps
                                        // ArrayList<HomeSearchService> available at runtime.
                                        // Passing ArrayList.class instead would make Gson fill the
                                        // list with generic maps rather than HomeSearchService
                                        // objects.
                                        ArrayList<HomeSearchService> sList = new Gson().
                                                fromJson(serviceList,
                                                        new TypeToken<ArrayList<HomeSearchService>>() {
                                                        }.getType());
                                        // Map keys do not match the reply keys: servicelist is
                                        // stored as sList, businesslist as bList and wentilist as
                                        // wList.
                                        map.put("sList", sList);
                                    }
                                    if (!dataObject.isNull("businesslist")) {
                                        String businessList = dataObject.getString("businesslist");
                                        ArrayList<HomeSearchBusiness> bList = new Gson().
                                                fromJson(businessList,
                                                        new TypeToken<ArrayList<HomeSearchBusiness>>() {
                                                        }.getType());
                                        map.put("bList", bList);
                                    }
                                    if (!dataObject.isNull("wentilist")) {
                                        String wList = dataObject.getString("wentilist");
                                        ArrayList<HomeSearchWenTi> wentiList = new Gson().
                                                fromJson(wList,
                                                        new TypeToken<ArrayList<HomeSearchWenTi>>() {
                                                        }.getType());
                                        map.put("wList", wentiList);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Logging happens after all parsing and applies to blank bodies too, so an
                        // empty reply still leaves a log line.
                        Logger.i("indexSearch",s);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("indexSearch",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Same nested-object pattern as indexSearch, but only businesslist is read, as FBusinessItem
     * entries under "fList". code and msg are not passed on, so an empty map is the only sign of a
     * failed search.
     */
    @Override
    public void fbusinessSearch(final LinkedHashMap<String, String> params,
                                final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FBUSINESSSEARCH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject object = new JSONObject(s);
                                if (!object.isNull("data")) {
                                    String data = object.getString("data");
                                    // If data is a non-object value, such as a bare string, this
                                    // parse throws JSONException, and the callback still runs with
                                    // an empty map.
                                    JSONObject dataObject = new JSONObject(data);
                                    if (!dataObject.isNull("businesslist")) {
                                        String businessList = dataObject.getString("businesslist");
                                        ArrayList<FBusinessItem> fList = new Gson().
                                                fromJson(businessList,
                                                        new TypeToken<ArrayList<FBusinessItem>>() {
                                                        }.getType());
                                        map.put("fList", fList);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Logger.i("事项搜索",s);
                        callBack.result(true, 1, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("事项搜索",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * data is turned whole into a VersionBean under "bean", with tag 10. There is no emptiness
     * check on data, so an empty data string leaves "bean" mapped to null, because Gson returns
     * null for empty input.
     */
    @Override
    public void versionsUpdate(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.VERSIONSUPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject object = new JSONObject(s);
                                if (!object.isNull("data")) {
                                    String data = object.getString("data");
                                    // Gson reads only the fields VersionBean declares. Extra keys
                                    // in data are ignored, and missing ones keep their Java
                                    // defaults.
                                    VersionBean bean = new Gson().fromJson(data, VersionBean.class);
                                    map.put("bean", bean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Logger.i("versionsUpdate",s);
                        callBack.result(true, 10, map);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 10,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("versionsUpdate",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

	/**
	 * Passes back code and msg, plus two things from the data object: the imageRootPath string and
	 * the list array, turned into Transportation items under "transportations". Tag 1 is used.
	 */
	@Override
	public void sztb(final LinkedHashMap<String, String> params,
			final IHttpResult callBack) {
		StringRequest sr = new StringRequest(Request.Method.POST,
				MyConfig.getWebSite() + MyConfig.SZTB, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Map<String, Object> map = new HashMap<String, Object>();
						if(!TextUtils.isEmpty(s)){
							try {
								JSONObject object = new JSONObject(s);
								// Unlike mlogin, code and msg are read only when the body is
								// non-blank, so a blank reply produces an empty map with no code
								// at all.
								if (!object.isNull("code")) {
									map.put("code", object.getInt("code"));
								}
								if (!object.isNull("msg")) {
									map.put("msg", object.getString("msg"));
								}
								if (!object.isNull("data")) {
									String data = object.getString("data");
									JSONObject dataObject = new JSONObject(data);
									if (!dataObject.isNull("imageRootPath")) {
										// The image root is delivered as a separate string next to
										// the list, and it is added even when the list key is
										// missing.
										String imageRootPath = dataObject.getString("imageRootPath");
										map.put("imageRootPath", imageRootPath);
									}
									if (!dataObject.isNull("list")) {
										String list = dataObject.getString("list");
										ArrayList<Transportation> publicList = new Gson().
												fromJson(list,
														new TypeToken<ArrayList<Transportation>>() {
														}.getType());
										map.put("transportations", publicList);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						Logger.i("交通详情",s);
						callBack.result(true, 1, map);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				callBack.result(false, 1,
						BaseApplication.getInstance().getString(R.string.tx49_text));
				Logger.i("交通详情",volleyError);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return StringUtil.getEncryptParams(params);
			}
		};
		BaseApplication.getInstance().addToRequestQueue(sr);
	}

    /**
     * Same shape as sztb against FACTIVITY: code, msg and imageRootPath are copied, and the list
     * becomes ActiveType items under "activeTypes". Tag 1 is used.
     */
    @Override
    public void factivity(final LinkedHashMap<String, String> params,
                           final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FACTIVITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            // data is parsed as an object. A list-shaped data value would throw
                            // here, skipping both imageRootPath and activeTypes.
                            JSONObject dataObject = new JSONObject(data);
                            if (!dataObject.isNull("imageRootPath")) {
                                String imageRootPath = dataObject.getString("imageRootPath");
                                map.put("imageRootPath", imageRootPath);
                            }
                            if (!dataObject.isNull("list")) {
                                String list = dataObject.getString("list");
                                ArrayList<ActiveType> activeTypes = new Gson().
                                        fromJson(list,
                                                new TypeToken<ArrayList<ActiveType>>() {
                                                }.getType());
                                map.put("activeTypes", activeTypes);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("活动列表",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("活动列表",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts to MSYSCOUNT with no callback. Both the reply and any error are only logged, so the
     * caller never learns the outcome, and a failure is not retried by this code.
     */
    @Override
    public void msyscount(final LinkedHashMap<String, String> params) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.MSYSCOUNT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("信息统计接口",s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("信息统计接口 ",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Passes back only code, with tag 10. Any msg in the reply is dropped, so text shown to the
     * user has to come from the caller.
     */
    @Override
    public void checkCode(final LinkedHashMap<String, String> params,
                          final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.CHECKCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        // A blank or non-JSON body leaves the map without code. The caller must
                        // treat a missing code separately from a wrong one.
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("检验验证码是否正确",s);
                callBack.result(true, 10, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 10,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("检验验证码是否正确",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Same shape as sztb against FACILITY: the list becomes ServiceType items under "serviceType",
     * next to imageRootPath, code and msg, with tag 1.
     */
    @Override
    public void facility(final LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FACILITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            if (!dataObject.isNull("imageRootPath")) {
                                String imageRootPath = dataObject.getString("imageRootPath");
                                map.put("imageRootPath", imageRootPath);
                            }
                            if (!dataObject.isNull("list")) {
                                String list = dataObject.getString("list");
                                ArrayList<ServiceType> serviceType = new Gson().
                                        fromJson(list,
                                                new TypeToken<ArrayList<ServiceType>>() {
                                                }.getType());
                                map.put("serviceType", serviceType);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("周边列表",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("周边列表",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Reads a single object from data.bean instead of a list. It is stored as a Facilitydetail
     * under "detail", with imageRootPath next to it, using tag 2.
     */
    @Override
    public void facilitydetail(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FACILITYDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            if (!dataObject.isNull("imageRootPath")) {
                                String imageRootPath = dataObject.getString("imageRootPath");
                                map.put("imageRootPath", imageRootPath);
                            }
                            if (!dataObject.isNull("bean")) {
                                // bean is taken as JSON text with getString, so a nested object is
                                // serialised back to text before Gson reads it.
                                String bean = dataObject.getString("bean");
                                Facilitydetail detail = new Gson().
                                        fromJson(bean,Facilitydetail.class);
                                map.put("detail", detail);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("设施详情",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("设施详情",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Mirrors facilitydetail, but data.bean is read as a SurroundActive, still under the key
     * "detail", with tag 3. The type behind "detail" therefore depends on which of the two methods
     * was called.
     */
    @Override
    public void facilityActivity(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FACILITYACTIVITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            if (!dataObject.isNull("imageRootPath")) {
                                String imageRootPath = dataObject.getString("imageRootPath");
                                map.put("imageRootPath", imageRootPath);
                            }
                            if (!dataObject.isNull("bean")) {
                                String bean = dataObject.getString("bean");
                                SurroundActive detail = new Gson().
                                        fromJson(bean,SurroundActive.class);
                                map.put("detail", detail);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("周边活动详情",s);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("周边活动详情",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Here data is itself the array. It goes straight to Gson as a QingXing list under
     * "qingXings", with tag 1, with no inner object to open.
     */
    @Override
    public void fgetIteminfo(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMINFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            // If data is an object rather than an array, Gson cannot build the
                            // list. The org.json catch above handles only JSONException, not
                            // Gson's parse errors.
                            ArrayList<QingXing> qingXings =
                                    new Gson().fromJson(data,new TypeToken<ArrayList<QingXing>>(){}.getType());
                            map.put("qingXings",qingXings);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fgetIteminfo",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetIteminfo",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Leaves code and msg handling to StringUtil.jsonData, given the caller's Activity. It then
     * reads the "data" entry of the returned map and builds a ShiXiangOne from it under
     * "shiXiangOne", with tag 1.
     */
    @Override
    public void fgetItemFromPre(final Activity activity,final LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMFROMPRE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("fgetItemFromPre",s);
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    // The local map is replaced by the one jsonData returns, so its keys are
                    // whatever that method fills in. The cast below requires "data" to be stored
                    // as a String, or it throws ClassCastException.
                    map = StringUtil.jsonData(activity, map, s);
                    String data = (String) map.get("data");
                    // An absent or empty data entry leaves "shiXiangOne" missing rather than
                    // mapped to null, so callers can test containsKey.
                    if(!TextUtils.isEmpty(data)){
                        ShiXiangOne shiXiangOne = new Gson().fromJson(data, ShiXiangOne.class);
                        map.put("shiXiangOne", shiXiangOne);
                    }
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemFromPre",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Parses with org.json directly instead of jsonData. code and msg are copied, and data becomes
     * a ShiXiangTwo object under "shiXiangTwo", with tag 1.
     */
    @Override
    public void fgetItemFrom(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMFROM, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if(!object.isNull("data")){
                            String data=object.getString("data");
                            ShiXiangTwo shiXiangTwo = new Gson().fromJson(data, ShiXiangTwo.class);
                            map.put("shiXiangTwo",shiXiangTwo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fgetItemFrom",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemFrom",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * code and msg are copied, and the data array becomes NetworkDisk entries under
     * "networkDisks", with tag 1. A reply without data produces no list key.
     */
    @Override
    public void fgetDiskFilelist(final LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETDISKFILELIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if(!object.isNull("data")){
                            String data=object.getString("data");
                            ArrayList<NetworkDisk> networkDisks =
                                    new Gson().fromJson(data,new TypeToken<ArrayList<NetworkDisk>>(){}.getType());
                            map.put("networkDisks",networkDisks);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fgetDiskFilelist",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetDiskFilelist",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Runs only jsonData, with a null Activity, and passes its map back with tag 5. No typed
     * object is built from the reply.
     */
    @Override
    public void fgetItemFromSubmit(final LinkedHashMap<String, String> params,
                                 final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,

                MyConfig.getWebSite() + MyConfig.FGETITEMFROMSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)) {
                    // jsonData receives null for the Activity here, while fgetItemFromPre and
                    // fyuyueSubmit pass a real one. Any Activity-dependent step inside it
                    // therefore has no Activity for this call.
                    map = StringUtil.jsonData(null,map,s);
                }
                Logger.i("fgetItemFromSubmit",s);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 5,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemFromSubmit",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * The data array becomes a YuYueTime list stored under "YuYueTimes" with a capital Y, unlike
     * the lower-case first letter of the other keys. HashMap keys are case sensitive, so callers
     * must match that spelling exactly.
     */
    @Override
    public void fyuyuelist(final LinkedHashMap<String, String> params,
                                   final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUELIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if(!object.isNull("data")){
                            String data=object.getString("data");
                            ArrayList<YuYueTime> yuYueTimes =
                                    new Gson().fromJson(data,new TypeToken<ArrayList<YuYueTime>>(){}.getType());
                            map.put("YuYueTimes",yuYueTimes);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fyuyuelist",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fyuyuelist",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * code and msg are copied, and the data array becomes YuYueRecord entries under
     * "yuYueRecords", with tag 1.
     */
    @Override
    public void fyuyueUserList(final LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUEUSERLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                        if(!object.isNull("data")){
                            String data=object.getString("data");
                            ArrayList<YuYueRecord> yuYueRecords =
                                    new Gson().fromJson(data,new TypeToken<ArrayList<YuYueRecord>>(){}.getType());
                            map.put("yuYueRecords",yuYueRecords);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fyuyueUserList",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fyuyueUserList",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Passes back code and msg only, with tag 2. Whether the cancellation took effect is shown
     * only by code.
     */
    @Override
    public void fyuyueUserCancel(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUEUSERCANCEL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fyuyueUserCancel",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fyuyueUserCancel",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Hands the body to jsonData with the caller's Activity and passes the returned map back
     * unchanged, with tag 1.
     */
    @Override
    public void fyuyueSubmit(final Activity activity,final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUESUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    map = StringUtil.jsonData(activity,map,s);
                }
                Logger.i("fyuyueSubmit",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fyuyueSubmit",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Passes back code and msg only, with tag 5, the same tag fgetItemFromSubmit uses.
     */
    @Override
    public void fgetDiskFileDel(final LinkedHashMap<String, String> params,
                                 final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETDISKFILEDEL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            map.put("code", object.getInt("code"));
                        }
                        if (!object.isNull("msg")) {
                            map.put("msg", object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("fgetDiskFileDel",s);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 5,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetDiskFileDel",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * After jsonData, a non-empty data string is read as a CaiLiaoEdit list under "caiLiaoEdits",
     * with tag 1.
     */
    @Override
    public void fgetItemCailiaoFrom(final LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMCAILIAOFROM, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<CaiLiaoEdit> caiLiaoEdits = new Gson().fromJson(data,new TypeToken<ArrayList<CaiLiaoEdit>>(){}.getType());
                        map.put("caiLiaoEdits",caiLiaoEdits);
                    }
                }
                Logger.i("fgetItemCailiaoFrom",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemCailiaoFrom",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * After jsonData, the raw body s is parsed a second time, and imageRootPath and FILE_URL are
     * taken from its top level. Whether data is non-empty only decides whether that second parse
     * runs. Tag 2 is used.
     */
    @Override
    public void fgetItemCailiaoFromSubmit(final LinkedHashMap<String, String> params,
                                    final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMCAILIAOFROMSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");

                    if(!TextUtils.isEmpty(data)){
                        try {
                            // The JSONObject here is built from s, the whole reply, so a key with
                            // the same name inside data is not the one read.
                            JSONObject object = new JSONObject(s);
                            if (!object.isNull("imageRootPath")) {
                                map.put("imageRootPath", object.getString("imageRootPath"));
                            }
                            if (!object.isNull("FILE_URL")) {
                                map.put("FILE_URL", object.getString("FILE_URL"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Logger.i("fgetItemCailiaoFromSubmit",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemCailiaoFromSubmit",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * The data entry from jsonData becomes a DistrictBean list under "areas", with tag 2. There is
     * no emptiness check, and Gson returns null for null or empty input, so "areas" may be present
     * but null.
     */
    @Override
    public void getRegion(final LinkedHashMap<String, String> params,
                                          final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.GETREGION, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    ArrayList<DistrictBean> districtBeans = new Gson().fromJson(data,new TypeToken<ArrayList<DistrictBean>>(){}.getType());
                    map.put("areas",districtBeans);
                }
                Logger.i("getRegion",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getRegion",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Handled like fgetItemCailiaoFrom, with CaiLiaoEdit entries under "caiLiaoEdits", but against
     * FGETITEMFROM2 and with tag 3.
     */
    @Override
    public void fgetItemFrom2(final LinkedHashMap<String, String> params,
                                     final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMFROM2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<CaiLiaoEdit> caiLiaoEdits = new Gson().fromJson(data,new TypeToken<ArrayList<CaiLiaoEdit>>(){}.getType());
                        map.put("caiLiaoEdits",caiLiaoEdits);
                    }
                }
                Logger.i("fgetItemFrom2",s);
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemFrom2",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }


    /**
     * Here data itself is parsed as an object, and imageRootPath, FILE_URL and FILE_NAME are read
     * from inside it, each only when present. Tag 8 is used.
     */
    @Override
    public void fgetItemQxFromSubmit(final LinkedHashMap<String, String> params,
                                    final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETITEMQXFROMSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");

                    if(!TextUtils.isEmpty(data)){
                        try {
                            // Each key is copied on its own, so a reply with FILE_URL but no
                            // FILE_NAME delivers only the first.
                            JSONObject object = new JSONObject(data);
                            if (!object.isNull("imageRootPath")) {
                                map.put("imageRootPath", object.getString("imageRootPath"));
                            }
                            if (!object.isNull("FILE_URL")) {
                                map.put("FILE_URL", object.getString("FILE_URL"));
                            }
                            if (!object.isNull("FILE_NAME")) {
                                map.put("FILE_NAME", object.getString("FILE_NAME"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Logger.i("fgetItemQxFromSubmit",s);
                callBack.result(true, 8, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 8,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemQxFromSubmit",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Same as fgetItemFromSubmit, returning the jsonData map with tag 5, but against
     * FGETITEMFROMSUBMIT2.
     */
    @Override
    public void fgetItemFromSubmit2(final LinkedHashMap<String, String> params,
                                final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,

                MyConfig.getWebSite() + MyConfig.FGETITEMFROMSUBMIT2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)) {
                    map = StringUtil.jsonData(null,map,s);
                }
                Logger.i("fgetItemFromSubmit2",s);
                callBack.result(true, 5, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 5,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetItemFromSubmit2",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes a YuYueDepartment list under "departments", with tag 1.
     */
    @Override
    public void fYuyueDeptList(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUEDEPTLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<YuYueDepartment> departments = new Gson().fromJson(data,
                                new TypeToken<ArrayList<YuYueDepartment>>(){}.getType());
                        map.put("departments",departments);
                    }
                }
                Logger.i("fYuyueDeptList",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fYuyueDeptList",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes YuYueDepartmentSearchResult items under "results", with tag
     * 1.
     */
    @Override
    public void fYuyueByDeptList(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUEBYDEPTLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<YuYueDepartmentSearchResult> results = new Gson().fromJson(data,
                                new TypeToken<ArrayList<YuYueDepartmentSearchResult>>(){}.getType());
                        map.put("results",results);
                    }
                }
                Logger.i("fYuyueByDeptList",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fYuyueByDeptList",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Delivers the same type, under the same "results" key and tag 1, as fYuyueByDeptList; only
     * the endpoint differs. A screen can therefore render either reply with one handler.
     */
    @Override
    public void fYuyueByBizname(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FYUYUEBYBIZNAME, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<YuYueDepartmentSearchResult> results = new Gson().fromJson(data,
                                new TypeToken<ArrayList<YuYueDepartmentSearchResult>>(){}.getType());
                        map.put("results",results);
                    }
                }
                Logger.i("fYuyueByBizname",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fYuyueByBizname",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Passes back the jsonData map as it stands, with tag 2, without any typed parsing.
     */
    @Override
    public void fitmeMark(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FITMEMARK, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                }
                Logger.i("fitmeMark",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fitmeMark",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * The data entry becomes FBusinessItem entries under "fBusinessItems", with tag 1. There is no
     * emptiness check, so an absent or empty data leaves the key mapped to null instead of
     * missing.
     */
    @Override
    public void easyItem(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.EASYITEM, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    ArrayList<FBusinessItem>fBusinessItems = new Gson().fromJson(data, new TypeToken<ArrayList<FBusinessItem>>() {
                    }.getType());
                    map.put("fBusinessItems",fBusinessItems);
                }
                Logger.i("easyItem",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("easyItem",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * Posts to SUGGESTADD2 and passes back the jsonData map with tag 1.
     */
    @Override
    public void suggestadd2(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.SUGGESTADD2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                }
                Logger.i("suggestadd2",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("suggestadd2",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes MyLiuYan entries under "myLiuYans", with tag 1. An empty data
     * leaves the key out.
     */
    @Override
    public void suggestlist2(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.SUGGESTLIST2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<MyLiuYan> myLiuYans = new Gson().fromJson(data, new TypeToken<ArrayList<MyLiuYan>>() {
                        }.getType());
                        map.put("myLiuYans",myLiuYans);
                    }
                }
                Logger.i("suggestlist2",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("suggestlist2",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes SorroundToilet entries under "sorroundToilets", with tag 1.
     */
    @Override
    public void getToilet(final LinkedHashMap<String, String> params, final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.GETTOILET, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(null,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<SorroundToilet> sorroundToilets = new Gson().fromJson(data,
                                new TypeToken<ArrayList<SorroundToilet>>() {}.getType());
                        map.put("sorroundToilets",sorroundToilets);
                    }
                }
                Logger.i("getToilet",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getToilet",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * The caller's Activity is passed to jsonData. A non-empty data entry becomes EconomicsType
     * entries under "economicsTypes", with tag 1.
     */
    @Override
    public void economicstype(final Activity activity, final LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.ECONOMICSTYPE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(activity,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<EconomicsType> economicsTypes = new Gson().fromJson(data,
                                new TypeToken<ArrayList<EconomicsType>>() {}.getType());
                        map.put("economicsTypes",economicsTypes);
                    }
                }
                Logger.i("economicstype",s);
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("economicstype",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes a single EconomicsData object under "economicsData", with tag
     * 2.
     */
    @Override
    public void economicsdata(final Activity activity, final LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.ECONOMICSDATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(activity,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        EconomicsData economicsData = new Gson().fromJson(data, EconomicsData.class);
                        map.put("economicsData",economicsData);
                    }
                }
                Logger.i("economicsdata",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("economicsdata",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * A non-empty data entry becomes SorroundSheShiType entries under "sorroundSheShiTypes", with
     * tag 2.
     */
    @Override
    public void getToiletType(final Activity activity, final LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.GETTOILETTYPE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    map = StringUtil.jsonData(activity,map,s);
                    String data = (String) map.get("data");
                    if(!TextUtils.isEmpty(data)){
                        ArrayList<SorroundSheShiType> sorroundSheShiTypes = new Gson().fromJson(data,
                                new TypeToken<ArrayList<SorroundSheShiType>>() {}.getType());
                        map.put("sorroundSheShiTypes",sorroundSheShiTypes);
                    }
                }
                Logger.i("getToiletType",s);
                callBack.result(true, 2, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 2,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("getToiletType",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Parses without checking for a blank body, as mlogin does. An empty body makes the JSONObject
     * constructor throw JSONException, which is printed, and the callback still receives true with
     * an empty map under tag 1.
     */
    @Override
    public void written_off(final Activity activity,final LinkedHashMap<String, String> params,
                                    final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.WRITTEN_OFF, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("written_off",s);
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.isNull("code")) {
                        int code = object.getInt("code");
                        map.put("code", code);
                    }
                    if (!object.isNull("msg")) {
                        String msg = object.getString("msg");
                        map.put("msg", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The outcome is judged only by code in the map. The preferences written by mlogin
                // are not cleared here.
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("written_off",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * code and msg are copied, and a non-empty data string becomes FgetClassify entries under
     * "fgetClassifies", with tag 3. A blank body reaches the catch because there is no emptiness
     * check before parsing.
     */
    @Override
    public void fgetclassify(final Activity activity,final LinkedHashMap<String, String> params,
                           final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FGETCLASSIFY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("fgetclassify",s);
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.isNull("code")) {
                        int code = object.getInt("code");
                        map.put("code", code);
                    }
                    if (!object.isNull("msg")) {
                        String msg = object.getString("msg");
                        map.put("msg", msg);
                    }
                    if (!object.isNull("data")){
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            ArrayList<FgetClassify> list = new Gson().fromJson(data,
                                    new TypeToken<ArrayList<FgetClassify>>() {}.getType());
                            map.put("fgetClassifies", list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.result(true, 3, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 3,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fgetclassify",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Takes no callback. The caller is never told whether the submission was accepted, and the
     * reply and any error appear only in the log.
     */
    @Override
    public void fclassifysubmit(final Activity activity,final LinkedHashMap<String, String> params) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FCLASSIFYSUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("fclassifysubmit",s);
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.isNull("code")) {
                        int code = object.getInt("code");
                        map.put("code", code);
                    }
                    if (!object.isNull("msg")) {
                        String msg = object.getString("msg");
                        map.put("msg", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("fclassifysubmit",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

    /**
     * The whole body, not only data, is turned into FitMeMarkTag under "bean", so its fields are
     * matched against the reply's top-level keys. org.json is not used here, and tag 1 is
     * returned.
     */
    @Override
    public void fitmeMarkTag(final Activity activity,final LinkedHashMap<String, String> params,
                           final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FITMEMARKTAG, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("fitmeMarkTag",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                        FitMeMarkTag bean = new Gson().fromJson(s, FitMeMarkTag.class);
                        map.put("bean",bean);
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fitmeMarkTag",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * code and msg are copied, and data becomes a FitmeMarkDetail under "detail", with tag 1. The
     * JSON parse runs only for a non-blank body.
     */
    @Override
    public void fitmeMarkDetail(final Activity activity,final LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FITMEMARKDETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("fitmeMarkDetail",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    try {

                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("code")) {
                            int code = object.getInt("code");
                            map.put("code", code);
                        }
                        if (!object.isNull("msg")) {
                            String msg = object.getString("msg");
                            map.put("msg", msg);
                        }
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            FitmeMarkDetail detail = new Gson().fromJson(data,FitmeMarkDetail.class);
                            map.put("detail", detail);
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("fitmeMarkDetail",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Only data is read, as an ImageFuTian under "imageFuTian", with tag 1. code and msg are not
     * passed on.
     */
    @Override
    public void imageFutian(final Activity activity,final LinkedHashMap<String, String> params,
                                final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.IMAGEFUTIAN, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("imageFutian",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            ImageFuTian imageFuTian = new Gson().fromJson(data,ImageFuTian.class);
                            map.put("imageFuTian", imageFuTian);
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
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("imageFutian",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Only data is read, as a SuiShouPai under "suiShouPai", with tag 4. A reply without data
     * arrives as an empty map.
     */
    @Override
    public void suishoupai(final Activity activity,final LinkedHashMap<String, String> params,
                            final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.SUISHOUPAI, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("suishoupai",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            SuiShouPai suiShouPai = new Gson().fromJson(data,
                                    SuiShouPai.class);
                            map.put("suiShouPai", suiShouPai);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBack.result(true, 4, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 4,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("suishoupai",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Takes no callback. It copies display and link settings from data into SystemPreferences, so
     * later readers of those keys see this reply's values. Any parse failure or network error
     * resets KEY_HUISEZHUTI to false.
     */
    @Override
    public void zhuti(final Activity activity,final LinkedHashMap<String, String> params
                           ) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.ZHUTI, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                Logger.i("zhuti",s);
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            // data must be a JSON object. Any other shape throws here and takes
                            // the catch path.
                            JSONObject json  = new JSONObject(data);
                            if (!json.isNull("huiSeZhuTi")) {
                                // org.json's getBoolean accepts JSON booleans and the strings
                                // "true" and "false". Any other value throws JSONException, which
                                // lands in the catch and forces the setting to false.
                                boolean huiSeZhuTi=json.getBoolean("huiSeZhuTi");
                                SystemPreferences.save(MyConfig.KEY_HUISEZHUTI,huiSeZhuTi);
                            }
                            if (!json.isNull("item_is_type")) {
                                // The value is read with getString, so a number or boolean in the
                                // reply is stored as its text.
                                String item_is_type =json.getString("item_is_type");
                                SystemPreferences.save(MyConfig.KEY_ITEM_IS_TYPE,item_is_type);
                            }
                            if (!json.isNull("p_item_url")) {
                                String p_item_url =json.getString("p_item_url");
                                SystemPreferences.save(MyConfig.KEY_PERSONAL,p_item_url);
                            }
                            if (!json.isNull("c_item_url")) {
                                String c_item_url =json.getString("c_item_url");
                                SystemPreferences.save(MyConfig.KEY_LEGAL,c_item_url);
                            }
                            // kefu_url is the only key reset when absent: its stored value is
                            // overwritten with an empty string. Every other key keeps the value an
                            // earlier reply stored when it is missing from this one.
                            if (!json.isNull("kefu_url")) {
                                String kefu_url =json.getString("kefu_url");
                                SystemPreferences.save(MyConfig.KEY_KEFU_URL,kefu_url);
                            }else{
                                SystemPreferences.save(MyConfig.KEY_KEFU_URL,"");
                            }
                            // stopapp is kept as a string. Reading it back is up to whatever code
                            // reads KEY_IS_STOPAPP.
                            if (!json.isNull("stopapp")) {
                                String stopapp=json.getString("stopapp");
                                SystemPreferences.save(MyConfig.KEY_IS_STOPAPP, stopapp);
                            }
                        }
                    } catch (JSONException e) {
                        // Values saved before the failing field stay in preferences; only
                        // KEY_HUISEZHUTI is reset. A blank body skips the whole block and changes
                        // nothing.
                        SystemPreferences.save(MyConfig.KEY_HUISEZHUTI,false);
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("suishoupai",volleyError);
                // A network error also clears KEY_HUISEZHUTI, so after any failed call that
                // setting reads false until a later reply sets it.
                SystemPreferences.save(MyConfig.KEY_HUISEZHUTI,false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * data is passed back as its raw string under "data", with tag 6, with no typed parsing, so
     * the caller decides how to read it.
     */
    @Override
    public void feishuitips(final Activity activity,final LinkedHashMap<String, String> params,
                            final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.FEISHUITIPS, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("feishuitips",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            map.put("data",data);
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBack.result(true, 6, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 6,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("feishuitips",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Takes no callback. The reply is only logged, and the map created in the listener is never
     * filled or passed on.
     */
    @Override
    public void jsWatchLive(final LinkedHashMap<String, String> params
    ) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.JSWATCHLIVE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                Logger.i("jsWatchLive",s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.i("jsWatchLive",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * A non-empty data value becomes a HashMap<String, String> under "dataMap", with tag 1. A data
     * value nested deeper than one level of string fields would not fit that map type.
     */
    @Override
    public void gaoLing(final Activity activity,final LinkedHashMap<String, String> params,
                            final IHttpResult callBack) {
        StringRequest sr = new StringRequest(Request.Method.POST,
                MyConfig.getWebSite() + MyConfig.GAOLING, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.i("gaoLing",s);
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        if (!object.isNull("data")) {
                            String data = object.getString("data");
                            if(!TextUtils.isEmpty(data)){
                                // TypeToken keeps the String-to-String type at runtime, so Gson
                                // builds string values instead of the generic values a raw HashMap
                                // would get.
                                Map<String,String>dataMap = new Gson().fromJson(data,new TypeToken<HashMap<String,String>>(){}.getType());
                                map.put("dataMap",dataMap);
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBack.result(true, 1, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.result(false, 1,
                        BaseApplication.getInstance().getString(R.string.tx49_text));
                Logger.i("gaoLing",volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return StringUtil.getEncryptParams(params);
            }
        };
        BaseApplication.getInstance().addToRequestQueue(sr);
    }

}
