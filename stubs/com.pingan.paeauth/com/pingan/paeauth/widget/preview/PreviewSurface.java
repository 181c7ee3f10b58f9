/* Stand-in for the PingAn face SDK camera parts (com.pingan.paeauth, not served): only the members this app calls, written from its callers. */
package com.pingan.paeauth.widget.preview;

import com.pingan.paeauth.camera.CameraEngine;

/** A view that shows a CameraEngine's preview and hands its frames to a FrameCallback. */
public interface PreviewSurface {
    void setCameraEngine(CameraEngine cameraEngine);

    CameraEngine getCameraEngine();

    void setCallback(FrameCallback callback);

    void clearCallback();

    void startPreview(int cameraId);
}
