/*
 * Sends a Base64 card image to the OCR engine and delivers the result as a NewIdBean through
 * ICallback.onDataBack. post calls setParamJson before setHeaders, and setParamJson builds the
 * body and then signs it into mHeaders. Network failures send a fixed retry message to onDataFail.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.utils.EncryptUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOcrRemote extends BaseRemote {
    private String idImgBase;
    private ICallback callBack;
    private HttpHeaders mHeaders;
    private JSONObject jsonObject;

    public NewOcrRemote setImageBase(String base) {
        this.idImgBase = base;
        return this;
    }

    public NewOcrRemote setCallBack(ICallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @NonNull
    @Override
    protected String setUrl() {
        return Constants.OCR_ENGINE;
    }

    @Override
    protected void onNetError(Throwable throwable) {
        // The callback is null-checked here but not in parseResult, so it must be set before post.
        if (callBack != null) {
            callBack.onDataFail("扫描失败，请重试");
        }
    }

    @Override
    protected void parseResult(String response) {
        Log.i(TAG, "parseResult: response received");
        Gson gson = new Gson();
        // Any parse exception leaves newIdBean null, and that null is still passed to onDataBack;
        // Gson also yields null for an empty body.
        NewIdBean newIdBean;
        try {
            newIdBean = gson.fromJson(response, NewIdBean.class);
        } catch (Exception e) {
            newIdBean = null;
        }
        callBack.onDataBack(newIdBean);

    }




    @Override
    protected HttpHeaders setHeaders() {
        // mHeaders is built by setParamJson, which post calls just before this method.
        return mHeaders;
    }

    @Override
    protected JSONObject setParamJson() {
        try {
            jsonObject = new JSONObject();
            jsonObject.put("request_id", UUID.randomUUID());
            // Only card_type differs from BankRemote's body, which uses "17"; the URL, path and
            // header steps are the same.
            jsonObject.put("card_type", "2");

            String devicejson = "{\"model\": \"" + Build.MODEL + "\", \"version\": \"" +
                    "10.3.3" + "\", \"plat\": \"1\"}";
            JSONObject device = new JSONObject(devicejson);
            jsonObject.put("device", device);
            JSONObject file = new JSONObject();
            file.put("type", "jpg");
            file.put("data", idImgBase);
            jsonObject.put("file", file);

            //生成请求头相关信息
            generateHeader(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Hashes the exact text being sent with SHA-256 and takes a millisecond timestamp. It then
     * signs the method, path, an empty string, the headers so far and the digest. Authorization is
     * put after getSign, so it is not part of what is signed.
     */
    private void generateHeader(String jsonStr) {
        String s = EncryptUtil.SHA(jsonStr, "SHA-256");
        String timestamp = Long.toString(System.currentTimeMillis());
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        mHeaders.put("X-Appid", Constants.getId());
        mHeaders.put("X-Deviceid", "test_client");
        mHeaders.put("X-Timestamp", timestamp);
        String signature = EncryptUtil.getSign("POST",
                "/biap/character/v1/cardrec",
                "", mHeaders.headersMap, s).toLowerCase();
        mHeaders.put("Authorization", signature);
    }
}
