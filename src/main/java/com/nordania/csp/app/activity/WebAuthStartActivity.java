/*
 * Runs the start screen for face verification with a cloud face-verification SDK. On creation it
 * reads the ID number and name from the intent, highlights the name in the prompt, and asks the
 * server for a sign object through UserImpl, whose reply arrives in result. Tapping start uses
 * that sign to request a faceId over HTTP, then logs in to the SDK and launches verification,
 * which opens WebAuthSucActivity or WebAuthFailActivity. When either returns, onActivityResult
 * maps its codes to this screen's own result and finishes.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.GetFaceId;
import com.nordania.csp.app.bean.TencentSign;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.TextViewUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 刷脸认证开始
 */

public class WebAuthStartActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvStart)
    TextView tvStart;

    /**
     * Both are replaced from the intent extras in init. name is also shown highlighted in tv and
     * sent for verification.
     */
    String idcard = "";
    String name = "";

    /**
     * Used only for the faceId request, and initHttp configures it in onCreate before any tap can
     * reach it.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();
    /**
     * Stays null until result receives a type 1 reply with code 0. The start button and
     * openCloudFaceService both read it.
     */
    TencentSign tencentSign = null;

    /**
     * Opens this screen with request code 1. The caller receives 222 or 333 when a child screen
     * returns one of the matching pairs.
     */
    public static final void startActivity(Activity context, String idcard, String name) {
        Intent intent = new Intent(context, WebAuthStartActivity.class);
        intent.putExtra("idcard", idcard);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_auth_start);
        ButterKnife.bind(this);
        initHttp();
        init();
    }

    private void init() {
        idcard = getIntent().getStringExtra("idcard");
        name = getIntent().getStringExtra("name");
        tvTitle.setText(R.string.tx276_text);
        tvLeft.setVisibility(View.VISIBLE);
        // The layout text holds the placeholder XXX. For example, with "Confirm XXX" and name
        // "Li", the text becomes "Confirm Li". indexOf then gives 8, so characters 8 to 10 are
        // coloured #2F91F4. indexOf takes the first occurrence of the name anywhere in the text.
        String text = tv.getText().toString().replace("XXX", name);
        int indexOf = text.indexOf(name);
        tv.setText(TextViewUtil.setForegroundColorSpan(text, indexOf, indexOf + name.length(), "#2F91F4"));
        // This progress is hidden in result, which runs whether the sign request succeeds or
        // fails.
        showProgressToast(this);
        getTencentSign();
    }

    private void initHttp() {
        // Sets the three timeouts to 20 each and turns request logging off.
        myOkHttp.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.NONE);
    }

    /**
     * Sends the stored login token plus the parameters that StringUtil.appendSystemParams adds,
     * keeping the map it returns. This activity is passed as the IHttpResult that receives the
     * reply.
     */
    private void getTencentSign() {
        IUser user = new UserImpl();
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map = StringUtil.appendSystemParams(map, this);
        user.getTencentSign(map, this);
    }

    /**
     * In both onPause and onResume, AtyModule is told before the superclass runs.
     */
    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @OnClick({R.id.tvLeft, R.id.tvStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvStart:
                // With no sign yet, for example after a failed first request, the tap only repeats
                // the sign request. The user must tap again once the sign has arrived.
                if (tencentSign != null) {
                    showProgressToast(this);
                    final GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
                    param.orderNo = tencentSign.getOrder_no();
                    param.webankAppId = MyConfig.getHY_ID();
                    param.version = "1.0.0";
                    param.userId = tencentSign.getUserId();
                    param.sign = tencentSign.getSign();
                    param.name = name;
                    param.idNo = idcard;
                    String url = "";
                    try {
                        // The faceId endpoint is kept Base64-encoded in MyConfig and is decoded
                        // here before use.
                        url = Base64.getDecode(MyConfig.GET_FACE_ID);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // On the success path the progress stays up until an SDK login callback hides
                    // it. Every other outcome hides it here and shows a toast with the reason.
                    GetFaceId.requestExec(myOkHttp, url, param, new WeReq.WeCallback<GetFaceId.GetFaceIdResponse>() {
                        @Override
                        public void onStart(WeReq request) {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(WeReq request, GetFaceId.GetFaceIdResponse returnObject) {
                            if (returnObject != null) {
                                String code = returnObject.code;
                                // Only code "0" with a non-empty faceId goes on to the SDK. The
                                // order number and sign passed along come from the same
                                // tencentSign that filled param.
                                if (code.equals("0")) {
                                    GetFaceId.Result result = returnObject.result;
                                    if (result != null) {
                                        String faceId = result.faceId;
                                        if (!TextUtils.isEmpty(faceId)) {
                                            openCloudFaceService(MyConfig.getHY_ID(), tencentSign.getOrder_no(), tencentSign.getSign(), faceId);
                                        } else {
                                            hideProgressToast();
                                            Toast.makeText(WebAuthStartActivity.this, "faceId为空", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        hideProgressToast();
                                        Toast.makeText(WebAuthStartActivity.this, "faceId请求失败:getFaceIdResponse result is null.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    hideProgressToast();
                                    Toast.makeText(WebAuthStartActivity.this, "faceId请求失败:code=" + code + "msg=" + returnObject.msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                hideProgressToast();
                                Toast.makeText(WebAuthStartActivity.this, "faceId请求失败:getFaceIdResponse is null.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(WeReq request, int errType, int errCode, String errMsg, IOException exception) {
                            hideProgressToast();
                            Toast.makeText(WebAuthStartActivity.this, "faceId请求失败:code=" + errCode + ",message=" + errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    showProgressToast(this);
                    getTencentSign();
                }
                break;
        }
    }

    /**
     * Handles replies from UserImpl. obj[0] is the success flag, obj[1] the request type, and
     * obj[2] a map on success or an error message on failure. Only type 1 is acted on: code 0
     * stores the map's tencentSign, any other code toasts its msg, and a null or empty map changes
     * nothing.
     */
    @Override
    public void result(Object... obj) {
        boolean tag = (boolean) obj[0];
        int type = (int) obj[1];
        Map map;
        if (tag) {
            map = (Map) obj[2];
            switch (type) {
                case 1:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            tencentSign = (TencentSign) map.get("tencentSign");
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
            }
        } else {
            // The network check comes first, so an offline device gets the generic network message
            // instead of the server's text.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }
        // Runs on every path, closing the progress shown by init or by a start tap that
        // re-requested the sign.
        hideProgressToast();
    }

    /**
     * 启动人脸识别
     *
     * @param appId       应用id
     * @param orderNo     订单号
     * @param sign        签名
     * @param faceId      从服务端获取的faceId
     */
    public void openCloudFaceService(String appId, String orderNo, String sign, String faceId) {
        // tencentSign must already be set, because the nonce and user id are read from it rather
        // than passed in. The flags below turn off the SDK's own success and fail pages, so
        // WebAuthSucActivity or WebAuthFailActivity shows the outcome.
        Bundle data = new Bundle();
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                "ip",
                "gps",
                appId, "1.0.0",
                tencentSign.getNonceStr(),
                tencentSign.getUserId(),
                sign,
                FaceVerifyStatus.Mode.REFLECTION,
                MyConfig.getHY_ID_License()));

        data.putBoolean("showSuccessPage", false);
        data.putBoolean("showFailPage", false);
        data.putString("colorMode", "black");
        data.putBoolean("videoUpload", false);
        data.putBoolean("videoCheck", false);
        data.putBoolean("enableCloseEyes", false);
        data.putString("compareType", "idCard");

        // The SDK login with this bundle comes first. Verification starts only in onLoginSuccess,
        // and a null verification result opens neither screen.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                hideProgressToast();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(WebAuthStartActivity.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                        if (wbFaceVerifyResult != null) {
                            if (wbFaceVerifyResult.isSuccess()) {
                                WebAuthSucActivity.startActivity(WebAuthStartActivity.this);
                            } else {
                                WebAuthFailActivity.startActivity(WebAuthStartActivity.this);
                            }
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError wbFaceError) {
                hideProgressToast();
                if (wbFaceError != null) {
                    // Parameter errors show the SDK's reason and all other login errors show its
                    // description. A null error shows nothing.
                    if (wbFaceError.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(WebAuthStartActivity.this, "传入参数有误！" + wbFaceError.getReason(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WebAuthStartActivity.this, "登录刷脸sdk失败！" + wbFaceError.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Any return from a child screen finishes this one. Request 2 with result 22 becomes 222, and
     * request 3 with result 33, sent by WebAuthFailActivity, becomes 333. Other pairs finish
     * without a result set here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 22) {
            setResult(222);
        } else if (requestCode == 3 && resultCode == 33) {
            setResult(333);
        }
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

}
