/*
 * Sends an already Base64-encoded card image to the OCR engine and hands the Gson-parsed BankBean
 * to an ICallback. post calls setParamJson, which builds the body and signs it into mHeaders,
 * before setHeaders returns those headers. Network errors become a fixed "scan failed, please
 * retry" message through onDataFail.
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

public class BankRemote extends BaseRemote {


    private HttpHeaders mHeaders;
    private JSONObject jsonObject;
    private String bankImgBase;
    private ICallback callBack;


    public BankRemote setImageBase(String base) {
        this.bankImgBase = base;
        return this;
    }

    public BankRemote setCallBack(ICallback callBack) {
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
        // Only this path checks callBack for null; parseResult calls it directly, so set the
        // callback before post.
        if (callBack != null) {
            callBack.onDataFail("扫描失败，请重试");
        }
    }

    @Override
    protected void parseResult(String response) {
        Log.i(TAG, "parseResult: response received");
        Gson gson = new Gson();
        // Starts as null, so a body that Gson cannot parse reaches onDataBack as null, and callers
        // must handle that.
        BankBean bankBean=null;
        try {
            bankBean= gson.fromJson(response, BankBean.class);
        }catch (Exception e){
        }
        callBack.onDataBack(bankBean);
    }

    @Override
    protected JSONObject setParamJson() {
        try {
            jsonObject = new JSONObject();
            jsonObject.put("request_id", UUID.randomUUID());
            // The URL and signed path match NewOcrRemote, which sends "2"; card_type is the only
            // body value that differs.
            jsonObject.put("card_type", "17");

            String devicejson = "{\"model\": \"" + Build.MODEL + "\", \"version\": \"" +
                    "10.3.3" + "\", \"plat\": \"1\"}";
            JSONObject device = new JSONObject(devicejson);
            jsonObject.put("device", device);
            JSONObject file = new JSONObject();
            file.put("type", "jpg");
            // bankImgBase goes in unchanged because the caller supplies Base64 text, whereas
            // BioRemote encodes raw bytes itself.
            file.put("data", bankImgBase);
            jsonObject.put("file", file);

            //生成请求头相关信息
            generateHeader(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Hashes the exact body text, then signs the method, path, an empty string, the headers put so
     * far and that digest. Authorization is added last, so it is not itself signed.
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

    @Override
    protected HttpHeaders setHeaders() {
        return mHeaders;
    }
}
