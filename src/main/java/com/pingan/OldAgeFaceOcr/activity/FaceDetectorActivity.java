/*
 * Runs a timed face liveness check on the camera preview and hands the captured face image to
 * AIResultActivity. init loads the detector and its listener, and onResume opens the camera and
 * shows the tip dialog. Closing that dialog starts the 16-second timer and detection with the
 * action list from ActionInfo.Manager. Preview frames after the first 15 go to the detector, whose
 * callbacks update the prompt text, action counter, frame background and sounds, and restart the
 * timer after each action. Code 1022 from onDetectComplete sends the frame onward, while a timer
 * expiry stops detection and opens the exit-or-retry dialog.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.OldAgeFaceOcr.Common.Tips;
import com.pingan.OldAgeFaceOcr.activity.base.BaseActivity;
import com.pingan.OldAgeFaceOcr.cameraview.impl.PreviewCallback;
import com.pingan.OldAgeFaceOcr.cameraview.surfaceview.CameraSurfaceView;
import com.pingan.OldAgeFaceOcr.request.query.ActionInfo;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.utils.BitmapUtil;
import com.pingan.OldAgeFaceOcr.utils.NavigationBarUtil;
import com.pingan.OldAgeFaceOcr.utils.SharedPreferencesHelper;
import com.pingan.OldAgeFaceOcr.utils.SoundPlayUtils;
import com.pingan.OldAgeFaceOcr.widget.TimeOutDialog;
import com.pingan.OldAgeFaceOcr.widget.TipDialog;
import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.filo.R;

import java.util.ArrayList;

/**
 * 人脸检测
 */

public class FaceDetectorActivity extends BaseActivity implements View.OnClickListener, PreviewCallback {

    static {
        // Runs once, when the class is first initialised, so the native library is loaded before
        // any detector method can be called.
        System.loadLibrary("face_detect");
    }

    // 运动状态变量
    private static final int FACE_DETECT_NO_FACE = -1;
    /**
     * Compared against motion types the detector reports; -4 is also fed in locally for tip 1019,
     * and 0 is passed to TimeOutDialog when the timer expires.
     */
    private static final int FACE_DETECT_ILLEGAL_FACE = -2;
    private static final int FACE_DETECT_MULTI_FACE = -3;
    private static final int FACE_DETECT_EYE_COVERED = -4;
    private static final int FACE_DETECT_TIME_OUT = 0;
    /**
     * Set while the timeout dialog is up and cleared by either of its buttons; onResume checks it
     * so the tip dialog is not opened over it.
     */
    private boolean isErrorShowing;//错误弹框的显示
    /**
     * Size of the action list loaded by setMotionType, used as the denominator in the "(n/total)"
     * counter.
     */
    private int actionCountTotal;
    private PaFaceDetectorManager detector;
    private boolean cameraCanUse;
    private TextView tvTime, tvBlinkTime;
    private TextView tvCount;
    private CameraSurfaceView cameraSurfaceView;
    /**
     * Counts every delivered frame, even when detection cannot run; it gates the first 15 frames
     * and is passed to the detector as the frame index.
     */
    private int previewCount = 0;
    /**
     * Result of initFaceDetector; start, stop, release and frame forwarding all depend on it.
     */
    private boolean isInitSuccess = false;
    private ImageView ivFaceBg;
    private SharedPreferencesHelper spHelper;
    private SubmitInfo submitInfo;
    private TipDialog tipDialog;
    /**
     * 1-based number of the action in progress; startFaceDetect resets it to 1 and each completed
     * action adds one.
     */
    private int actionCount = 1;


