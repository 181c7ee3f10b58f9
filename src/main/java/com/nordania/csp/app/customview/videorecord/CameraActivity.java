/*
 * Has no screen of its own. On a fresh start it names a timestamped .mp4 in the app cache's camera
 * folder, shares it through the FileProvider and launches the system video capture, asking for the
 * front camera when the caller set that flag. The output path is kept in the saved state, so a
 * recreated instance waits for the capture result without starting the camera again. Only an OK
 * result with a non-empty file returns the path; every other outcome returns RESULT_CANCELED.
 */
package com.nordania.csp.app.customview.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Records a video with the system camera (the front one when asked) for the live face check.
 * Returns result 2 with the file path in "intent_extra_video_path"; a cancel returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    public static final String INTENT_EXTRA_VIDEO_PATH = "intent_extra_video_path";
    public static final int RESULT_VIDEO = 2;

    private static final String EXTRA_FRONT = "isFront";
    private static final int TAKE_VIDEO = 1;

    private File outFile;

    /**
     * @param isFront record with the front camera
     */
    public static void startActivityForResult(Activity activity, boolean isFront, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_FRONT, isFront);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance takes back the saved path and returns early, so a second capture is
        // never started.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("outFile");
            outFile = path == null ? null : new File(path);
            return;
        }
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        outFile = new File(dir, System.currentTimeMillis() + ".mp4");
        // The authority is the package name plus ".fileprovider", and the provider declared for
        // the app must use this same authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (getIntent().getBooleanExtra(EXTRA_FRONT, false)) {
            // These two extra keys ask for the front camera. A camera app that ignores them
            // records with its own default camera.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        // The grants let the capture app write the video to the shared uri and read it back.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_VIDEO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outFile != null) {
            outState.putString("outFile", outFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != TAKE_VIDEO) {
            return;
        }
        if (resultCode == RESULT_OK && outFile != null) {
            // A camera that ignores EXTRA_OUTPUT hands the video back as data's Uri.
            if (outFile.length() == 0 && data != null && data.getData() != null) {
                com.nordania.csp.app.activity.CameraActivity.copy(this, data.getData(), outFile);
            }
            // A file that is still empty is treated as a cancel. For example, an OK result where
            // nothing was written and no data Uri came back returns RESULT_CANCELED.
            if (outFile.length() > 0) {
                Intent result = new Intent();
                result.putExtra(INTENT_EXTRA_VIDEO_PATH, outFile.getAbsolutePath());
                setResult(RESULT_VIDEO, result);
                finish();
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
