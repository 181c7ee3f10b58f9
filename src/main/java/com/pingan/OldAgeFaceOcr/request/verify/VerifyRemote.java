/*
 * Sends an applicant's full verification request and reports the outcome to an OnVerifyListener.
 * The request carries identity, contact, address, bank, proxy and face comparison fields, plus
 * three Base64 images. The BaseRemote hooks overridden here supply the URL, the headers and the
 * body, and map the reply or a network error onto onVerifySuccess or onVerifyError. addVerity must
 * be called first, because setParamJson dereferences submitInfo directly. The reply handling
 * matches TerminateRemote: only a resultFlag of Y succeeds, and a JSON null message falls back to
 * FAIL_MSG.
 */
package com.pingan.OldAgeFaceOcr.request.verify;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRemote extends BaseRemote {
    private SubmitInfo submitInfo;
    private HttpHeaders mHeaders;
    private JSONObject jsonObject;
    private OnVerifyListener listener;
    /**
     * Used for network errors, unparsable replies and null messages; the server message is
     * forwarded in all other cases.
     */
    private static String FAIL_MSG = "核验失败";

    /**
     * Only keeps the SubmitInfo for the later body build; returns this for chaining.
     */
    public VerifyRemote addVerity(SubmitInfo submitInfo) {
        this.submitInfo = submitInfo;
        return this;
    }

    public VerifyRemote setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onNetError(Throwable e) {
        if (listener != null) {
            listener.onVerifyError(FAIL_MSG);
        }
    }

    @Override
    protected void parseResult(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String resultFlag = json.optString("resultFlag");
            String message = json.optString("message");
            // A JSON null message reads as the text null through optString, so it is replaced by
            // the generic failure message.
            if ("null".equals(message)) {
                if (listener != null) listener.onVerifyError(FAIL_MSG);
                return;
            }
            // Any flag other than Y, including an absent one that reads as an empty string, is
            // treated as a verification error carrying the server message.
            if (resultFlag != null && resultFlag.equals("Y")) {
                if (listener != null) {
                    listener.onVerifySuccess(message);
                }
            } else {
                if (listener != null) {
                    listener.onVerifyError(message);
                }
            }
        } catch (JSONException e) {
            if (listener != null) listener.onVerifyError(FAIL_MSG);
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject setParamJson() {
        try {
            // Assigned first so that a JSONException part way through still returns the fields
            // already put.
            jsonObject = new JSONObject();
            jsonObject.put("userName", submitInfo.getUserName());
            jsonObject.put("gender", submitInfo.getGender());
            jsonObject.put("birthday", submitInfo.getBirthday());
            jsonObject.put("identityCard", submitInfo.getIdentityCard());
            jsonObject.put("telNum", submitInfo.getTelNum());
            jsonObject.put("city", submitInfo.getCityCode());
            jsonObject.put("district", submitInfo.getDistrictCode());
            jsonObject.put("street", submitInfo.getStreetCode());
            // 详细地址
            jsonObject.put("realAddress", submitInfo.getRealAddress());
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

            // Bank card number, card type and bank details are read from SubmitInfo as they are;
            // no formatting happens here.
            jsonObject.put("bankCard", submitInfo.getBankCard());
            jsonObject.put("bankCardType", submitInfo.getBankCardType());
            jsonObject.put("bankInfo", submitInfo.getBankInfo());

            jsonObject.put("changeType", submitInfo.getChangeType());
            // 代理人姓名
            jsonObject.put("proxyName", submitInfo.getProxyName());
            // 代理人联系方式
            jsonObject.put("proxyTel", submitInfo.getProxyTel());
            // 代理人关系
            jsonObject.put("proxyRelation", submitInfo.getProxyRelation());

            // Face comparison similarity and result come from the SubmitInfo fields filled earlier
            // in the flow.
            jsonObject.put("faceCompSimilty", submitInfo.getFaceCompSimilty());//比对相似度
            jsonObject.put("faceCompResult", submitInfo.getFaceCompResult());//比对结果

            // Three file entries are added in a fixed order: identity card, bank card, then face
            // image. Each pairs a fileType label with its Base64 data.
            JSONArray array = new JSONArray();
            JSONObject identCard = new JSONObject();
            identCard.put("fileType", "identity_card");
            identCard.put("base64File", submitInfo.getIdImgBase());
            JSONObject bankCard = new JSONObject();
            bankCard.put("fileType", "bank_card");
            bankCard.put("base64File", submitInfo.getBankImgBase());
            JSONObject headCard = new JSONObject();
            headCard.put("fileType", "head_info");
            headCard.put("base64File", submitInfo.getFaceImgBase());
            array.put(identCard);
            array.put(bankCard);
            array.put(headCard);

            // The array is stored as its JSON text, so fileData is a string field in the body.
            jsonObject.put("fileData", array.toString());
            // Logs only the number of top-level keys, not their values.
            Log.i("asd", "jsonObject fields==" + jsonObject.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected HttpHeaders setHeaders() {
        mHeaders = new HttpHeaders();
        mHeaders.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json;charset=utf-8");
        // Custom loginName and passWord headers accompany every verification call.
        mHeaders.put("loginName", "admin");
        mHeaders.put("passWord", "YOUR_PASSWORD");
        return mHeaders;
    }

    @NonNull
    @Override
    protected String setUrl() {
        // The endpoint is stored Base64-encoded and is decoded through StringUtil each time.
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2NoZWNrQXBwbHlEZXRhaWw=");
    }
}
