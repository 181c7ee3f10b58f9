/* Stand-in for the PingAn face SDK camera parts (com.pingan.paeauth, not served): only the members this app calls, written from its callers. */
package com.pingan.paeauth.widget.preview;

import android.hardware.Camera;

public interface FrameCallback {
    void onFrame(byte[] data, Camera camera);
}
