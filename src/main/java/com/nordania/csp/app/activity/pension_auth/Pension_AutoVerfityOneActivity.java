/*
 * Runs the first step of a pension identity check. The user photographs an ID card or types a name
 * and ID number, then completes a face-verification session whose outcome is shown by
 * Pension_AutoVerfityThreeActivity. Every server call goes through PensionImpl with this activity
 * as the IHttpResult listener, so all replies land in result(), which branches on an integer type.
 * A type-9 reply carries an uploaded image URL that feeds getdiscernId, and a type-1 reply fills
 * the name and ID fields. A type-3 reply supplies the order and signature used to fetch a faceId
 * and start the SDK, and a type-4 reply opens the result screen.
 */
package com.nordania.csp.app.activity.pension_auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPension;
import com.nordania.csp.app.api.impl.PensionImpl;
import com.nordania.csp.app.bean.GetFaceId;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TResult;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Extends TakePhotoActivity so photo outcomes arrive in takeSuccess, takeFail and takeCancel.
 * Implements IHttpResult so every PensionImpl request made here reports back through result(),
 * with this activity passed as both context and listener.
 */
public class Pension_AutoVerfityOneActivity extends TakePhotoActivity implements IHttpResult {
    /**
     * Private client that this class uses only for the getFaceId request; initHttp configures it
     * in onCreate before any button can trigger that request.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();
    /**
     * Identity shared across steps: onViewClicked sets id and name from the form, a successful
     * recognition reply overwrites them, and the getFaceId request and getdiscern2 send them
     * later. Edits made after pressing next are therefore not sent until next is pressed again.
     * address is only written from the recognition reply.
     */
    String id = "";
    String address = "";
    String name = "";

