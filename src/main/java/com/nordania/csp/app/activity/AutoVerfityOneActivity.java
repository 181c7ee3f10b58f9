/*
 * Runs identity verification by face: it collects a name and ID number, asks the backend for a
 * signed order, requests a faceId from the verification server, runs the face-check SDK, then
 * reports the outcome to the backend and opens the result screen. Control moves through callbacks:
 * init fetches the signature, the Next click uses it to request the faceId, the SDK listeners call
 * discernNew, and result() routes backend replies by type. The tencentSign field is the shared
 * state that the faceId request, openCloudFaceService and discernNew all read, so nothing past the
 * click can run until it is set. A progress toast is shown before each network step and hidden
 * again on the failure branches.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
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
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.pingan.OldAgeFaceOcr.utils.IDCardUtil;
import com.pingan.OldAgeFaceOcr.utils.ToastUtils;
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
 * Gets showProgressToast and hideProgressToast from its superclass chain, and implements
 * IHttpResult so UserImpl calls can report back through result().
 */
public class AutoVerfityOneActivity extends TakePhotoActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.etIdNum)
    ClearEditText etIdNum;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Single HTTP client for the faceId request; initHttp configures it during onCreate, before
     * any click can use it.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();
    /**
     * Signed order data from the backend: order number, sign, userId and nonceStr. It stays null
     * until a type 1 reply with code 0 arrives, and the Next click refetches it while it is still
     * null.
     */
    TencentSign tencentSign=null;
    /**
     * Starts this screen for a result with request code 2. The context must be an Activity, or the
     * cast throws ClassCastException.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, AutoVerfityOneActivity.class);
        ((Activity) context).startActivityForResult(intent,2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_verfity_one);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx222_text));
        initHttp();
        // The toast stays up until result() handles the signature reply, and result() hides it
        // whatever the outcome.
        showProgressToast(this);

        getTencentSign();

    }


    private void initHttp() {
        // Sets the client's three timeouts to 20 each and turns request logging off.
        myOkHttp.config().timeout(20, 20, 20).log(WeLog.Level.NONE);
    }

    @OnClick({R.id.tvLeft, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvNext:
                String name=etName.getText().toString();
                String idNum=etIdNum.getText().toString();
                // The checks run in order (empty name, empty ID number, ID format) and stop at the
                // first failure, so one tap shows only one message.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx65_text));
                    return;
                }
                if (TextUtils.isEmpty(idNum)){
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx67_text));
                    return;
                }
                if (!IDCardUtil.isIDCard(idNum)){
                    ToastUtils.showCustom(this, getString(R.string.tx68_text));
                    return;
                }
                // A null signature means the startup request failed or has not returned yet. The
                // else branch requests it again, and the user must tap Next again once it arrives.
                if (tencentSign!=null){
                    //main：主要业务流程
                    showProgressToast(this);
                    //1、请求faceId
                    GetFaceId.GetFaceIdParam getFaceIdParam = new GetFaceId.GetFaceIdParam();
                    getFaceIdParam.orderNo=tencentSign.getOrder_no();
                    getFaceIdParam.webankAppId=MyConfig.getHY_ID();
                    getFaceIdParam.version="1.0.0";
                    getFaceIdParam.userId=tencentSign.getUserId();
                    getFaceIdParam.sign=tencentSign.getSign();
                    getFaceIdParam.name=name;
                    getFaceIdParam.idNo=idNum;
                    // The faceId request address is kept Base64-encoded in MyConfig and decoded
                    // here. If decoding throws, the error is only printed and the request is still
                    // sent.
                    String GET_FACE_ID = "";
                    try {
                        GET_FACE_ID = Base64.getDecode(MyConfig.GET_FACE_ID);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Both failure paths close the progress toast. On success the toast stays up
                    // until the SDK login in openCloudFaceService finishes, either way.
                    GetFaceId.requestExec(myOkHttp, GET_FACE_ID, getFaceIdParam, new WeReq.WeCallback<GetFaceId.GetFaceIdResponse>(){
                        @Override
                        public void onFailed(WeReq request, int err, int rspCode, String msg, IOException e) {
                            hideProgressToast();
                            Toast.makeText(AutoVerfityOneActivity.this, "faceId请求失败:code=" + rspCode + ",message=" + msg, Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onSuccess(WeReq request, GetFaceId.GetFaceIdResponse response) {
                            //刷脸流程
                            if (response != null) {
                                String code = response.code;
                                // Only code "0" with a non-null result and a non-empty faceId
                                // moves on. Every other case hides the toast and shows either the
                                // server code and message or which part was null.
                                if (code.equals("0")) {
                                    String faceId;
                                    GetFaceId.Result result = response.result;
                                    if (result != null) {
                                        faceId = result.faceId;
                                        if (!TextUtils.isEmpty(faceId)) {
                                            //openCloudFaceService:业务逻辑开始处
                                            openCloudFaceService(MyConfig.getHY_ID(), tencentSign.getOrder_no(), tencentSign.getSign(), faceId);
                                        } else {
                                            hideProgressToast();
                                            Toast.makeText(AutoVerfityOneActivity.this, "faceId为空", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        hideProgressToast();
                                        Toast.makeText(AutoVerfityOneActivity.this, "faceId请求失败:getFaceIdResponse result is null.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    hideProgressToast();
                                    Toast.makeText(AutoVerfityOneActivity.this, "faceId请求失败:code=" + code + "msg=" + response.msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                hideProgressToast();
                                Toast.makeText(AutoVerfityOneActivity.this, "faceId请求失败:getFaceIdResponse is null.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onStart(WeReq weReq) {

                        }

                        @Override
                        public void onFinish() {

                        }

                    });


                }else {
                    showProgressToast(this);
                    getTencentSign();

                }
                break;
        }
    }

    /**
     * Asks the backend for the signed order, sending the stored token plus the common fields added
     * by appendSystemParams. The reply comes back through result(), where type 1 stores it.
     */
    private void getTencentSign() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map = StringUtil.appendSystemParams(map, this);
        iUser.getTencentSign(map,this);
    }

    /**
     * 刷脸成功后提交比对结果
     */
    private void discernNew() {
        // Sends the same order number and nonceStr that were used for the face check, so the
        // backend can match the result to that order. tencentSign must already be set.
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("order_no",tencentSign.getOrder_no());
        map.put("nonceStr",tencentSign.getNonceStr());
        map = StringUtil.appendSystemParams(map, this);
        iUser.discernNew(map,this);
    }

    /**
     * Builds the SDK input from the faceId just issued plus the order number, sign, nonceStr and
     * userId from tencentSign, so all of them must come from the same signed order. The mode is
     * REFLECTION and the licence comes from MyConfig. initSdk logs in first, and the verification
     * screen starts only after onLoginSuccess.
     */
    public void openCloudFaceService(String appId, String orderNo, String sign, String faceId) {

        Bundle data = new Bundle();

        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                "ip",
                "gps",
                appId,
                "1.0.0",
                tencentSign.getNonceStr(),
                tencentSign.getUserId(),
                sign,
                FaceVerifyStatus.Mode.REFLECTION, MyConfig.getHY_ID_License());

        data.putSerializable("inputData", inputData);

        //成功后，是否进入结果页面进行提示
        data.putBoolean("showSuccessPage", false);
        //失败后，是否进入结果页面进行提示
        data.putBoolean("showFailPage", false);
        //刷脸界面颜色模式
        data.putString("colorMode", "black");
        //录制视频是否上传
        data.putBoolean("videoUpload", false);

        //是否检查视频上传
        data.putBoolean("videoCheck",false);

        //是否开启活体检测中睁闭眼动作检测
        data.putBoolean("enableCloseEyes", false);

        //设置后台person库对比图片类型
        data.putString("compareType", "idCard");

        //初始化刷脸SDK
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data,
                new WbCloudFaceVeirfyLoginListner() {
                    @Override
                    public void onLoginSuccess() {
                        // Hides the toast before the SDK shows its own face screen. A new toast
                        // appears only if verification passes.
                        hideProgressToast();
                        //登录成功启动刷脸sdk服务
                        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(
                                AutoVerfityOneActivity.this,
                                new WbCloudFaceVeirfyResultListener() {
                                    @Override
                                    public void onFinish(WbFaceVerifyResult result) {
                                        if (result != null) {
                                            // A pass shows the toast and calls discernNew, whose
                                            // reply arrives in result(). A failed check only shows
                                            // the SDK's error description, and a null result or
                                            // null error does nothing.
                                            if (result.isSuccess()){
                                                AutoVerfityOneActivity.this.showProgressToast(AutoVerfityOneActivity.this);
                                                discernNew();
                                            }else {
                                                WbFaceError error=result.getError();
                                                if (error!=null){
                                                    error.getDomain().equals("WBFaceErrorDomainCompareServer");
                                                    Toast.makeText(AutoVerfityOneActivity.this,
                                                            "刷脸失败!" + error.getDesc(),Toast.LENGTH_LONG).show();
                                                }
                                            }

                                        }

                                    }
                                });
                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        hideProgressToast();
                        //登录失败 error错误单
                        if (error != null) {
                            // Parameter errors show the SDK's reason, and any other domain shows
                            // its description. A null error only closes the toast.
                            if (error.getDomain().equals("WBFaceErrorDomainParams")) {

                                Toast.makeText(AutoVerfityOneActivity.this, "传入参数有误！" + error.getReason(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(AutoVerfityOneActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Reports pause and resume to AtyModule before the superclass handles them. The result
        // screen does the same.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @Override
    public void result(Object... objects) {
        // objects holds a success flag, the reply type, and then either the reply map on success
        // or an error message on failure. For example, {true, 1, map with code 0} stores the
        // signature. {false, 1, "timeout"} shows "timeout" when the network is available, and the
        // network-error text otherwise.
        boolean success = (boolean) objects[0];
        int mType = (Integer) objects[1];
        Map<String, Object> map;
        if (success) {
            map = (Map<String, Object>) objects[2];
            switch (mType) {
                case 1:
                    // An empty map leaves tencentSign unchanged, so if it is still null the next
                    // Next tap requests it again.
                    if (map == null || map.size() == 0) {
                        break;
                    } else {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            tencentSign=(TencentSign) map.get("tencentSign");
                        } else {
                            String msg=(String)map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
                case 3:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            // Opens the result screen with request code 4. Its back action returns
                            // 44, which onActivityResult handles.
                            AutoVerfityThreeActivity.startActivity(this,true);
                        } else {
                            String msg=(String)map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), ""+msg);
                        }
                    }
                    hideProgressToast();
                    break;
            }
        } else {
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }
        // Runs for every reply, so the toast shown before any backend request is cleared here
        // whatever the outcome.
        hideProgressToast();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is the result screen, and its 44 means the flow is done. This screen then
        // returns 22 to its own caller, which started it with code 2, and closes.
        if (requestCode==4){
            if (resultCode==44){
               setResult(22);
               finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
