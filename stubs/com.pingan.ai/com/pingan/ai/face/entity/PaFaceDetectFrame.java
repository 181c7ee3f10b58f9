/* Stand-in for the PingAn face SDK (com.pingan.ai, not served): only the members this app calls, written from its callers. */
package com.pingan.ai.face.entity;

/** A camera frame the detector used (NV21), with its size and orientation; the field names are the SDK's. */
public class PaFaceDetectFrame {

    public byte[] frame;
    public int frmaeWidth;
    public int frameHeight;
    public int frmaeOri;

    public PaFaceDetectFrame(byte[] frame, int width, int height, int orientation) {
        this.frame = frame;
        this.frmaeWidth = width;
        this.frameHeight = height;
        this.frmaeOri = orientation;
    }
}
