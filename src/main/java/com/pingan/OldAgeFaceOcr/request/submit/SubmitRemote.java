/*
 * Submits a new application using the same body layout and response rules as the change request,
 * with a different endpoint and failure text. The caller attaches a SubmitInfo with addSubmit and
 * a listener. BaseRemote then calls setParamJson, setHeaders and setUrl to send the request, and
 * routes the reply to parseResult or onNetError. The listener receives only the server's message
 * string, never the full response.
 */
package com.pingan.OldAgeFaceOcr.request.submit;

import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 申请接口
 */

public class SubmitRemote extends BaseRemote {
    private HttpHeaders mHeaders;

    private JSONObject jsonObject;

    private SubmitInfo    submitInfo;
    private OnSubmitListener listener;
    private  static  String FAIL_MSG="申请失败";


    /**
     * setParamJson reads this object field by field, so it has to be attached before the request
     * is assembled.
     */
    public SubmitRemote addSubmit(SubmitInfo  submitInfo) {
        this.submitInfo = submitInfo;
        return this;
    }

    public SubmitRemote setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onNetError(Throwable throwable) {
        // Any network failure is reported as FAIL_MSG; the Throwable is not passed on.
        if(listener!=null) listener.onSubmitError(FAIL_MSG);
    }

    @Override
    protected void parseResult(String s) {
        // A message that is the literal text "null" overrides a "Y" flag and reports FAIL_MSG.
        // Otherwise "Y" calls onSubmitSuccess with the message and any other flag calls
        // onSubmitError with it. For example, {"resultFlag":"N","message":"dup"} gives
        // onSubmitError("dup").
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultFlag = jsonObject.optString("resultFlag");
            String message = jsonObject.optString("message");

            if ("null".equals(message)) {
                if (listener != null) listener.onSubmitError(FAIL_MSG);
            } else {
                if (resultFlag != null && resultFlag.equals("Y")) {
                    if (listener != null) listener.onSubmitSuccess(message);
                } else {
                    if (listener != null) listener.onSubmitError(message);
                }
            }
        } catch (JSONException e) {
            if (listener != null) listener.onSubmitError(FAIL_MSG);
            e.printStackTrace();
        }
    }


    @Override
    protected JSONObject setParamJson() {
        try {
            // Rebuilt on each call from the current submitInfo. A JSONException part way through
            // still returns the keys put so far.
            jsonObject = new JSONObject();
            jsonObject.put("userName", submitInfo.getUserName());
            jsonObject.put("gender", submitInfo.getGender());
            jsonObject.put("birthday", submitInfo.getBirthday());
            jsonObject.put("identityCard", submitInfo.getIdentityCard());
            jsonObject.put("telNum", submitInfo.getTelNum());
            jsonObject.put("city", submitInfo.getCityCode());
            jsonObject.put("district", submitInfo.getDistrictCode());
            jsonObject.put("street", submitInfo.getStreetCode());
            jsonObject.put("realAddress", submitInfo.getRealAddress());
            jsonObject.put("province",submitInfo.getProvince());
            jsonObject.put("community", submitInfo.getCommunity());
            jsonObject.put("village",submitInfo.getVillage());
            jsonObject.put("road",submitInfo.getRoad());
            jsonObject.put("road_num", submitInfo.getRoad_num());
            jsonObject.put("building", submitInfo.getBuilding());
            jsonObject.put("room_num", submitInfo.getRoom_num());
            jsonObject.put("bankCard", submitInfo.getBankCard());
            jsonObject.put("bankCardType", submitInfo.getBankCardType());
            jsonObject.put("bankInfo", submitInfo.getBankInfo());
            // This body also carries changeType "0", the same value the change request sends.
            jsonObject.put("changeType","0");

            jsonObject.put("proxyName", submitInfo.getProxyName());
            jsonObject.put("proxyTel", submitInfo.getProxyTel());

            jsonObject.put("proxyRelation", submitInfo.getProxyRelation());

            jsonObject.put("faceCompSimilty", submitInfo.getFaceCompSimilty());
            jsonObject.put("faceCompResult", submitInfo.getFaceCompResult());

            // Identity card, bank card and face image entries, always put in that order, each
            // tagged with its fileType.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonId = new JSONObject();
            jsonId.put("fileType", "identity_card");
            jsonId.put("base64File", submitInfo.getIdImgBase());

            JSONObject jsonBank = new JSONObject();
            jsonBank.put("fileType", "bank_card");
            jsonBank.put("base64File", submitInfo.getBankImgBase());

            JSONObject jsonFace = new JSONObject();
            jsonFace.put("fileType", "head_info");
            jsonFace.put("base64File", submitInfo.getFaceImgBase());


            jsonArray.put(jsonId);
            jsonArray.put(jsonBank);
            jsonArray.put(jsonFace);

            // Stored as the array's string form, so the server receives "fileData" as text that
            // must be parsed a second time.
            jsonObject.put("fileData", jsonArray.toString());

            Log.i("asd", "jsonObject built, length==" + jsonObject.length());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected HttpHeaders setHeaders() {
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        // Login name and password are sent as headers next to the JSON content type, rebuilt on
        // every call.
        mHeaders.put("loginName", "admin");
        mHeaders.put("passWord", "YOUR_PASSWORD");


        return mHeaders;
    }

    @Override
    protected String setUrl() {
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2dldEFwcGx5RGV0YWls");
    }
}
