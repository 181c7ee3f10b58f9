/*
 * Declares recognition and upload requests. getdiscern, getdiscern2, getdiscernId, getdiscerncode
 * and getdiscerncode2 each take an Activity, an ordered string map and an IHttpResult. uploadFile3
 * instead takes a Context, xUtils RequestParams and a fileUrl string, the same shape as the upload
 * calls in IEnterprise and IUser.
 */
package com.nordania.csp.app.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;

import org.xutils.http.RequestParams;

    public interface IPension {

        //老年人识别
        void getdiscern(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

        void getdiscern2(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
        //老年人实名识别 根据公安接口返回的id来取识别码
        void getdiscernId(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
        //人脸识别结果码获取，传值id获取上一步人脸识别的id
        void getdiscerncode(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
        void getdiscerncode2(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

        void uploadFile3(Context context, RequestParams params, String fileUrl, IHttpResult result);
    }
