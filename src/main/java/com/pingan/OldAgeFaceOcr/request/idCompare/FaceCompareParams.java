/*
 * Holds the inputs of a face comparison and turns them into the JSON request body with
 * identityCard, userName, a device object and a fileData object.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceCompareParams {

    private String mIdNum;
    private String mIdName;
    private String mImgBase64;

    public FaceCompareParams(String idNum, String idName, String imgBase64) {
        this.mIdNum = idNum;
        this.mIdName = idName;
        this.mImgBase64 = imgBase64;
    }

    public JSONObject getParamJson() {

        JSONObject params = new JSONObject();

        try {
            JSONObject outterObj = params;
            outterObj.put("identityCard", mIdNum);
            outterObj.put("userName", mIdName);
            String mAppVer = "10.3.3";
            String mDevModel = Build.MODEL;
            String mDataType = "1";
            // The device object is parsed from a string that embeds Build.MODEL. If this throws,
            // the exception is caught below and the returned body lacks both device and fileData.
            JSONObject tJO = new JSONObject("{\"model\": \"" + mDevModel + "\", \"version\": \"" + mAppVer + "\", \"plat\": \"" + mDataType + "\"}");
            outterObj.put("device", tJO);

            JSONObject tPhotoObj = new JSONObject();

            tPhotoObj.put("imgType", "jpg");
            tPhotoObj.put("imgBase64", mImgBase64);
            outterObj.put("fileData", tPhotoObj);

            Log.d("facecompare", "param built, keys=" + params.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }
}
