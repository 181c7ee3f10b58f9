/* Stand-in for the PingAn face SDK camera parts (com.pingan.paeauth, not served): only the members this app calls, written from its callers. */
package com.pingan.paeauth.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.pingan.paeauth.camera.impl.OnPreviewReadyListener;

/** A camera that a PreviewSurface shows and takes frames from. */
public interface CameraEngine {
    void setOnPreviewReadyListener(OnPreviewReadyListener listener);

    /** Opens the camera; the listener hears when its preview can be attached. */
    void start(int cameraId);

    /** Shows the preview on the holder and sends each frame to the callback. */
    void attachPreview(SurfaceHolder holder, Camera.PreviewCallback callback);

    void stop();

    void release();
}
