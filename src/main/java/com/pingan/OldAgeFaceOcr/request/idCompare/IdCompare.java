/*
 * Posts an ID number, a name and photo bytes to the comparison API with signed headers, then turns
 * the reply into a result string for OnIdCompareListener. The results are "1" for a match,
 * "IdCompareError" for a low score or a failed request, and "IdInformationError" when the service
 * returns code -1. The listener must be set first, because the callbacks call it without a null
 * check.
 */
package com.pingan.OldAgeFaceOcr.request.idCompare;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.utils.DebugUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCompare {
    private OnIdCompareListener onIdComapreListener;

    public void idCompare(String idNum, String idName, byte[] bytes, final double refThres) {

        IdCompareParams idCompareParams = new IdCompareParams(idNum, idName, bytes);
        // getParamJson fills the headers as a side effect, so it must be called before getHeaders.
        JSONObject jsonParams = idCompareParams.getParamJson();
        HttpHeaders headers = idCompareParams.getHeaders();
        OkGo.<String>post(Constants.COMPARISON_API)
                .headers(headers)
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtil.i("oldageHttp", "onSuccess: " + response.body());

                        JSONObject jsonObject;
                        String sHttpString = response.body();
                        try {
                            jsonObject = new JSONObject(sHttpString);
                            int code = jsonObject.getInt("code");

                            if (code == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                Double similarity = jsonObject1.getDouble("similarity");
                                DebugUtil.i("IdCompare", "similarity: " + similarity + "   refThres" + refThres);
                                // A score equal to the threshold counts as a match: with refThres
                                // 0.8, a similarity of 0.8 gives "1" and 0.79 gives
                                // IdCompareError.
                                if ((similarity - refThres) >= 0) {
                                    onIdComapreListener.idCompareSuccess("1");
                                } else {
                                    onIdComapreListener.idCompareSuccess("IdCompareError");
                                }

                            } else if (code == -1) {
                                // 服务返回身份证号无效
                                onIdComapreListener.idCompareSuccess("IdInformationError");
                            } else {
                                // 请求或者认证失败
                                onIdComapreListener.idCompareSuccess("IdCompareError");
                            }
                        } catch (JSONException e) {
                            // An unparsable body, or a code 0 reply without data.similarity,
                            // reports the raw body as an error.
                            e.printStackTrace();
                            onIdComapreListener.idCompareError(sHttpString);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Prefers the error body; when there is none, the exception's string form
                        // is reported.
                        String errMsg = response.body() != null ? response.body() : String.valueOf(response.getException());
                        DebugUtil.i("oldageHttp", "onError: " + errMsg);
                        onIdComapreListener.idCompareError(errMsg);
                    }
                });
    }

    public void setOnIdComapreListener(OnIdCompareListener onIdComapreListener) {
        this.onIdComapreListener = onIdComapreListener;
    }
}
