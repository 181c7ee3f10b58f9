/*
 * Receives the raw bytes of a single camera preview frame.
 */
package com.pingan.OldAgeFaceOcr.cameraview.impl;

public interface PreviewCallback {
    void onPreviewFrame(byte[] data);
}
