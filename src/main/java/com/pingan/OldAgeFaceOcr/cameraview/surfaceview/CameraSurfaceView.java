/*
 * Wraps the android.hardware.Camera API in a SurfaceView. openCamera picks and configures a camera
 * and records its id, display orientation and preview size for the getters. startPreview and the
 * surface callbacks together start the preview only once the camera is open and the surface
 * exists, in either order. Frames arrive on onPreviewFrame and are passed on unchanged. relase
 * frees the camera, and until it runs openCamera keeps the camera it already holds.
 */
package com.pingan.OldAgeFaceOcr.cameraview.surfaceview;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pingan.OldAgeFaceOcr.cameraview.impl.PreviewCallback;

import java.util.List;

/**
 * Camera preview for the face check: opens the front camera (or the first one), shows its
 * preview and hands every raw NV21 frame to the PreviewCallback.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int PREFERRED_WIDTH = 640;
    private static final int PREFERRED_HEIGHT = 480;

    private Camera camera;
    private int cameraId = -1;
    private int cameraOri;
    private int cameraWidth;
    private int cameraHeight;
    /**
     * surfaceReady tracks the holder's surface, and previewWanted remembers a startPreview call
     * made before the surface existed.
     */
    private boolean surfaceReady;
    private boolean previewWanted;
    private PreviewCallback previewCallback;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * Adds this view to the parent with the given size.
     */
    public void initPreview(FrameLayout parent, FrameLayout.LayoutParams lp) {
        parent.addView(this, lp);
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /**
     * Returns false when no camera can be opened (no camera or no permission).
     */
    public boolean openCamera() {
        // When a camera is already open, the current camera and its settings are kept.
        if (camera != null) {
            return true;
        }
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // With no front camera found, the first id, 0, is used.
            int id = count > 0 ? 0 : -1;
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            // Camera.open() without an id picks the first back camera and returns null when there
            // is none.
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                return false;
            }
            cameraId = Math.max(id, 0);
            // Fetches the info again for the chosen id, since after a loop with no front match it
            // holds the last camera checked.
            if (count > 0) {
                Camera.getCameraInfo(cameraId, info);
            }
            cameraOri = displayOrientation(info);
            camera.setDisplayOrientation(cameraOri);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Reads back the size actually in force, which may differ from the requested one;
            // 640x480 is recorded only when none is reported.
            Camera.Size used = camera.getParameters().getPreviewSize();
            cameraWidth = used != null ? used.width : PREFERRED_WIDTH;
            cameraHeight = used != null ? used.height : PREFERRED_HEIGHT;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a camera that opened but failed during setup, so a later openCamera starts
            // fresh.
            relase();
            return false;
        }
    }

    /**
     * Picks the size with the smallest sum of width and height differences from 640x480 and keeps
     * the earlier one on a tie; for example, from 1280x720, 720x480 and 640x360 the sums are 880,
     * 80 and 120, so 720x480 wins.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size s : sizes) {
            if (Math.abs(s.width - PREFERRED_WIDTH) + Math.abs(s.height - PREFERRED_HEIGHT)
                    < Math.abs(best.width - PREFERRED_WIDTH) + Math.abs(best.height - PREFERRED_HEIGHT)) {
                best = s;
            }
        }
        return best;
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror, so the sum is reversed; for example, sensor 270 at rotation 0
            // gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera, sensor 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    public void startPreview() {
        // Set before the checks so that surfaceCreated can start the preview later.
        previewWanted = true;
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        // Cleared so that a new surface does not restart the preview.
        previewWanted = false;
        if (camera != null) {
            // The callback is detached before stopping, so frames stop being delivered to this
            // view.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void relase() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The id of the opened camera (1 is usually the front one).
     */
    public int getCameraMode() {
        return cameraId;
    }

    /**
     * The display orientation of the preview, in degrees.
     */
    public int getCameraOri() {
        return cameraOri;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (previewWanted) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // previewWanted stays set, so a new surface restarts the preview while the camera is still
        // open.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }
}
