/*
 * Runs the face-verification step using identity data handed over by the previous screen. On
 * creation it requests a number from the server and shows up to four of its digits. Once the
 * CAMERA permission is held, it records a video through CameraActivity and uploads the file. It
 * then submits the returned file URL together with the identity fields and opens
 * AutoVerfityThreeActivity on success. Every request passes this activity as the callback, so all
 * replies come back through onResponse, which dispatches on the type code in response[1].
 */
package com.nordania.csp.app.activity;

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
import com.nordania.csp.app.api.impl.VerifyPresenter;
import com.nordania.csp.app.api.ResultCallback;
import com.nordania.csp.app.api.VerifyApi;
import com.nordania.csp.app.constants.AppConstants;
import com.nordania.csp.app.customview.videorecord.CameraActivity;
import com.nordania.csp.app.prefs.TokenHelper;
import com.nordania.csp.app.permission.annotation.PermissionDenied;
import com.nordania.csp.app.permission.annotation.PermissionGranted;
import com.nordania.csp.app.permission.annotation.PermissionNeverAsk;
import com.nordania.csp.app.utils.ParamSigner;
import com.nordania.csp.app.utils.ToastUtil;
import com.nordania.csp.app.utils.ForegroundTracker;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.LogUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class AutoVerfityTwoActivity extends BaseActivity implements
		ResultCallback {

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

	/**
	 * Request code for CameraActivity, matched again in onActivityResult to pick up the recorded
	 * video.
	 */
	private static final int CAMERA_REQUEST_CODE = 0x63;

	// 从上个页面传递的个人信息
	String idCardNumber = "";
	String realName = "";
	String address = "";
	/**
	 * Both image paths are sent unchanged as the zhengmian and fanmian parameters in
	 * submitVideoInfo.
	 */
	String frontImagePath = "";
	String backImagePath = "";

	/**
	 * 从上个页面传递的数据
	 * 
	 * @param context
	 * @param number
	 * @param name
	 * @param address
	 * @param frontImage
	 * @param afterImage
	 */
	public static final void start(Context context, String number, String name,
			String address, String frontImage, String afterImage) {
		// The extra keys must match the ones initData reads. The context is cast to Activity, so
		// callers must pass an Activity, which receives the result under request code 3.
		Intent intent = new Intent(context, AutoVerfityTwoActivity.class);
		intent.putExtra("id", number);
		intent.putExtra("name", name);
		intent.putExtra("address", address);
		intent.putExtra("zhengmian", frontImage);
		intent.putExtra("fanmian", afterImage);
		((Activity) context).startActivityForResult(intent, 3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_verfity_two);
		ButterKnife.bind(this);
		initData();
	}

	/**
	 * Because this runs from onCreate, a fresh number is requested every time the activity is
	 * created, including after recreation.
	 */
	private void initData() {

		idCardNumber = getIntent().getStringExtra("id");
		realName = getIntent().getStringExtra("name");
		address = getIntent().getStringExtra("address");

		frontImagePath = getIntent().getStringExtra("zhengmian");
		backImagePath = getIntent().getStringExtra("fanmian");

		// 初始化控件
		ivTwo.setImageResource(R.mipmap.er_gaoliang);
		tvLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("人脸识别");
		// 获取随机数
		requestVerify();

	}

	// 获取随机数
	private void requestVerify() {
		// The loading dialog opened here is closed in onResponse once the number reply has been
		// handled or has failed.
		showLoadingDialog(AutoVerfityTwoActivity.this);
		VerifyApi verifyApi = new VerifyPresenter();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("token", TokenHelper.getString(AppConstants.TOKEN));
		verifyApi.getLiveDetectNumber(ParamSigner.buildParams(params, this), this);
	}

	// 提交信息到接口
	private void submitVideoInfo(String fileurl) {
		// Reached only from onResponse after an upload reply with code 0, with fileurl taken from
		// that reply.
		showLoadingDialog(AutoVerfityTwoActivity.this);
		VerifyApi verifyApi = new VerifyPresenter();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("token", TokenHelper.getString(AppConstants.TOKEN));
		params.put("liveDetectIdcardNumber", idCardNumber);// 身份证号码
		params.put("liveDetectIdcardName", realName);// 真实姓名
		params.put("video", fileurl);// 视频地址
		params.put("address", address);// 地址

		// 身份证正面图
		params.put("zhengmian", frontImagePath);
		// 身份证反面图
		params.put("fanmian", backImagePath);
		verifyApi.submitLiveDetect(ParamSigner.buildParams(params, this), this);
	}

	// 上传视频文件
	private void uploadVideo(File file, String filename) {
		// Unlike the other requests, the signed parameters are collapsed into one sign string, and
		// the video travels separately as the multipart body field fileStr.
		showLoadingDialog(AutoVerfityTwoActivity.this);
		VerifyApi verifyApi = new VerifyPresenter();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("token", TokenHelper.getString(AppConstants.TOKEN));
		params.put("format", "mp4");
		params.put("filename", filename);
		params.put("filetype", "video");
		String sign = ParamSigner.encode(ParamSigner.buildParams(params, this));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("fileStr", file);
		verifyApi.uploadFile(this, requestParams, sign, this);
	}

	@OnClick({ R.id.tvNext, R.id.tvLeft })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tvNext:
			// When checkPermissions returns false, nothing opens here; onCameraPermissionGranted
			// later clicks tvNext again to retry.
			if (checkPermissions(new String[]{"android.permission.CAMERA"})) {
				CameraActivity.start(this, true, CAMERA_REQUEST_CODE);// 录制视频
			}
			break;
		case R.id.tvLeft:
			finish();
			break;
		}
	}

	@PermissionGranted(value = 110)
	public void onCameraPermissionGranted() {
		// Re-runs onViewClicked for tvNext, so the permission check repeats and the camera opens.
		tvNext.performClick();
	}

	@PermissionDenied(value = 110)
	public void onCameraPermissionDenied() {
		ToastUtil.getInstance().showToast(getApplicationContext(), "授权失败，无法正常使用App，请重新授权！");
	}

	@PermissionNeverAsk(value = 110)
	public void onCameraPermissionNeverAsk() {
		showPermissionSettingDialog();
	}

	/**
	 * Kept as a field so that onResponse can delete the recording once the upload reply arrives.
	 */
	private File videoFile = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == CAMERA_REQUEST_CODE) {
			// Only result code 2 carries a recording, whose path is stored under
			// intent_extra_video_path; other result codes are ignored.
			if (resultCode == 2) {
				String path = intent.getStringExtra("intent_extra_video_path");
				if (!TextUtils.isEmpty(path)) {
					videoFile = new File(path);
					if (videoFile != null) {
						uploadVideo(videoFile, videoFile.getName());
					}
					LogUtil.d("file++++=", videoFile.length() + "__path=" + videoFile.getPath());
				}
			}
		} else if (requestCode == 0x4) {
			// A 0x2c result from request 0x4 is passed on to this screen's caller as 33, and this
			// screen closes.
			if (resultCode == 0x2c) {
				setResult(33);
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		// ForegroundTracker is told about the pause before the superclass runs its own handling.
		ForegroundTracker.getInstance().onActivityPaused(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		ForegroundTracker.getInstance().onActivityResumed();
		super.onResume();
	}

	@Override
	public void onResponse(Object... response) {
		// Response layout: [0] is the success flag and [1] the type code. [2] holds a payload map
		// on success or a message string on failure.
		@SuppressWarnings("unchecked")
		boolean isSuccess = (boolean) response[0];
		int type = (int) response[1];
		if (isSuccess) {
			Map<String, Object> map = null;
			int code;
			String msg;
			switch (type) {
			case 2:
				map = (Map<String, Object>) response[2];
				if (map != null && map.size() != 0) {
					// The characters of data fill tvNum1 to tvNum4 in order; for example "5813"
					// shows 5, 8, 1, 3. Characters past the fourth are ignored, and a shorter
					// string leaves the remaining views unchanged.
					String num = (String) map.get("data");
					if (!org.feezu.liuli.timeselector.a.c.a(num)) {
						for (int i = 0; i < num.toCharArray().length; i++) {
							switch (i) {
							case 0:
								tvNum1.setText(String.valueOf(num
										.toCharArray()[i]));
								break;
							case 1:
								tvNum2.setText(String.valueOf(num
										.toCharArray()[i]));
								break;
							case 2:
								tvNum3.setText(String.valueOf(num
										.toCharArray()[i]));
								break;
							case 3:
								tvNum4.setText(String.valueOf(num
										.toCharArray()[i]));
								break;
							}
						}
					}
				}
				dismissLoadingDialog();
				break;
			case 9:
				map = (Map<String, Object>) response[2];
				if (map != null && map.size() != 0) {
					// On code 0 the dialog is left open, because submitVideoInfo shows it again
					// for the follow-up request.
					code = (int) map.get("code");
					if (code == 0) {
						// 提交上传后的视频地址
						submitVideoInfo((String) map.get("fileurl"));
					} else {
						msg = (String) map.get("msg");
						ToastUtil.getInstance().showToast(getApplicationContext(), msg);
						// 上传失败
						dismissLoadingDialog();
					}
				}
				break;
			case 3:
				map = (Map<String, Object>) response[2];
				if (map != null && map.size() != 0) {
					// Code 0 moves on to the next verification step; any other code shows the
					// server message.
					code = (int) map.get("code");
					if (code == 0) {
						AutoVerfityThreeActivity.start(this, true);
					} else {
						msg = (String) map.get("msg");
						// Concatenating with "" turns a null msg into the text "null" rather than
						// passing null to the toast.
						ToastUtil.getInstance().showToast(getApplicationContext(), ""+msg);
					}
				}
				dismissLoadingDialog();
				break;
			}
		} else {
			// When there is no network, a generic network-error string replaces the server's
			// message.
			if (!BaseApplication.getInstance().isNetworkConnected()) {
				ToastUtil.getInstance().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
			} else {
				String msg = (String) response[2];
				ToastUtil.getInstance().showToast(getApplicationContext(), msg);
			}
			dismissLoadingDialog();
		}

		// 上传请求结束后删除本地视频
		if (type == 9) {
			// This runs for type 9 whether the upload succeeded or failed, so the local recording
			// is removed in both cases.
			if (videoFile != null) {
				FileUtil.deleteFile(videoFile);
			}
		}
	}
}