    OnPaFaceDetectorListener onPaFaceDetectorListener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectTips(int index) {
            // Every tip first shows its own description. Codes 1001, 1016, 1017 and 1018 also go
            // through onDetectMotion, which refreshes the counter but matches no background branch
            // for these codes, so the background is left as it was.
            tvBlinkTime.setText(Tips.getDescription(index));
            if (index == 1001) {
                onDetectMotion(index);
            } else if (index == 1016) {
                onDetectMotion(index);
                SoundPlayUtils.play(1);
            } else if (index == 1018) {
                onDetectMotion(index);
                SoundPlayUtils.play(9);
            } else if (index == 1017) {
                onDetectMotion(index);
                SoundPlayUtils.play(3);
            } else if (index == 1011) {
                SoundPlayUtils.play(5);
            } else if (index == 1010) {
                SoundPlayUtils.play(6);
            } else if (index == 1014) {
                SoundPlayUtils.play(7);
            } else if (index == 1013) {
                SoundPlayUtils.play(8);
            } else if (index == 1012) {
                SoundPlayUtils.play(4);
            } else if (index == 1007
                    || index == 1005
                    || index == 1006
                    || index == 1004) {
                SoundPlayUtils.play(1);
            } else if (index == 1008) {
                SoundPlayUtils.play(12);
            } else if (index == 1009) {
                SoundPlayUtils.play(13);
            } else if (index == 1021) {
                // 不播放提示音
            } else if (index == 1019) {
                // The eye-covered text from Tips.getDescription(-4) replaces the text for 1019;
                // onDetectMotion has no -4 branch, so no sound plays and the background is
                // unchanged.
                onDetectMotion(FACE_DETECT_EYE_COVERED);
            } else if (index == 1020) {
                // Resets the countdown to its full 16 seconds.
                timer.start();
            }
        }

