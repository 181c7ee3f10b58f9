/*
 * A SurfaceView that serves as a camera preview surface and hands each preview frame to a
 * registered FrameCallback. It needs a camera engine, which the single-argument constructor
 * supplies by default. startPreview starts the engine, and when the engine reports it is ready the
 * holder and this view are attached on the UI thread. When the surface is destroyed, the engine is
 * released and stopped.
 */
package com.pingan.paeauth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pingan.paeauth.camera.CameraEngine;
import com.pingan.paeauth.camera.impl.CameraPreviewEngine;
import com.pingan.paeauth.camera.impl.OnPreviewReadyListener;
import com.pingan.paeauth.widget.preview.FrameCallback;
import com.pingan.paeauth.widget.preview.PreviewSurface;

public class PaDtcSurfaceView extends SurfaceView implements SurfaceHolder.Callback ,PreviewSurface,
        Camera.PreviewCallback {

    private CameraEngine cameraEngine;
    private FrameCallback callback;
    private CameraEngine defaultEngine;

    public PaDtcSurfaceView(Context context) {
        this(context,null);
        // The two-argument constructor sets no engine, so the default CameraPreviewEngine is
        // normally created and installed here.
        if (getCameraEngine()!=null)
            defaultEngine = getCameraEngine();
        if (defaultEngine==null) {
            defaultEngine = new CameraPreviewEngine(context);
            setCameraEngine(defaultEngine);
        }
    }

    public PaDtcSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This guards views built through the two-argument constructor, such as ones inflated from
     * XML, which have no engine until setCameraEngine is called.
     */
    private void checkCameraEngine(){
        if (cameraEngine==null)
            throw new RuntimeException("no cameraEngine to preview ,please setCameraEngine before");
    }

    @Override
    public void setCameraEngine(CameraEngine cameraEngine) {
        this.cameraEngine = cameraEngine;
    }

    @Override
    public CameraEngine getCameraEngine() {
        return cameraEngine;
    }

    @Override
    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraEngine.release();
        cameraEngine.stop();
    }

    @Override
    public void clearCallback() {
        this.callback = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after clearCallback, or before setCallback, are dropped.
        if (callback!=null)
            callback.onFrame(data,camera);
    }

    @Override
    public void startPreview(int cameraId) {
        checkCameraEngine();
        // Attach the preview on the UI thread once the engine reports it is ready
        final Runnable previewRunnable = new Runnable() {
            @Override
            public void run() {
                // This view is passed as the Camera.PreviewCallback, so frames reach
                // onPreviewFrame.
                cameraEngine.attachPreview(getHolder(), PaDtcSurfaceView.this);
            }
        };
        cameraEngine.setOnPreviewReadyListener(new OnPreviewReadyListener() {
            @Override
            public void onPreviewReady(int cameraId) {
                post(previewRunnable);
            }
        });
        // The listener is registered before start, so a ready signal raised during start is still
        // received.
        cameraEngine.start(cameraId);
    }
}
