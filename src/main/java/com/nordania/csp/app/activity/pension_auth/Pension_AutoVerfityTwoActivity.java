/*
 * Runs a video check: it shows a four-character code passed in by the caller, speaks the on-screen
 * hint, and records a video through CameraActivity once the camera permission is granted. It then
 * uploads the video and sends the returned reference, with the person's id and name, for
 * comparison. The outcome opens Pension_AutoVerfityThreeActivity. Both network calls report back
 * through result(), keyed by request code, which also hides the progress toast and deletes the
 * local video after the upload reply.
 */
package com.nordania.csp.app.activity.pension_auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPension;
import com.nordania.csp.app.api.impl.PensionImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.videorecord.CameraActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.permission.annotation.OnMPermissionDenied;
import com.nordania.csp.app.permission.annotation.OnMPermissionGranted;
import com.nordania.csp.app.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.SpeechUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.http.RequestParams;

public class Pension_AutoVerfityTwoActivity extends BaseActivity implements IHttpResult {

    private static final int RECORD_VIDEO = 99;

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.tvNum3)
    TextView tvNum3;
    @BindView(R.id.tvNum4)
    TextView tvNum4;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tv)
    TextView tvHint;

    /**
     * The id and name come from the launching intent and are sent with the video to the comparison
     * call; they become null if the caller left those extras out.
     */
    String id = "";
    String name = "";
    /**
     * Holds the last recorded video so result() can delete it once the upload reply arrives.
     */
    File file = null;

    /**
     * Opens this screen for a result with request code 3. The context must be an Activity, or the
     * cast fails. The code extra fills the four digit boxes in init.
     */
    public static final void startActivity(Context context, String id, String name, String code) {
        Intent intent = new Intent(context, Pension_AutoVerfityTwoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_verfity_two);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Speech starts asynchronously, and the callback reads tvHint only when init succeeds, so
        // whatever text the hint holds then is what gets spoken.
        SpeechUtils.getAppManager()
                .SpeechInit(this, new SpeechUtils.ImTtsInitCallBack() {

                    @Override
                    public void mTtsInitSuc() {
                        String str = tvHint.getText().toString();
                        SpeechUtils.getAppManager().startSpeak(str);
                    }
                });
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        ivTwo.setImageResource(R.mipmap.er_gaoliang);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("居家养老");
        setVerCode(getIntent().getStringExtra("code"));
    }

    /**
     * 设置验证码
     */
    private void setVerCode(String str) {
        // Only the first four characters are shown, one per box. For example "5821" puts 5, 8, 2
        // and 1 into tvNum1 to tvNum4, "58" fills just the first two and leaves the rest as laid
        // out, and an empty or null code changes nothing.
        if (!TextUtil.isEmpty(str)) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i) {
                    case 0:
                        tvNum1.setText(String.valueOf(chars[i]));
                        break;
                    case 1:
                        tvNum2.setText(String.valueOf(chars[i]));
                        break;
                    case 2:
                        tvNum3.setText(String.valueOf(chars[i]));
                        break;
                    case 3:
                        tvNum4.setText(String.valueOf(chars[i]));
                        break;
                }
            }
        }
    }

    //获取对比结果
    private void getdiscern(String str) {
        // str is the value the upload reply carried under "data". The progress toast is shown
        // again here and hidden in result()'s case 3 branch.
        showProgressToast(this);
        IPension serv = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("machineid", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        params.put("liveDetectIdcardNumber", id);
        params.put("liveDetectIdcardName", name);
        params.put("video", str);
        // appendSystemParams returns the map to send, so the reassignment is needed for the extra
        // parameters to go out.
        params = StringUtil.appendSystemParams(params, this);
        serv.getdiscern(this, params, this);
    }

    private void fuploadfile2(File videoFile, String fileName) {
        showProgressToast(this);
        IPension serv = new PensionImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("format", "mp4");
        params.put("filename", fileName);
        params.put("filetype", "video");
        params = StringUtil.appendSystemParams(params, this);
        // The metadata is turned into one string by getEncryptParamsStr and passed beside the
        // multipart body, which carries only the video under fileStr.
        String sortParams = StringUtil.getEncryptParamsStr(params);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("fileStr", videoFile);
        serv.uploadFile3(this, requestParams, sortParams, this);
    }

    @OnClick({R.id.tvLeft, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvNext:
                // When requestPermission returns false, the camera is not opened here;
                // onBasicPermissionSuccess clicks tvNext again so this branch reruns after the
                // grant.
                if (requestPermission(Manifest.permission.CAMERA)) {
                    // Request code 99 matches the case in onActivityResult that picks up the
                    // recorded video path.
                    CameraActivity.startActivityForResult(this, true, 99);
                }
                break;
        }
    }


    /**
     * 权限申请结果回调
     */
    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
        // performClick goes through the bound listener into onViewClicked, which retries the
        // camera launch now that the permission is held.
        tvNext.performClick();
    }

    @OnMPermissionDenied(PERMISSION_CODE)
    public void onBasicPermissionFailed() {
        ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，无法正常使用App，请重新授权！");
    }

    @OnMPermissionNeverAskAgain(PERMISSION_CODE)
    public void onBasicPermissionAgain() {
        // 如果用户选择了不再提醒，则需要在设置中开启此权限
        openAppDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99://刷脸返回
                // Only a RESULT_VIDEO reply with a non-empty path starts the upload; any other
                // result code, a cancel for example, does nothing.
                if (resultCode == CameraActivity.RESULT_VIDEO) {
                    String path = data.getStringExtra(CameraActivity.INTENT_EXTRA_VIDEO_PATH);
                    if (!TextUtils.isEmpty(path)) {
                        file = new File(path);
                        if (file != null) {
                            fuploadfile2(file, file.getName());
                        }

                        Logger.i("file++++=", file.length() + "__" + "path=" + file.getPath());
                    }
                }
                break;
            case 4:
                // When the screen opened with request code 4 answers 44, this one answers its own
                // caller with 33 and closes, so both screens unwind together.
                if (resultCode == 44) {
                    setResult(33);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // The AtyModule hooks run before the superclass callbacks, in both pause and resume.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @Override
    public void result(Object... obj) {
        // obj holds the success flag and the request code, then the reply map on success or an
        // error message string on failure.
        boolean success = (boolean) obj[0];
        int requestCode = (int) obj[1];
        if (success) {
            Object object = obj[2];
            switch (requestCode) {
                case 3:
                    if (object != null) {
                        Map<String, Object> map = (Map<String, Object>) object;
                        if (map != null && map.size() != 0) {
                            // Code 0 and any other code both open the result screen; only the
                            // boolean differs, and msg is passed either way.
                            int code = (Integer) map.get("code");
                            String msg = (String) map.get("msg");
                            if (code == 0) {
                                Pension_AutoVerfityThreeActivity.startActivity(this, true, msg);
                            } else {
                                Pension_AutoVerfityThreeActivity.startActivity(this, false, msg);
                            }
                        }
                    }
                    // Hidden whatever the reply held, which ends the progress shown by getdiscern.
                    hideProgressToast();
                    break;
                case 9://视频上传结果
                    Map<String, Object> map = (Map<String, Object>) object;
                    if (object != null) {
                        if (map != null && map.size() != 0) {
                            int code = (Integer) map.get("code");
                            // On code 0 the progress toast stays up because getdiscern continues
                            // the chain; every other path in this case hides it.
                            if (code == 0) {
                                getdiscern(((String) map.get("data")));
                            } else {
                                String msg = (String) map.get("msg");
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                                hideProgressToast();
                            }
                        } else {
                            hideProgressToast();
                        }
                    } else {
                        hideProgressToast();
                    }
                    break;
            }
        } else {
            // With no network, the generic network error text is shown instead of the message from
            // the reply.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String str = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), str);
            }
            hideProgressToast();
        }
        // Runs after success and failure alike, so the recorded video is removed once the upload
        // is answered, and retrying needs a new recording.
        if(requestCode==9){
            if(file!=null){
                FileUtil.deleteFile(file);
            }
        }
    }
}
