/*
 * Fetches a face-match threshold with a POST request and reports it through the listener.
 * getThreshold sends to the URL from getUrl with the headers from getHeaders, then the callback
 * parses the JSON body: a resultFlag of "Y" forwards returnData, any other flag forwards 42.0, and
 * parse failures or transport errors report "error".
 */
package com.pingan.OldAgeFaceOcr.request.threshold;

import com.lzy.okgo.b.e;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.b_2;
import com.lzy.okgo.request.PostRequest;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

import org.json.JSONObject;

public class XFaceThreshold {

    public static void getThreshold(final OnGetThresholdListener listener) {
        ((PostRequest) com.lzy.okgo.b_2.b(getUrl())
                .headers(getHeaders()))
                .execute(new e() {

                    @Override
                    public void onSuccess(b_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.e());
                            String resultFlag = jsonObject.optString("resultFlag");
                            // optInt yields 0 when returnData is absent or not numeric, and the
                            // int widens to double for the listener; for example, 40 arrives as
                            // 40.0.
                            int returnData = jsonObject.optInt("returnData");

                            if (resultFlag.equals("Y")) {
                                if (listener != null) {
                                    listener.onSuccess(resultFlag, returnData);
                                }

                            } else {
                                //默认值
                                listener.onSuccess(resultFlag, 42.0);
                            }

                        } catch (Exception e) {
                            // Any exception, including a body that is not JSON or one thrown by
                            // the listener's onSuccess, is reported with the same generic message.
                            if (listener != null) {
                                listener.onError("error");
                            }
                        }
                    }

                    @Override
                    public void onError(b_2<String> response) {
                        if (listener != null) {
                            listener.onError("error");
                        }
                    }
                });
    }

    private static String getUrl() {
        // The endpoint address is kept Base64-encoded and decoded on each call.
        return StringUtil.getFromBase64("aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2dldFhGYWNlVGhyZXNob2xk");
    }

    private static HttpHeaders getHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("loginName", "admin");
        headers.put("passWord", "<PASSWORD>");
        return headers;
    }
}
