/*
 * Looks up an existing application by identity card number. The caller sets the number with
 * addQueryID and a listener, then BaseRemote sends the request and routes the reply to parseResult
 * or onNetError. On success the listener gets the whole response string. The static
 * parseSubmitInfo can then turn that string's returnData into a SubmitInfo.
 */
package com.pingan.OldAgeFaceOcr.request.query;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 查询接口
 */

public class QueryRemote extends BaseRemote {
    private HttpHeaders mHeaders;

    private JSONObject jsonObject;

    private String idNumber;
    private OnQueryListener listener;
    private  static  String FAIL_MSG="查询失败";


    /**
     * The only value in the request body. If it is never set, org.json's put with a null value
     * drops the "identityCard" key.
     */
    public QueryRemote addQueryID(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public QueryRemote setOnQueryListener(OnQueryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onNetError(Throwable throwable) {
        if(listener!=null) listener.onQueryError(FAIL_MSG);
    }

    @Override
    protected void parseResult(String s) {
        // Same rule as the action query: only resultFlag "Y" counts as success. A parse failure of
        // any kind reports FAIL_MSG.
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultFlag = jsonObject.optString("resultFlag");
            if (resultFlag.equals("Y")) {
                if (listener != null)
                    listener.onQuerySuccess(s);
            } else {
                String message = jsonObject.optString("message");
                if(listener!=null) listener.onQueryError(message);
            }
        } catch (Exception e) {
            if(listener!=null) listener.onQueryError(FAIL_MSG);
        }
    }


    @Override
    protected JSONObject setParamJson() {
        try {
            // Rebuilt on every call, so the body always uses the idNumber current when the request
            // is built.
            jsonObject = new JSONObject();
            jsonObject.put("identityCard", idNumber);

            Log.i("asd", "jsonObject built");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected HttpHeaders setHeaders() {
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        // Login name and password travel as request headers next to the JSON content type.
        mHeaders.put("loginName", "admin");
        mHeaders.put("passWord", "YOUR_PASSWORD");


        return mHeaders;
    }

    @NonNull
    @Override
    protected String setUrl() {
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3F1ZXJ5QXBwbHlEZXRhaWw=");
    }


    /**
     * 解析查询获得的jsonObeject为SubmitInfo
     * @param s
     * @return
     */
    public  static  SubmitInfo   parseSubmitInfo(String s) {
        // Returns null in three cases: returnData is JSON null (getString gives the text "null"),
        // the key is missing, or parsing fails.
        SubmitInfo  mSubmitInfo=null;
        try {
            JSONObject jsonObject = new JSONObject(s);

            String returnData = jsonObject.getString("returnData");

            if ("null".equals(returnData)) {

            } else {
                // returnData arrives as a string holding a JSON object, so it is parsed a second
                // time. Missing fields come back as "" through optString. Only personal, bank and
                // proxy fields are copied; address codes and images are left unset.
                JSONObject datajsonObject=new JSONObject(returnData);
               mSubmitInfo=new SubmitInfo();
                mSubmitInfo.setUserName((datajsonObject.optString("userName")));
                mSubmitInfo.setGender((datajsonObject.optString("gender")));
                mSubmitInfo.setBirthday((datajsonObject.optString("birthday")));
                mSubmitInfo.setIdentityCard(datajsonObject.optString("identityCard"));
                mSubmitInfo.setTelNum(datajsonObject.optString("telNum"));
                mSubmitInfo.setRealAddress(datajsonObject.optString("realAddress"));

                mSubmitInfo.setBankCard(datajsonObject.optString("bankCard"));
                mSubmitInfo.setBankInfo(datajsonObject.optString("bankInfo"));
                mSubmitInfo.setBankCardType(datajsonObject.optString("bankCardType"));
                mSubmitInfo.setProxyName(datajsonObject.optString("proxyName"));
                mSubmitInfo.setProxyTel(datajsonObject.optString("proxyTel"));
                mSubmitInfo.setProxyRelation(datajsonObject.optString("proxyRelation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mSubmitInfo;
    }
}
