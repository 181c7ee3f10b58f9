/*
 * Shared base for the app's activities, giving each screen helpers it calls directly and lifecycle
 * hooks it inherits. The static mContext tracks the foreground screen: it is set in onCreate and
 * onResume, and cleared in onDestroy only if it still points at the closing screen. Permission
 * requests take one of two routes, both ending in onRequestPermissionsResult. Code 110 dispatches
 * by reflection to annotated methods of the subclass, and code 111 goes to a stored callback. The
 * progress dialog, location client, media player and video dialog are held per instance, and
 * onDestroy releases each of them before the activity goes away.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IPermissionsCallback;
import com.nordania.csp.app.permission.annotation.OnMPermissionDenied;
import com.nordania.csp.app.permission.annotation.OnMPermissionGranted;
import com.nordania.csp.app.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordania.csp.app.service.UserHeartBeatService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: progress indicator, window size, soft input, tab jumps, runtime
 * permissions, heartbeat, AMap location and audio/video playback.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The activity last created or resumed, i.e. the one in the foreground.
     */
    public static Activity mContext;

    /**
     * Request code of requestPermission(String...); the answer goes to the methods annotated
     * with this code.
     */
    public static final int PERMISSION_CODE = 110;

    /**
     * Request code of requestPermission(Activity, IPermissionsCallback, String...).
     */
    private static final int PERMISSION_CALLBACK_CODE = 111;

    /**
     * Built lazily on the first showProgressToast and reused afterwards; it cannot be cancelled,
     * so it stays until hideProgressToast or onDestroy.
     */
    private Dialog progressDialog;
    /**
     * Holds the callback of the pending code-111 request and is cleared when its answer arrives,
     * so one answer reaches it only once.
     */
    private IPermissionsCallback permissionsCallback;
    /**
     * At most one client exists at a time: startLocation stops the previous one, and stopLocation
     * destroys and nulls it.
     */
    private AMapLocationClient locationClient;
    /**
     * Non-null only between playAudio and stopAudio; the player is released on completion, on
     * error, on a new playAudio call and in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private Dialog videoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in onResume, so the field points at a new screen even before it
        // resumes.
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Everything is released before super.onDestroy, so no dialog, location client or player
        // outlives the screen.
        hideProgressToast();
        stopLocation();
        stopAudio();
        if (videoDialog != null && videoDialog.isShowing()) {
            videoDialog.dismiss();
        }
        // Example: A resumes, then B is created and resumes, then A is destroyed. mContext is B
        // and stays B instead of being cleared.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a blocking progress indicator; a second call while it shows does nothing.
     */
    public void showProgressToast(Context context) {
        // A finishing activity cannot show a dialog, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // The dialog is built on this activity; the context argument is not used.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            progressDialog = dialog;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the indicator; safe to call when none shows.
     */
    public void hideProgressToast() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Measured from the default display of this activity's window manager, in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getWindowHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Any view in the window works here, since only its window token is used.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus comes first because the input method serves the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Brings cls to the top (an existing instance gets onNewIntent); value i goes under key "i".
     */
    public void topIntentTo(Context context, Class<?> cls, String... values) {
        Intent intent = new Intent(context, cls);
        // Activities above an existing instance of cls in the task are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity requires NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (values != null) {
            // Example: values ("a", "b") give extras "0" = "a" and "1" = "b", so the receiver
            // reads them by index.
            for (int i = 0; i < values.length; i++) {
                intent.putExtra(String.valueOf(i), values[i]);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Returns the permissions not yet granted, in input order; an empty input gives an empty list.
     */
    private List<String> missingPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Returns true when every permission is held. Otherwise asks for the missing ones under
     * request code 110 and returns false; the answer goes to the @OnMPermissionGranted(110),
     * @OnMPermissionDenied(110) or @OnMPermissionNeverAskAgain(110) method.
     */
    public boolean requestPermission(String... permissions) {
        List<String> missing = missingPermissions(permissions);
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are asked for; the list becomes the array the platform call
        // needs.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), PERMISSION_CODE);
        return false;
    }

    /**
     * Asks for the permissions and answers through the callback.
     */
    public void requestPermission(Activity activity, IPermissionsCallback callback, String... permissions) {
        List<String> missing = missingPermissions(permissions);
        if (missing.isEmpty()) {
            // Called synchronously when nothing is missing, before this method returns.
            callback.permissionsCallBackSuc();
            return;
        }
        // Stored before the request so the result handler finds it; a second request made before
        // the answer replaces it.
        permissionsCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSION_CALLBACK_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when results exist, so an empty array (an interrupted request) counts
        // as not granted.
        boolean granted = grantResults.length > 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denial for which no rationale should be shown is treated as never-ask-again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        // Callback requests return here and never reach the annotated methods.
        if (requestCode == PERMISSION_CALLBACK_CODE) {
            IPermissionsCallback callback = permissionsCallback;
            permissionsCallback = null;
            if (callback != null) {
                if (granted) {
                    callback.permissionsCallBackSuc();
                } else {
                    callback.permissionsCallBackFaile();
                }
            }
            return;
        }
        // Example: results [GRANTED, DENIED] with no rationale for the second give granted false
        // and neverAsk true, so the never-ask-again method runs. If the screen declares none, the
        // denied method runs instead. An empty result always runs the denied method.
        if (granted) {
            invokeAnnotated(OnMPermissionGranted.class, requestCode);
        } else if (!neverAsk || !invokeAnnotated(OnMPermissionNeverAskAgain.class, requestCode)) {
            invokeAnnotated(OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Calls the no-argument methods of this screen's class (and its superclasses up to here)
     * that carry the annotation with the given code. Returns whether one was found.
     */
    private boolean invokeAnnotated(Class<? extends Annotation> type, int requestCode) {
        boolean found = false;
        // The walk starts at the runtime class and stops before BaseActivity, so annotated methods
        // declared here or above are never called. Several matching methods in one class all run.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation == null || codeOf(annotation) != requestCode) {
                    continue;
                }
                found = true;
                try {
                    // Lets private annotated methods be called.
                    method.setAccessible(true);
                    // Invoked with no arguments: a method that takes parameters, or one that
                    // throws, fails here and is rethrown unchecked.
                    method.invoke(this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return found;
    }

    /**
     * Only the three permission annotations are passed in; anything that is neither granted nor
     * denied is cast as never-ask-again.
     */
    private static int codeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }

    /**
     * Opens this app's page in the system settings, where a permission refused for good can be
     * turned on.
     */
    public void openAppDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name selects this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public void startHeartBeatService() {
        // Calling startService on a running service delivers another start command instead of
        // creating a second instance.
        startService(new Intent(this, UserHeartBeatService.class));
    }

    public void stopHeartBeatService() {
        stopService(new Intent(this, UserHeartBeatService.class));
    }

    /**
     * One high-accuracy AMap fix; the listener gets it, or null when locating failed.
     */
    public void startLocation(final ILocation listener) {
        // Drops any earlier client so two fixes never run at once.
        stopLocation();
        // Built on the application context, so the client does not hold this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix and then stop, so the listener is called once per start.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (listener != null) {
                    // An error code of 0 means success; any other code, or a missing result, is
                    // passed on as null.
                    listener.getLocation(aMapLocation != null && aMapLocation.getErrorCode() == 0 ? aMapLocation : null);
                }
            }
        });
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Plays a voice attachment; a new call stops the one playing.
     */
    public void playAudio(String url) {
        // Ends any current playback first.
        stopAudio();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player as soon as the clip ends.
                    stopAudio();
                }
            });
            // Preparation is asynchronous and playback starts in onPrepared, so this call returns
            // before any sound plays.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure such as an unusable data source lands here, and the half-built player is
            // released.
            stopAudio();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void showVideo(String url, int top) {
        showVideo(this, url, top);
    }

    /**
     * Plays a video attachment in a dialog that lies below the title bar (top px from the top).
     */
    public void showVideo(Context context, String url, int top) {
        // Only one video dialog exists at a time; dismissing the old one triggers its listener,
        // which stops its playback.
        if (videoDialog != null && videoDialog.isShowing()) {
            videoDialog.dismiss();
        }
        videoDialog = new Dialog(context);
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        // Opaque black shows behind the video, which is centred at full width and keeps its own
        // height.
        frame.setBackgroundColor(0xff000000);
        final VideoView videoView = new VideoView(context);
        frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoDialog.setContentView(frame);
        videoDialog.setCanceledOnTouchOutside(true);
        videoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing by outside touch, by back or by a new showVideo call stops the video.
                videoView.stopPlayback();
            }
        });
        Window window = videoDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1920 px high screen and top 150 give a window at y 150 that is 1920 - 150
            // = 1770 px high and as wide as the screen.
            lp.gravity = Gravity.TOP;
            lp.y = top;
            lp.width = getWindowWidth();
            lp.height = getWindowHeight() - top;
            window.setAttributes(lp);
        }
        videoView.setMediaController(new MediaController(context));
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts once the stream is prepared; the media controller provides pause
                // and seek.
                videoView.start();
            }
        });
        videoDialog.show();
    }
}
