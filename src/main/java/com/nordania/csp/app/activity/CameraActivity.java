/*
 * Lets the user choose photo, video or cancel from three stacked buttons built in code, then hands
 * the choice to the system camera. capture creates the target file in the cache, shares it through
 * a FileProvider URI and starts the camera. onActivityResult checks that the file has content,
 * copying from the returned Uri when needed, and finishes with the path. outFile is kept in the
 * saved state, since this screen can be recreated while the camera runs.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or records a video with the system camera. Returns result 444 (photo) or 555
 * (video), each with the file's "path".
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code the caller uses with startActivityForResult; TAKE_PHOTO and TAKE_VIDEO are used
     * only between this screen and the camera.
     */
    public static final int REQUEST_CODE = 333;
    public static final int RESULT_PHOTO = 444;
    public static final int RESULT_VIDEO = 555;

    private static final int TAKE_PHOTO = 1;
    private static final int TAKE_VIDEO = 2;

    private TextView tvPhoto;
    private TextView tvVideo;
    private File outFile;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the target path saved in onSaveInstanceState, so a result arriving after
        // recreation still finds the file.
        if (savedInstanceState != null && savedInstanceState.getString("outFile") != null) {
            outFile = new File(savedInstanceState.getString("outFile"));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        tvPhoto = addButton(root, "拍照");
        tvVideo = addButton(root, "录像");
        // The third button has no field, so its clicks fall to the cancel branch of onClick.
        addButton(root, "取消");
        setContentView(root);
    }

    private TextView addButton(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // Padding is in pixels, and the 2 px top margin leaves a gap between the buttons.
        tv.setPadding(0, 36, 0, 36);
        tv.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 2;
        root.addView(tv, lp);
        return tv;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outFile != null) {
            outState.putString("outFile", outFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvPhoto) {
            capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", TAKE_PHOTO);
        } else if (v == tvVideo) {
            capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", TAKE_VIDEO);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void capture(String action, String suffix, int requestCode) {
        // Each call makes a new file under cache/camera, named by the current time in milliseconds
        // plus the suffix; mkdirs does nothing when the folder already exists.
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        outFile = new File(dir, System.currentTimeMillis() + suffix);
        // The authority is the package name plus ".fileprovider"; without a matching provider this
        // call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write to and read the cache file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, an unknown code or a lost file path leaves this screen open for
        // another choice.
        if ((requestCode != TAKE_PHOTO && requestCode != TAKE_VIDEO) || resultCode != RESULT_OK || outFile == null) {
            return;
        }
        // A camera that ignores EXTRA_OUTPUT hands the content back as data's Uri.
        if (outFile.length() == 0 && data != null && data.getData() != null) {
            copy(this, data.getData(), outFile);
        }
        // An empty file means nothing was captured, so no result is set and the screen stays.
        if (outFile.length() == 0) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", outFile.getAbsolutePath());
        // A photo request returns 444 and a video request returns 555, each with the file's
        // absolute path.
        setResult(requestCode == TAKE_PHOTO ? RESULT_PHOTO : RESULT_VIDEO, result);
        finish();
    }

    /**
     * Copies the content at from into the file to.
     */
    public static void copy(Context context, Uri from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(from);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; a null stream copies
            // nothing.
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Failures are only logged, so the target file can be left partial; onActivityResult
            // detects only a file that stayed empty.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
