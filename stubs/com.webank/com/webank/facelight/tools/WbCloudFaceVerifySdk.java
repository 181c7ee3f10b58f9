/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.facelight.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

/**
 * The face check. There is no face service: initSdk takes the "inputData" of the Bundle and logs
 * in when every field the check needs is there (else onLoginFailed, domain
 * WBFaceErrorDomainParams). startWbFaceVeirifySdk then opens FaceVerifyActivity, where the person
 * goes through the check and its result is chosen (passed / not passed); onFinish gets it.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData loggedIn;
    private WbCloudFaceVeirfyResultListener resultListener;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        InputData input = data == null ? null : (InputData) data.getSerializable("inputData");
        String missing = missingField(input);
        final WbFaceError error = missing == null ? null
                : new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "传入参数有误", missing + "为空");
        loggedIn = missing == null ? input : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(error);
                }
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        if (loggedIn == null) {
            final WbCloudFaceVeirfyResultListener l = listener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onFinish(new WbFaceVerifyResult(false,
                            new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "未登录刷脸服务", "请先调用initSdk")));
                }
            });
            return;
        }
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("orderNo", loggedIn.orderNo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The check's screen reports here once; the login is used up. */
    void finish(WbFaceVerifyResult result) {
        WbCloudFaceVeirfyResultListener l = resultListener;
        resultListener = null;
        loggedIn = null;
        if (l != null) {
            l.onFinish(result);
        }
    }

    private static String missingField(InputData in) {
        if (in == null) {
            return "inputData";
        }
        String[][] fields = {{"faceId", in.faceId}, {"orderNo", in.orderNo}, {"appId", in.appId},
                {"version", in.version}, {"nonce", in.nonce}, {"userId", in.userId}, {"sign", in.sign},
                {"keyLicence", in.keyLicence}};
        for (String[] f : fields) {
            if (TextUtils.isEmpty(f[1])) {
                return f[0];
            }
        }
        return in.verifyMode == null ? "verifyMode" : null;
    }

    /** What the check is about, as the app's server and the face-id request gave it. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String ip;
        public final String gps;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String ip, String gps, String appId, String version,
                         String nonce, String userId, String sign, FaceVerifyStatus.Mode verifyMode,
                         String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.ip = ip;
            this.gps = gps;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
