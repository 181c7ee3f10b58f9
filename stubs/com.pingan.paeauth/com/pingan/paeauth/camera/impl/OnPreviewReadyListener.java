/* Stand-in for the PingAn face SDK camera parts (com.pingan.paeauth, not served): only the members this app calls, written from its callers. */
package com.pingan.paeauth.camera.impl;

public interface OnPreviewReadyListener {
    void onPreviewReady(int cameraId);
}
