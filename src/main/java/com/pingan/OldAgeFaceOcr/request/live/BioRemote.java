/*
 * Sends a face image for liveness detection and reports the verdict to an OnAliveDetectListener.
 * Callers chain faceBytes and setOnAliveDetectListener, then call post. post runs setParamJson
 * before setHeaders, and setParamJson builds mHeaders, because the signature hashes the finished
 * JSON body. The reply is parsed into BioBean and reduced to "1" or an empty string.
 */
package com.pingan.OldAgeFaceOcr.request.live;

import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.request.ocr.BaseRemote;
import com.pingan.OldAgeFaceOcr.utils.EncryptUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BioRemote extends BaseRemote {

    private HttpHeaders mHeaders;
    private JSONObject jsonObject;
    private byte[] faceData;
    private OnAliveDetectListener listenr;

    public BioRemote faceBytes(byte[] faceData) {
        this.faceData = faceData;
        return this;
    }

    /**
     * Must be set before post: onNetError and parseResult both call the listener without a null
     * check.
     */
    public BioRemote setOnAliveDetectListener(OnAliveDetectListener listenr){
        this.listenr=listenr;
        return this;
    }

    @Override
    protected void onNetError(Throwable throwable) {
        listenr.aliveError();
    }

    @Override
    protected void parseResult(String response) {
        BioBean bioBean = new Gson().fromJson(response, BioBean.class);
        // Gson returns null for an empty body, and data stays null when the JSON lacks that key;
        // both cases report aliveError.
        if (bioBean == null || bioBean.data == null) {
            listenr.aliveError();
            return;
        }
        boolean alive = bioBean.data.is_alive;
        String result;
        // Example: is_alive true gives aliveSuccess("1"); false, or an absent field left at its
        // default false, gives aliveSuccess("").
        if (alive) {
            result = "1";
        } else {
            result = "";
        }
        listenr.aliveSuccess(result);
    }

    @Override
    protected JSONObject setParamJson() {
        try {
            jsonObject = new JSONObject();
            jsonObject.put("request_id", UUID.randomUUID());
            jsonObject.put("person_id", "test_person");

            String devicejson = "{\"model\": \"" + Build.MODEL + "\", \"version\": \"" +
                    "10.3.3" + "\", \"plat\": \"1\"}";
            JSONObject device = new JSONObject(devicejson);
            jsonObject.put("device", device);
            JSONObject file = new JSONObject();
            file.put("type", "jpg");
            // The raw bytes are encoded here, and Base64.DEFAULT breaks the output into lines of
            // 76 characters.
            file.put("data", getBase64());
            jsonObject.put("file", file);

            //生成请求头相关信息
            generateHeader(jsonObject.toString());
        } catch (JSONException e) {
            // If a JSONException is thrown, generateHeader is skipped, so mHeaders keeps its
            // earlier value, which is null on a first call.
            e.printStackTrace();
        }

        return jsonObject;
    }

    private String getBase64() {
        return Base64.encodeToString(faceData, Base64.DEFAULT);
    }

    /**
     * The SHA-256 digest covers the same JSON text that post uploads. The timestamp is taken here,
     * once for each setParamJson call.
     */
    private void generateHeader(String jsonStr) {
        String s = EncryptUtil.SHA(jsonStr, "SHA-256");
        String timestamp = Long.toString(System.currentTimeMillis());
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        mHeaders.put("X-Appid", Constants.getId());
        mHeaders.put("X-Deviceid", "test_client");
        mHeaders.put("X-Timestamp", timestamp);
        // Authorization is put only after getSign returns, so it is not in the header map being
        // signed.
        String signature = EncryptUtil.getSign("POST",
                "/biap/face/v1/biodetections",
                "", mHeaders.headersMap, s).toLowerCase();
        mHeaders.put("Authorization", signature);
    }

    @Override
    protected HttpHeaders setHeaders() {
        return mHeaders;
    }

    @NonNull
    @Override
    protected String setUrl() {
        return Constants.BIO_BIAP_API;
    }
}
