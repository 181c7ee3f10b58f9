/*
 * Sends an ID number, a name and a base64 photo as a JSON POST to a face comparison service and
 * hands the parsed outcome to OnCompareListener. FaceCompareParams builds the body, and the
 * response callbacks run after execute returns. The listener must be set before the response
 * arrives, because both callbacks call it without a null check.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pingan.OldAgeFaceOcr.utils.DebugUtil;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceCompare {
    private OnCompareListener onCompareListener;

    public FaceCompare setOnCompareListener(OnCompareListener onCompareListener) {
        this.onCompareListener = onCompareListener;
        return this;
    }

    /**
     * 人证核验接口
     *
     * @param idNum     身份证号
     * @param idName    身份证姓名
     * @param imgBase64 图片的base64字符串
     */
    public void compare(String idNum, String idName, String imgBase64) {
        FaceCompareParams faceCompareParams = new FaceCompareParams(idNum, idName, imgBase64);
        JSONObject jsonParams = faceCompareParams.getParamJson();
        OkGo.<String>post(StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2dldEZhY2VDb21wYXJl"))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.d("facecompare", "response=" + response.body().toString());
                        // These defaults are what a nonzero retFlag reports: not alive, isCompSuc
                        // "0" and similarity "0".
                        JSONObject jsonObject = null;
                        String sHttpString = response.body();
                        boolean isAlive = false;
                        String isCompSuc = "0";
                        String retMsg = "";
                        String faceCompSimilty = "0";
                        try {
                            jsonObject = new JSONObject(sHttpString);
                            // A retFlag of 0 means the service answered. Fields are read with
                            // optString, so a missing one becomes an empty string, and isAlive is
                            // true only for the exact string "1". Any other retFlag still goes to
                            // compareSuccess, with the defaults and retMsg set to IdCompareError.
                            if (jsonObject.getInt("retFlag") == 0) {
                                isAlive = jsonObject.optString("isAlive").equals("1");
                                isCompSuc = jsonObject.optString("isCompSuc");
                                retMsg = jsonObject.optString("retMsg");
                                faceCompSimilty = jsonObject.optString("faceCompSimilty");
                            } else {
                                // 请求或者认证失败
                                retMsg = "IdCompareError";
                            }
                            onCompareListener.compareSuccess(isCompSuc, retMsg, isAlive, faceCompSimilty);

                        } catch (JSONException e) {
                            onCompareListener.compareError("exception");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Prefers the error response body; when there is none, the exception's
                        // string form is reported.
                        String errMsg = response.body() != null ? response.body() : String.valueOf(response.getException());
                        DebugUtil.i("http", "onError: " + errMsg);
                        onCompareListener.compareError(errMsg);

                    }
                });
    }
}
