/*
 * Builds the JSON body for the ID comparison request and, as a side effect, the signed headers
 * that go with it. getParamJson assembles person_id, person_name, a device object, a fresh random
 * request_id and a file object holding the base64 photo, then signs the serialized body.
 * getHeaders returns null until generateHeader has run, which does not happen if building the body
 * throws first.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

import android.os.Build;
import android.util.Base64;

import com.lzy.okgo.model.HttpHeaders;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.utils.EncryptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCompareParams {

    public static final String POST = "POST";
    public static final String API_METHOD = "/biap/face/v1/idcomparison";

    private String mIdNum;
    private String mIdName;
    private byte[] mBytes;
    private String mPicPath = "/storage/emulated/0/Pictures/PingAn/IMG_20170908_155359.jpg";
    private HttpHeaders mHeaders;

    public IdCompareParams(String idNum, String idName, byte[] bytes) {
        this.mIdNum = idNum;
        this.mIdName = idName;
        this.mBytes = bytes;
    }

    public JSONObject getParamJson() {

        JSONObject params = new JSONObject();

        try {
            JSONObject outterObj = params;
            outterObj.put("person_id", mIdNum);
            String mAppVer = "10.3.3";
            String mDevModel = Build.MODEL;
            String mDataType = "1";
            JSONObject tJO = new JSONObject("{\"model\": \"" + mDevModel + "\", \"version\": \"" + mAppVer + "\", \"plat\": \"" + mDataType + "\"}");
            outterObj.put("device", tJO);
            outterObj.put("person_name", mIdName);
            UUID requstUUID = UUID.randomUUID();
            outterObj.put("request_id", requstUUID);

            JSONObject tPhotoObj = new JSONObject();
            // Only the file name of the fixed path is sent; the photo content comes from the bytes
            // passed in.
            File file = new File(mPicPath);
            tPhotoObj.put("name", file.getName());
            tPhotoObj.put("data", Base64.encodeToString(mBytes, Base64.DEFAULT));

            outterObj.put("file", tPhotoObj);

            // Signs the body as serialized at this point, so params must not change between this
            // call and sending.
            generateHeader(params.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    private String getBase64StrFromImage(String mPicPath) {
        byte[] bytes = null;
        try {
            FileInputStream fin = new FileInputStream(mPicPath);
            bytes = new byte[fin.available()];
            //将文件内容写入字节数组
            fin.read(bytes);

            fin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public void generateHeader(String jsonStr) {

        // Hashes the body with SHA-256 and stamps the current time in milliseconds. It then signs
        // the method, the API path, an empty string, the headers so far and the body hash, and the
        // result is sent lowercased.
        String body = EncryptUtil.SHA(jsonStr, "SHA-256");
        String timeStamp = Long.toString(System.currentTimeMillis());
        mHeaders = new HttpHeaders();
        mHeaders.put("Content-Type", "application/json;charset=utf-8");
        mHeaders.put("X-Appid", Constants.getId());
        mHeaders.put("X-Deviceid", "test_client");
        mHeaders.put("X-Timestamp", timeStamp);
        String sign = EncryptUtil.getSign(POST, API_METHOD, "", mHeaders.headersMap, body);
        // Authorization is added after signing, so it is not part of the header map that was
        // signed.
        mHeaders.put("Authorization", sign.toLowerCase());
    }

    public HttpHeaders getHeaders() {
        return mHeaders;
    }
}