    /**
     * @param context    上下文
     */
    public static final void startActivity(Context context) {
        // Request code 2 is the code under which the caller later sees result 22 after a
        // successful check; context must be an Activity, otherwise the cast throws
        // ClassCastException.
        Intent it = new Intent(context, Pension_AutoVerfityOneActivity.class);
        ((Activity) context).startActivityForResult(it, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_auth_one);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and init relies on the bound tvLeft and tvTitle.
        ButterKnife.bind(this);
        init();
        initHttp();
    }

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("居家养老");
    }

    /**
     * Sets the shared client's timeouts and turns its logging off; this must run before the first
     * getFaceId request uses myOkHttp.
     */
    private void initHttp() {
        /**
         * 初始化okHttp
         */
        myOkHttp.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.NONE);
    }

    @OnClick({R.id.tvNext, R.id.ivCamera, R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivCamera:
                dialogChoicePic();
                break;
            case R.id.tvNext:
                // Both fields are copied into name and id before validation, so an empty entry
                // still replaces the stored value. getdiscerncode2 is called only when both are
                // non-empty, and the progress indicator it shows is left for result() to hide.
                name = etName.getText().toString();
                id = etIdNum.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入身份证号");
                    return;
                }
                //发送验证请求
                getdiscerncode2(name, id);
                break;
        }
    }

    /**
     * Shows HeadDialog with no title, closable by back or by an outside tap. Its width is changed
     * after show() by reading the window attributes, setting width to getWindowWidth() and writing
     * them back.
     */
    private void dialogChoicePic() {
        HeadDialog dialog = new HeadDialog(this, R.style.myDialog, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy of the picked image is uploaded under its own file name before the
        // superclass handles the result; the reply comes back asynchronously in result().
        File file = new File(result.getImage().getCompressPath());
        fuploadfile2(file, file.getName());
        super.takeSuccess(result);
    }

    /**
     * The three metadata entries plus the system parameters go into signInfo via
     * StringUtil.getEncryptParamsStr, while the image itself travels separately as body field
     * fileStr; LinkedHashMap keeps the entries in insertion order.
     */
    private void fuploadfile2(File file, String name) {
        showProgressToast(this);
        IPension bsiness = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("format", "jpg");
        params.put("filename", name);
        params.put("filetype", "image");
        String signInfo = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));
        RequestParams params2 = new RequestParams();
        params2.addBodyParameter("fileStr", file);
        bsiness.uploadFile3(this, params2, signInfo, this);

    }

    /**
     * Sends the uploaded image URL for ID-card recognition, showing the progress indicator; the
     * reply arrives in result().
     */
    private void getdiscernId(String idcardUrl) {
        showProgressToast(this);
        IPension bsiness = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("idcardUrl", idcardUrl);
        bsiness.getdiscernId(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Builds the same parameters as getdiscerncode2 but goes through IPension.getdiscerncode;
     * onViewClicked calls getdiscerncode2 instead.
     */
    private void getdiscerncode(String idcardName, String idcardNumber) {
        showProgressToast(this);
        IPension bsiness = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("liveDetectIdcardName", idcardName);
        params.put("liveDetectIdcardNumber", idcardNumber);
        params.put("machineid", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        bsiness.getdiscerncode(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Sends the submitted name and ID number together with machineid, the token saved under
     * KEY_RECEIVER_TOKEN; the progress indicator shown here is hidden later in result().
     */
    private void getdiscerncode2(String idcardName, String idcardNumber) {
        showProgressToast(this);
        IPension bsiness = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("liveDetectIdcardName", idcardName);
        params.put("liveDetectIdcardNumber", idcardNumber);
        params.put("machineid", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        bsiness.getdiscerncode2(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Called only after a successful face scan. It resends the shared id and name with the same
     * machineid and the scan's orderNo, and the reply arrives in result().
     */
    private void getdiscern2(String order_no) {
        showProgressToast(this);
        IPension bsiness = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("machineid", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        params.put("liveDetectIdcardNumber", id);
        params.put("liveDetectIdcardName", name);
        params.put("orderNo", order_no);
        bsiness.getdiscern2(this, StringUtil.appendSystemParams(params, this), this);
    }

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

    @Override
    public void result(Object... args) {
        // args holds the success flag, then the request type, then a reply map on success or an
        // error string on failure. These casts assume that shape, and the type branches below
        // choose the handling.
        Boolean isSuccess = (Boolean) args[0];
        Integer type = (Integer) args[1];
        if (isSuccess) {
            if (type == 1) {
                //身份证
                Map<String, Object> map = (Map<String, Object>) args[2];
                if (null != map && map.size() != 0) {
                    // code must be stored as an Integer for this unboxing cast. The server msg is
                    // toasted whether or not recognition succeeded, but only code 0 copies id,
                    // name and address into the fields and the form.
                    int ret = (int) map.get("code");
                    if (0 == ret) {
                        id = (String) map.get("id");
                        address = (String) map.get("address");
                        name = (String) map.get("name");
                        etName.setText(name + "");
                        etIdNum.setText(id + "");
                    }
                    String msg = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                }
                hideProgressToast();
            } else if (type == 9) {
                // The indicator is hidden first because a code-0 reply goes straight to
                // getdiscernId, which shows it again; any other code only toasts the server msg.
                hideProgressToast();
                //第一步
                Map<String, Object> map = (Map<String, Object>) args[2];
                if (null != map && map.size() != 0) {

                    int ret = (int) map.get("code");
                    if (0 == ret) {
                        //上传成功，下一步具体操作：上传成功回调URL
                        getdiscernId((String) map.get("data"));
                    } else {
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                }
            } else if (type == 3) {
                //第二步
                Map<String, Object> map = (Map<String, Object>) args[2];
                // Every exit of this branch hides the indicator except the hand-off to getFaceId.
                // On that path the request callback hides it on each error, or the face SDK login
                // callbacks hide it once the request succeeds.
                if (null == map || map.size() == 0) {
                    hideProgressToast();
                } else {
                    int ret = (int) map.get("code");
                    if (0 == ret) {
                        String data = (String) map.get("data");
                        if (!TextUtils.isEmpty(data)) {

                            // data must be a JSON object whose values are read as strings;
                            // malformed text makes Gson throw JsonSyntaxException, and missing
                            // keys leave those values null.
                            Gson gson = new Gson();
                            //返回信息转换成 自己需要的数据 这里我用 Map 封装的
                            HashMap<String, String> result = gson.fromJson(data,
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            if (result != null) {
                                // Kept final because the anonymous WeCallback captures them;
                                // orderNo later reaches getdiscern2 through openCloudFaceService.
                                final String order_no = result.get("order_no");
                                final String nonceStr = result.get("nonceStr");
                                final String sign = result.get("sign");
                                final String userId = result.get("userId");

                                GetFaceId.GetFaceIdParam requestParam = new GetFaceId.GetFaceIdParam();
                                requestParam.orderNo = order_no;
                                // The same app id is passed as appId to openCloudFaceService, and
                                // version 1.0.0 matches the SDK input data. name and id come from
                                // the shared fields, not from data.
                                requestParam.webankAppId = MyConfig.getHY_ID();
                                requestParam.version = "1.0.0";
                                requestParam.userId = userId;
                                requestParam.sign = sign;
                                requestParam.name = name;
                                requestParam.idNo = id;
                                String url = "";
                                try {
                                    // The request URL is obtained by decoding MyConfig.GET_FACE_ID
                                    // with Base64.getDecode; a decoding failure is only printed.
                                    url = Base64.getDecode(MyConfig.GET_FACE_ID);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // 调用 getFaceId(刷脸前的预处理)接口
                                GetFaceId.requestExec(myOkHttp, url, requestParam, new WeReq.WeCallback<GetFaceId.GetFaceIdResponse>() {
                                    @Override
                                    public void onStart(WeReq weReq) {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onFailed(WeReq weReq, final int i, final int i1, final String s, final IOException e) {
                                        // On a transport failure the indicator is hidden and the
                                        // second int is shown as the code, next to the message.
                                        hideProgressToast();
                                        Toast.makeText(Pension_AutoVerfityOneActivity.this,
                                                "faceId请求失败:code=" + i1 + ",message=" + s, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(WeReq req, GetFaceId.GetFaceIdResponse response) {
                                        if (response != null) {
                                            String code = response.code;
                                            // Only code "0" with a non-null result and a non-empty
                                            // faceId reaches the SDK; every other case hides the
                                            // indicator and names the failed check in a toast.
                                            if (code.equals("0")) {
                                                GetFaceId.Result result = response.result;
                                                if (result != null) {
                                                    String faceId = result.faceId;
                                                    // On this path the indicator stays visible;
                                                    // onLoginSuccess or onLoginFailed hides it.
                                                    if (!TextUtils.isEmpty(faceId)) {
                                                        // 调用接口成功后，初始化刷脸sdk
                                                        openCloudFaceService(MyConfig.getHY_ID(), order_no, sign,
                                                                faceId, userId, nonceStr);
                                                    } else {
                                                        hideProgressToast();
                                                        Toast.makeText(Pension_AutoVerfityOneActivity.this, "faceId为空", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    hideProgressToast();
                                                    Toast.makeText(Pension_AutoVerfityOneActivity.this,
                                                            "faceId请求失败:getFaceIdResponse result is null.", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                hideProgressToast();
                                                Toast.makeText(Pension_AutoVerfityOneActivity.this,
                                                        "faceId请求失败:code=" + code + "msg=" + response.msg, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            hideProgressToast();
                                            Toast.makeText(Pension_AutoVerfityOneActivity.this,
                                                    "faceId请求失败:getFaceIdResponse is null.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                hideProgressToast();
                            }
                        } else {
                            hideProgressToast();
                        }
                    } else {
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                        hideProgressToast();
                    }
                }
            } else if (type == 4) {
                Map<String, Object> map = (Map<String, Object>) args[2];
                if (null != map && map.size() != 0) {
                    int code = (int) map.get("code");
                    String msg = (String) map.get("msg");
                    if (0 == code) {
                        Pension_AutoVerfityThreeActivity.startActivity(this, true, msg);
                    } else {
                        Pension_AutoVerfityThreeActivity.startActivity(this, false, msg);
                    }
                }
                hideProgressToast();
            }

        } else {
            // On a failed request, a missing network shows the standard network-error text;
            // otherwise args[2] is shown as the message.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String errData = (String) args[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errData);
            }
            hideProgressToast();
        }

        // Runs for type 9 after either outcome, deleting everything under MyConfig.IMG_FILE_PATH
        // once the upload has been answered.
        if (9 == type) {
            FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
        }

    }

    /**
     * 初始化刷脸SDK
     *
     * @param appId    appId
     * @param orderNo  orderNo
     * @param sign     sign
     * @param faceId   faceId
     * @param userId   userId
     * @param nonceStr nonceStr
     */
    public void openCloudFaceService(String appId, String orderNo, String sign,
                                     String faceId, String userId, String nonceStr) {

        /*
            初始化刷脸sdk
         */
        Bundle data = new Bundle();
        // faceId, orderNo, nonceStr, userId and sign all come from the same getFaceId round, and
        // appId is MyConfig.getHY_ID(). The SDK runs in REFLECTION mode with the licence from
        // MyConfig.getHY_ID_License().
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, "ip", "gps",
                appId, "1.0.0", nonceStr, userId, sign,
                FaceVerifyStatus.Mode.REFLECTION, MyConfig.getHY_ID_License());

        // initSdk reads these settings from the Bundle by key, so the key strings have to match
        // the SDK's names exactly.
        data.putSerializable("inputData", inputData);
        data.putBoolean("showSuccessPage", false);//刷脸结束后不显示成功页
        data.putBoolean("showFailPage", false);//刷脸结束后不显示失败页
        data.putString("colorMode", "black");//黑白模式
        data.putBoolean("videoUpload", false);//不上传视频
        data.putBoolean("videoCheck", false);//不校验视频
        data.putBoolean("enableCloseEyes", false);//是否检测闭眼
        data.putString("compareType", "idCard");//和公安网比对模式，身份证

        /**
         * 获取刷脸sdk单例
         */
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            /**
             * 登录刷脸sdk成功
             */
            @Override
            public void onLoginSuccess() {
                // Hidden here because startWbFaceVeirifySdk opens the SDK's own face-scan screen
                // next.
                hideProgressToast();
                /*
                  登录刷脸sdk成功后，调用此方法将启动刷脸页面，开始刷脸识别
                 */
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(Pension_AutoVerfityOneActivity.this,
                        new WbCloudFaceVeirfyResultListener() {
                            /**
                             * 用于接收刷脸结束后返回的刷脸结果
                             */
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {
                                /*
                                  刷脸结束，返回的结果为成功或者失败
                                 */
                                if (result != null) {
                                    // A successful scan continues with getdiscern2 for this
                                    // orderNo. A failed one only toasts the error's description,
                                    // and a null result does nothing, so this form stays open in
                                    // both cases.
                                    if (result.isSuccess()) {
                                        //----------第三步
                                        showProgressToast(Pension_AutoVerfityOneActivity.this);
                                        getdiscern2(orderNo);
                                    } else {
                                        /*
                                          如果失败，则获取失败原因
                                         */
                                        WbFaceError error = result.getError();
                                        if (error != null) {
                                            if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                                //服务器返回给交易信息失败

                                            }
                                            Toast.makeText(Pension_AutoVerfityOneActivity.this, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                hideProgressToast();
                if (error != null) {
                    // Parameter errors show the reason and other login failures the description; a
                    // null error only hides the indicator.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(Pension_AutoVerfityOneActivity.this, "传入参数有误！" + error.getReason(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Pension_AutoVerfityOneActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is the result screen's request code, and 44 is what that screen returns
        // on success. This activity then reports 22 to its own caller and closes, while a result
        // of 444 leaves this form open.
        if (requestCode == 4 && resultCode == 44) {
            //刷脸认证成功
            setResult(22);//业务成功
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.rlay_auto_verfity)
    RelativeLayout rlayAutoVerfity;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    /**
     * etName and etIdNum are read when tvNext is pressed and are overwritten by a code-0 ID-card
     * recognition reply.
     */
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.etIdNum)
    ClearEditText etIdNum;
    @BindView(R.id.tvNext)
    TextView tvNext;
}
