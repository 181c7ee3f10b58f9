/*
 * Launch screen that plays a GIF and then moves on to GuideActivity or TabNewActvity, choosing by
 * the KEY_IS_FIRST preference. Two conditions gate the move: isAgree, set when the user accepts
 * WelXYPopup on a first launch (or set at once otherwise), and the end of the animation, recorded
 * in isAnimEnd. toIntent is the single exit point, and flag counts its calls so that accepting the
 * popup after a blocked attempt retries it. onCreate also sets full screen, may end the process
 * when a signature comparison fails, rejects API 17 and lower, may open the write-settings screen,
 * and calls zhuti.
 */
package com.nordania.csp.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.WelXYPopup;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.permission.annotation.OnMPermissionDenied;
import com.nordania.csp.app.permission.annotation.OnMPermissionGranted;
import com.nordania.csp.app.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.ToastUtil;
import com.tencent.android.tpush.XGPushManager;

import java.util.LinkedHashMap;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity implements GlideUtils.IGifCallBack, AnimationListener {

    private int time = 10;
    boolean isFirst = false;
    GifDrawable gifDrawable = null;
    /**
     * Any message it receives leads to toIntent; onDestroy removes pending messages with what 1
     * before clearing the reference.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toIntent();
        }
    };

    /**
     * isAgree and isAnimEnd are the two gates for leaving this screen; flag counts toIntent calls,
     * including calls that returned without navigating.
     */
    boolean isAgree = false;
    int flag = 0;
    boolean isAnimEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules the close; the setup after the signature check is skipped then.
        if (XGPushManager.onActivityStarted(this) != null) {
            finish();
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window win = WelcomeActivity.this.getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 19 and up the status and navigation bars are made translucent, so the layout
        // draws behind them.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // 签名不符且不是调试包时退出
        if (!"74feb63fc43366d30247209ac9aad384".equals(CommonUtil.getSignture(getApplication()))) {
            // The exit is skipped when MyConfig.IS_PRINT_LOG is true; otherwise System.exit runs
            // 200 ms later, after the rest of onCreate has already run.
            if (!MyConfig.IS_PRINT_LOG) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 200);
            }
        }
        // Stops here if finish() was called above, so no layout is set up for an activity that is
        // closing.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_welcome);
        GifImageView gifImageView = findViewById(R.id.iv);

        // If the resource cannot be set or yields no drawable, gifDrawable stays null and no
        // animation listener is added, so leaving the screen then depends on the other routes into
        // toIntent.
        try {
            gifImageView.setImageResource(R.mipmap.wel1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.addAnimationListener(this);
        }

        // This check runs after the layout is set; on API 17 or lower a toast is shown and the
        // activity closes before the popup or zhuti.
        if (Build.VERSION.SDK_INT <= 17) {
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "当前App只允许运行在4.2以上版本！");
            finish();
            return;
        }

        // On API 23 and up without write-settings permission, the system settings screen for this
        // package is opened on top; onCreate carries on, and onRestart calls intent() when the
        // user comes back.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // Uses the same default of true for KEY_IS_FIRST as toIntent: on a first launch the popup
        // must be accepted, and outside taps do not dismiss it, before navigation can happen.
        if (SystemPreferences.getBoolean(MyConfig.KEY_IS_FIRST, true)) {
            WelXYPopup xyPopup = new WelXYPopup(this, new WelXYPopup.ITextPopCallBack() {
                @Override
                public void popupCallBack(String str) {
                    // Trace: if the animation ended first, toIntent ran with isAgree false and
                    // only raised flag to 1, so accepting here calls toIntent again and navigates;
                    // if the user accepts first, flag is 0 and onAnimationCompleted does the
                    // navigating.
                    isAgree = true;
                    if (flag > 0) {
                        toIntent();
                    }
                }
            });
            xyPopup.setAllowDismissWhenTouchOutside(false);//点击外面不消失
            xyPopup.showPopupWindow();
        } else {
            isAgree = true;
        }

        zhuti();
    }

    public void zhuti() {
        // Passes an empty parameter map, along with this activity, to PublicImpl.zhuti.
        PublicImpl publicImpl = new PublicImpl();
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        publicImpl.zhuti(WelcomeActivity.this, paramMap);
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

    private void toIntent() {
        // flag is raised on every call, even while isAgree is false; this is how the popup
        // callback knows that an earlier attempt was blocked.
        flag++;
        if (isAgree) {
            // The preference is read again here instead of being cached; a first-launch value
            // chooses GuideActivity, and any other value chooses TabNewActvity after
            // addStatisticsInfo is called with "start".
            isFirst = SystemPreferences.getBoolean(MyConfig.KEY_IS_FIRST, true);
            Intent intent = new Intent();
            if (isFirst) {
                intent.setClass(getApplicationContext(), GuideActivity.class);
            } else {
                BaseApplication.getInstance().addStatisticsInfo("start", "");

                intent.setClass(getApplicationContext(), TabNewActvity.class);
            }
            startActivity(intent);
            finish();

        }
    }

    /**
     * Empty override: back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        handler = null;
        super.onDestroy();
    }

    @Override
    public void gifComplete(long repetCount) {
        toIntent();
    }

    /**
     * The listener is removed first so no further callbacks arrive; the GIF is then paused and
     * recycled unless it is already recycled, and only after that does isAnimEnd open the second
     * gate.
     */
    @Override
    public void onAnimationCompleted(int loopNumber) {
        if (gifDrawable != null) {
            gifDrawable.removeAnimationListener(this);
            gifDrawable.pause();
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
            }
        }
        isAnimEnd = true;
        intent();
        Logger.i("onAnimationCompleted", loopNumber);
    }

    /**
     * Covers returning from the write-settings screen or from another activity: navigation is
     * tried only if the animation has already ended.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        intent();
    }

    private void intent() {
        if (isAnimEnd) {
            toIntent();
        }
    }

    /**
     * Both the granted and the denied result go through intent(), so the answer to a permission
     * request never blocks leaving once the animation has ended; never-ask-again calls
     * openAppDetails instead.
     */
    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
        intent();
    }

    @OnMPermissionDenied(PERMISSION_CODE)//拒绝
    public void onBasicPermissionFailed() {
        intent();
    }

    @OnMPermissionNeverAskAgain(PERMISSION_CODE)
    public void onBasicPermissionAgain() {
        openAppDetails();
    }
}
