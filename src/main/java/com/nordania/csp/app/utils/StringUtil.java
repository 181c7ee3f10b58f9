package com.nordania.csp.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.nordania.csp.R;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Request parameters (encryption, system fields, GET urls), reply parsing, dates and input checks.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns a copy of the params with the shared request fields added after them: system "0",
     * version (versionName) and language (the saved language index). Keys the caller set are kept.
     */
    public static LinkedHashMap<String, String> appendSystemParams(Map<String, String> params, Context context) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        if (!map.containsKey("system")) {
            map.put("system", "0");
        }
        if (!map.containsKey("version")) {
            map.put("version", AppManager.getAppManager().getVersionName(context));
        }
        if (!map.containsKey("language")) {
            map.put("language", String.valueOf(SystemPreferences.getInt(MyConfig.KEY_SAVE_LANGUAGE, 0)));
        }
        return map;
    }

    /**
     * The form sent to the server: one field, request_data = RSA of the params' JSON.
     */
    public static LinkedHashMap<String, String> getEncryptParams(Map<String, String> params) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request_data", encryptJson(params));
        return map;
    }

    /**
     * The same encrypted text, URL-encoded, ready to follow "?request_data=" in a URL.
     */
    public static String getEncryptParamsStr(Map<String, String> params) {
        String data = encryptJson(params);
        try {
            return URLEncoder.encode(data == null ? "" : data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return data;
        }
    }

    private static String encryptJson(Map<String, String> params) {
        String json = new Gson().toJson(params == null ? new LinkedHashMap<String, String>() : params);
        try {
            return RSAUtils.encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * url?k1=v1&k2=v2 with each value URL-encoded.
     */
    public static String appendGetUrl(Map<String, String> params, String url) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            sb.append(url.contains("?") ? "&" : "?");
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append("&");
                }
                first = false;
                String value = entry.getValue() == null ? "" : entry.getValue();
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append(entry.getKey()).append("=").append(value);
            }
        }
        return sb.toString();
    }

    /**
     * url?request_data=encoded, for the text getEncryptParamsStr returns.
     */
    public static String appendGetUrl(String encoded, String url) {
        return url + (url.contains("?") ? "&" : "?") + "request_data=" + (encoded == null ? "" : encoded);
    }

    /**
     * Puts the reply's top-level fields into map: "code" as Integer, every other field as text
     * ("data" keeps its JSON text). A reply that is not a JSON object leaves map as it was.
     */
    public static Map<String, Object> jsonData(Activity activity, Map<String, Object> map, String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (object.isNull(key)) {
                    continue;
                }
                if ("code".equals(key)) {
                    map.put(key, object.getInt(key));
                } else {
                    map.put(key, object.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** yyyy-MM-dd of today plus dayOffset days. */
    public static String getDateDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return formatDate(calendar);
    }

    /** yyyy-MM-dd of the first day of this month plus monthOffset months. */
    public static String getDateMonthFirstDay(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return formatDate(calendar);
    }

    /** yyyy-MM-dd of the last day of this month plus monthOffset months. */
    public static String getDateMonthLastDay(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar);
    }

    private static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** 重新设置图片,填满屏幕: scales every img of the page to the view width. */
    public static void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].style.width='100%';objs[i].style.height='auto';}})()");
    }

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Chinese resident ID number (see validateCard). */
    public static boolean isIdcard(String id) {
        return validateCard(id);
    }

    /**
     * Chinese resident ID number: 18 characters with a valid birth date and the ISO 7064 MOD 11-2
     * check character, or the old 15-digit form with a valid birth date.
     */
    public static boolean validateCard(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^\\d{15}$")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[\\dX]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks the change-password form and toasts the first problem: old password given, new
     * password given and at least 8 characters, and typed the same twice.
     */
    public static boolean isOKPassWord(Context context, String oldPass, String newPass1, String newPass2) {
        String msg = null;
        if (TextUtils.isEmpty(oldPass)) {
            msg = "请输入原密码";
        } else if (TextUtils.isEmpty(newPass1)) {
            msg = "请输入新密码";
        } else if (newPass1.length() < 8) {
            msg = context.getString(R.string.tx88_text);
        } else if (!newPass1.equals(newPass2)) {
            msg = "两次输入的新密码不一致";
        }
        if (msg != null) {
            ToastUtil.getToastUtil().showToast(context, msg);
            return false;
        }
        return true;
    }

    /**
     * Replaces the characters from start to end with n asterisks, e.g. (id, 6, len-4, 4) keeps the
     * first 6 and last 4 characters.
     */
    public static String phoneHide(String s, int start, int end, int n) {
        if (s == null || start < 0 || end > s.length() || start > end) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(end)).toString();
    }
}
