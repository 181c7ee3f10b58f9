/* Stand-in for the PingAn face SDK (com.pingan.ai, not served): only the members this app calls, written from its callers. */
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

public interface OnPaFaceDetectorListener {
    /** A prompt code (1001 detecting, 1010 too dark, 1011 too bright, ...). */
    void onDetectTips(int index);

    /** The motion the person is asked to make now (2000, 2010, ...). */
    void onDetectMotionType(int motionType);

    /** The whole check is over; 1022 means every motion was done. */
    void onDetectComplete(int result, PaFaceDetectFrame detectFrame);

    void onDetectMotionDone(int motionType, PaFaceDetectFrame detectFrame);

    void onDetectFaceInfo(int result, PaFaceDetectFrame detectFrame);
}
