package com.nordania.csp.app.bean;

import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

/**
 * Asks the face service for a faceId: posts the param as JSON and hands the parsed reply to the
 * callback.
 */
public class GetFaceId {

    public static void requestExec(WeOkHttp okHttp, String url, GetFaceIdParam param, WeReq.WeCallback<GetFaceIdResponse> callback) {
        okHttp.post(url).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    public static class GetFaceIdParam {
        public String orderNo;
        public String webankAppId;
        public String version;
        public String userId;
        public String sign;
        public String name;
        public String idNo;
    }

    public static class GetFaceIdResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String faceId;
    }
}
