/*
 * Sends a termination request for one applicant, built from a SubmitInfo and an end type id, and
 * reports the result to an OnSubmitListener. The overridden BaseRemote hooks supply the URL, the
 * headers and the JSON body, and turn either the reply or a network failure into a callback.
 * addSubmit must run before the body is built, because setParamJson reads submitInfo without a
 * null check. The listener is optional, and every callback is skipped when it is null.
 */
package com.pingan.OldAgeFaceOcr.request.submit;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TerminateRemote extends BaseRemote {
    private OnSubmitListener listener;
    private SubmitInfo submitInfo;
    private HttpHeaders mHeaders;
    private JSONObject jsonObject;
    /**
     * Sent to the listener on a network failure, on an unparsable reply, or when the message is
     * JSON null; in all other cases the server's own message is passed on.
     */
    private static String FAIL_MSG = "终止失败";
    private String endTypeId;

    /**
     * Only stores the values that setParamJson reads later; nothing is sent here. Returns this so
     * the setters can be chained.
     */
    public TerminateRemote addSubmit(SubmitInfo submitInfo, String endTypeId) {
        this.submitInfo = submitInfo;
        this.endTypeId = endTypeId;
        return this;
    }

    public TerminateRemote setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onNetError(Throwable e) {
        if (listener != null) {
            listener.onSubmitError(FAIL_MSG);
        }
    }

    @Override
    protected void parseResult(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String resultFlag = json.optString("resultFlag");
            String message = json.optString("message");
            // optString turns a JSON null into the text null, so such a reply is reported with the
            // generic message instead of that text.
            if ("null".equals(message)) {
                if (listener != null) listener.onSubmitError(FAIL_MSG);
                return;
            }
            // Only a flag of exactly Y counts as success; a missing flag reads as an empty string
            // and goes to onSubmitError with the server message.
            if (resultFlag != null && resultFlag.equals("Y")) {
                if (listener != null) {
                    listener.onSubmitSuccess(message);
                }
            } else {
                if (listener != null) {
                    listener.onSubmitError(message);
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
            // The field is assigned before any put, so if a put throws JSONException, the partly
            // filled object is still returned below.
            jsonObject = new JSONObject();
            jsonObject.put("userName", submitInfo.getUserName());
            jsonObject.put("gender", submitInfo.getGender());
            jsonObject.put("birthday", submitInfo.getBirthday());
            jsonObject.put("identityCard", submitInfo.getIdentityCard());
            jsonObject.put("city", submitInfo.getCityCode());
            jsonObject.put("district", submitInfo.getDistrictCode());
            jsonObject.put("street", submitInfo.getStreetCode());
            // 省
            jsonObject.put("province", submitInfo.getProvince());
            // 社区
            jsonObject.put("community", submitInfo.getCommunity());
            // 小区
            jsonObject.put("village", submitInfo.getVillage());
            // 路
            jsonObject.put("road", submitInfo.getRoad());
            // 路号码
            jsonObject.put("road_num", submitInfo.getRoad_num());
            // 楼幢
            jsonObject.put("building", submitInfo.getBuilding());
            jsonObject.put("room_num", submitInfo.getRoom_num());

            jsonObject.put("endTypeId", endTypeId);

            JSONArray array = new JSONArray();
            JSONObject identCard = new JSONObject();
            identCard.put("fileType", "identity_card");
            identCard.put("base64File", submitInfo.getIdImgBase());
            array.put(identCard);

            // fileData is sent as the array's JSON text, a string value rather than a nested
            // array, and it holds one identity card entry.
            jsonObject.put("fileData", array.toString());
            Log.i("asd", "jsonObject built");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected HttpHeaders setHeaders() {
        mHeaders = new HttpHeaders();
        mHeaders.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json;charset=utf-8");
        // Credentials go as custom headers named loginName and passWord, next to the JSON content
        // type.
        mHeaders.put("loginName", "admin");
        mHeaders.put("passWord", "YOUR_PASSWORD");
        return mHeaders;
    }

    @NonNull
    @Override
    protected String setUrl() {
        // The endpoint is kept Base64-encoded and is decoded through StringUtil each time it is
        // asked for.
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3Rlcm1pbmF0ZUFwcGx5");
    }
}