        // Shows the text for the code and the counter, then picks the background and sound.
        // Negative face-state codes show the no-face frame, and action codes 2000–2040 show the
        // face frame with a sound per action. For example, with 3 actions and actionCount 2, the
        // counter reads "(2/3)".
        private void onDetectMotion(int motionType) {
            tvBlinkTime.setText(Tips.getDescription(motionType));
            tvCount.setText("(" + actionCount + "/" + actionCountTotal + ")");
            // A multi-face state changes the background but plays no sound.
            if (motionType == FACE_DETECT_MULTI_FACE) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_no_face);
            } else if (motionType == FACE_DETECT_ILLEGAL_FACE) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_no_face);
                SoundPlayUtils.play(9);
            } else if (motionType == FACE_DETECT_NO_FACE) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_no_face);
                SoundPlayUtils.play(1);
            } else if (motionType == 2000) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_face);
                SoundPlayUtils.play(2);
            } else if (motionType == 2010) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_face);
                SoundPlayUtils.play(14);
            } else if (motionType == 2020) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_face);
                SoundPlayUtils.play(15);
            } else if (motionType == 2040) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_face);
                SoundPlayUtils.play(10);
            } else if (motionType == 2030) {
                ivFaceBg.setBackgroundResource(R.mipmap.bg_face);
                SoundPlayUtils.play(11);
            }
        }

        @Override
        public void onDetectMotionType(int motionType) {
            Log.i("onDetectMotionType", motionType + "");
            onDetectMotion(motionType);
        }

        @Override
        public void onDetectComplete(int errior, PaFaceDetectFrame detectFrame) {
            // Cancelled first so the timeout dialog cannot open after detection ends; any code
            // other than 1022 only stops the timer.
            timer.cancel();
            if (errior == 1022) {
                //人脸检测全部完成
                toResultActivity(detectFrame);
            }
        }

        @Override
        public void onDetectMotionDone(int actionIndex, PaFaceDetectFrame detectFrame) {
            Log.i("onDetectMotionDone", "motionType=" + actionIndex);
            // Only the five action codes advance the counter. The shown value is capped at the
            // total: after the third of 3 actions, actionCount is 4 but the text stays "(3/3)".
            if (actionIndex == 2000 || actionIndex == 2010
                    || actionIndex == 2020
                    || actionIndex == 2040
                    || actionIndex == 2030) {
                //防止动作数量超掉
                actionCount++;
                tvCount.setText("(" + (actionCount >= actionCountTotal ? actionCountTotal : actionCount) + "/" + actionCountTotal + ")");
            }
            // Restarted after every motion callback, giving the next action a fresh 16 seconds.
            timer.start();
        }


        @Override
        public void onDetectFaceInfo(int errior, PaFaceDetectFrame detectFrame) {
        }


    };
    /**
     * Counts 16 seconds in 1-second ticks. Each tick shows the whole seconds left, so 15999 ms
     * displays as 15.
     */
    private CountDownTimer timer = new CountDownTimer(16000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The detector log is collected before showErrorDialog stops detection.
            detector.collectLog();
            showErrorDialog(FACE_DETECT_TIME_OUT);
            SoundPlayUtils.play(16);
        }
    };


    @Override
    protected int getContentViewId() {
        NavigationBarUtil.hideBottomUIMenu(this);
        return R.layout.ai_activity_detector;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        SoundPlayUtils.init(this);
        // The starting intent must carry a SubmitInfo under "submitInfo"; toResultActivity later
        // fills in the face image and forwards it.
        submitInfo = (SubmitInfo) getIntent().getExtras().get("submitInfo");
        // Must be created before initView, because initDetector reads the "live" switch from it,
        // defaulting to true.
        spHelper = new SharedPreferencesHelper(this, "ACTIONS");
        initView();

    }


    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvBlinkTime = (TextView) findViewById(R.id.tv_blink_time);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivFaceBg = (ImageView) findViewById(R.id.iv_bg_face);
        setParams(ivFaceBg);
        FrameLayout preview = (FrameLayout) findViewById(R.id.fl_preview);
        ivBack.setOnClickListener(this);
        // The detector and listener are set up before the preview is created, so isInitSuccess is
        // known when frames start arriving.
        initDetector();
        initPreviewView(preview);

    }

    private void initPreviewView(FrameLayout preview) {
        cameraSurfaceView = new CameraSurfaceView(this);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Preview is the screen width wide with a 4:3 height, e.g. 1080 wide gives 1440 tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                display.getWidth(), display.getWidth() * 4 / 3);
        cameraSurfaceView.initPreview(preview, lp);
        cameraSurfaceView.setPreviewCallback(this);
    }

    //初始化检测器和监听
    private void initDetector() {
        detector = PaFaceDetectorManager.getInstance();
        isInitSuccess = detector.initFaceDetector(this);
        LiveFaceConfig.setPA_Live_Switch((Boolean) spHelper.getSharedPreference("live", true));
        detector.setOnFaceDetectorListener(onPaFaceDetectorListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on every resume, pairing with stopPreview in onPause.
        cameraCanUse = cameraSurfaceView.openCamera();
        if (cameraCanUse) {
            cameraSurfaceView.startPreview();
            // 检测
            if (!isErrorShowing) {
                showTipDialog();
            }
        } else {
            if (!cameraCanUse) {
                showShortToast("请检查相机权限");
            }
            // Detector init failure is reported only when the camera also failed; otherwise
            // closing the tip dialog simply starts nothing.
            if (!isInitSuccess) {
                showShortToast("授权失败");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the camera never opened, no preview, detection or timer was started, so there is
        // nothing to stop.
        if (!cameraCanUse) {
            return;
        }
        if (isInitSuccess) {
            detector.stopFaceDetect();
        }
        cameraSurfaceView.stopPreview();
        // Stops the timeout from firing while paused. On the next resume the tip dialog returns,
        // and closing it restarts from the first action.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isInitSuccess) {
            detector.release();
        }
        if (cameraCanUse) {
            cameraSurfaceView.relase();
        }
    }

    /**
     * 动态设置view的宽高
     */
    private void setParams(View view) {
        int ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Height is width × 111 / 135 in integer arithmetic, e.g. 1080 gives 888. The LinearLayout
        // params assume the view's parent is a LinearLayout.
        int ScreenHeight = ScreenWidth * 111 / 135;
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ScreenWidth, ScreenHeight);
        view.setLayoutParams(llParams);
    }

    @Override
    public void onPreviewFrame(byte[] frame) {
        previewCount++;
        if (!cameraCanUse || !isInitSuccess) {
            return;
        }
        // The first 15 frames are dropped. Later frames go to the detector with the camera mode,
        // orientation and size it needs to read the raw bytes.
        if (previewCount > 15) {
            detector.detectPreviewFrame(previewCount, frame,
                    cameraSurfaceView.getCameraMode(),
                    cameraSurfaceView.getCameraOri(),
                    cameraSurfaceView.getCameraWidth(),
                    cameraSurfaceView.getCameraHeight());

        }
    }


    private void toResultActivity(PaFaceDetectFrame detectFrame) {
        // Rebuilds a bitmap from the raw frame using its width, height and orientation, then
        // compresses it with 60 as the quality argument. Base64.DEFAULT output includes line
        // breaks.
        byte[] image = BitmapUtil.compressImage(BitmapUtil.getBitmap(detectFrame.frmaeWidth, detectFrame.frameHeight, detectFrame.frame, detectFrame.frmaeOri), 60);
        Intent intent = new Intent(FaceDetectorActivity.this, AIResultActivity.class);
        submitInfo.setFaceImgBase(Base64.encodeToString(image, Base64.DEFAULT));
        intent.putExtra("submitInfo", submitInfo);
        startActivity(intent);
        // Finishing removes this screen, so going back from the result does not return to
        // detection.
        finish();
    }

    private void showTipDialog() {
        // One TipDialog is reused and only shown when not already visible. Its close listener is
        // set again on each call, replacing the old one.
        if (tipDialog == null) {
            tipDialog = new TipDialog();
        }
        if (!tipDialog.isVisible()) {
            tipDialog.show(getFragmentManager(), null);
        }
        tipDialog.setOnCloseClickListener(new TipDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick() {
                if (isInitSuccess) {
                    timer.start();
                    try {
                        // Exceptions are swallowed; the timer is already running, so a failed
                        // start ends in the timeout dialog.
                        startFaceDetect();
                    } catch (Exception e) {

                    }

                }
            }
        });
    }

    private void showErrorDialog(int type) {
        // Detection, texts and timer are cleared before the dialog opens. Each call builds a new
        // TimeOutDialog for the given type.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvCount.setText("");
        tvTime.setText("0");
        timer.cancel();
        TimeOutDialog outDialog = new TimeOutDialog(type);
        outDialog.show(getFragmentManager(), null);
        isErrorShowing = true;
        outDialog.setOnExitClickListener(new TimeOutDialog.onExitClickListener() {//退出
            @Override
            public void onExitClick() {
                isErrorShowing = false;
                finish();
            }
        });
        outDialog.setOnReDetectClickListener(new TimeOutDialog.onReDetectClickListener() {//重新检测的逻辑
            @Override
            public void onReDetectClick() {
                // Retry restarts the timer and detection from the first action.
                isErrorShowing = false;
                timer.start();
                try {
                    startFaceDetect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void startFaceDetect() {
        // The counter is reset and the action list reloaded before detection starts, so every run
        // counts from 1 against the current list.
        actionCount = 1;
        setMotionType();
        detector.startFaceDetect();
        SoundPlayUtils.lastSoundId = 0;
    }

    private void setMotionType() {
        // A fresh copy of the action list is handed to the detector, and the total always matches
        // its size. An empty list gives a total of 0, so the counter reads "(1/0)".
        ArrayList<Integer> motions = new ArrayList<>();
        motions.addAll(ActionInfo.Manager.getInstance().getActionList());
        actionCountTotal = motions.size();
        detector.setMotions(motions);
    }


}
