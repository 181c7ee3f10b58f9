/* Stand-in for the PingAn face SDK camera parts (com.pingan.paeauth, not served): only the members this app calls, written from its callers. */
package com.pingan.paeauth.camera.impl;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.pingan.paeauth.camera.CameraEngine;

/**
 * A camera with no device behind it: start() reports the preview ready at once, and frames reach
 * the attached preview callback only when a run supplies them with supplyFrame (NV21 bytes; the
 * Camera argument is null).
 */
public class CameraPreviewEngine implements CameraEngine {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreviewReadyListener readyListener;
    private Camera.PreviewCallback previewCallback;
    private boolean started;

    public CameraPreviewEngine(Context context) {
    }

    @Override
    public void setOnPreviewReadyListener(OnPreviewReadyListener listener) {
        readyListener = listener;
    }

    @Override
    public void start(final int cameraId) {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started && readyListener != null) {
                    readyListener.onPreviewReady(cameraId);
                }
            }
        });
    }

    @Override
    public void attachPreview(SurfaceHolder holder, Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    /** A frame as the camera would deliver it; dropped unless started with a preview attached. */
    public void supplyFrame(byte[] nv21) {
        if (started && previewCallback != null) {
            previewCallback.onPreviewFrame(nv21, null);
        }
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void release() {
        started = false;
        previewCallback = null;
    }
}
