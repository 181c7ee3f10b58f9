/* Stand-in for the PingAn face SDK (com.pingan.ai, not served): only the members this app calls, written from its callers. */
package com.pingan.ai.face.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The face detector. There is no face model: it reads what the person did from the frames the
 * camera (or a run) supplies. After startFaceDetect, each frame is one step of the person: a
 * frame whose brightness is too low or too high gives the prompt 1010 / 1011 and counts for
 * nothing; otherwise the first frame is the face found (1001) and the first motion is asked for
 * (onDetectMotionType), and the next frame is that motion made (onDetectMotionDone), and so on
 * for every motion of setMotions. After the last one, onDetectComplete(1022, frame). With the
 * liveness switch off no motion is asked for and the first good frame completes the check.
 * Listener calls come on the main thread.
 */
public class PaFaceDetectorManager {

    private static final int TIP_DETECTING = 1001;
    private static final int TIP_TOO_DARK = 1010;
    private static final int TIP_TOO_BRIGHT = 1011;
    private static final int DETECT_COMPLETE = 1022;

    private static final int DARKEST = 40;
    private static final int BRIGHTEST = 220;
    private static final PaFaceDetectorManager INSTANCE = new PaFaceDetectorManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Integer> motions = new ArrayList<>();
    private OnPaFaceDetectorListener listener;
    private boolean detecting;
    private boolean faceFound;
    private int motionIndex;

    private PaFaceDetectorManager() {
    }

    public static PaFaceDetectorManager getInstance() {
        return INSTANCE;
    }

    public boolean initFaceDetector(Context context) {
        return true;
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    public void setMotions(List<Integer> motions) {
        this.motions.clear();
        this.motions.addAll(motions);
    }

    public synchronized void startFaceDetect() {
        detecting = true;
        faceFound = false;
        motionIndex = 0;
    }

    public synchronized void stopFaceDetect() {
        detecting = false;
    }

    public void release() {
        stopFaceDetect();
        listener = null;
    }

    /** Detection logs would be uploaded for analysis; the stand-in keeps none. */
    public void collectLog() {
    }

    /** count: frame number; frame: NV21 bytes of width x height; mode and ori: the camera's facing and orientation. */
    public synchronized void detectPreviewFrame(int count, byte[] frame, int mode, int ori, int width, int height) {
        if (!detecting || frame == null || width <= 0 || height <= 0 || frame.length < width * height) {
            return;
        }
        final PaFaceDetectFrame detectFrame = new PaFaceDetectFrame(frame, width, height, ori);
        int luma = meanLuma(frame, width * height);
        if (luma < DARKEST) {
            tip(TIP_TOO_DARK);
            return;
        }
        if (luma > BRIGHTEST) {
            tip(TIP_TOO_BRIGHT);
            return;
        }
        final List<Integer> asked = LiveFaceConfig.isPA_Live_Switch() ? motions : new ArrayList<Integer>();
        if (!faceFound) {
            faceFound = true;
            tip(TIP_DETECTING);
            if (!asked.isEmpty()) {
                askMotion(asked.get(0));
                return;
            }
        } else if (motionIndex < asked.size()) {
            final int done = asked.get(motionIndex++);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectMotionDone(done, detectFrame);
                    }
                }
            });
            if (motionIndex < asked.size()) {
                askMotion(asked.get(motionIndex));
                return;
            }
        }
        if (motionIndex >= asked.size()) {
            detecting = false;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectComplete(DETECT_COMPLETE, detectFrame);
                    }
                }
            });
        }
    }

    private void tip(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDetectTips(code);
                }
            }
        });
    }

    private void askMotion(final int motion) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDetectMotionType(motion);
                }
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** The mean of the Y plane (the first width x height bytes of NV21), every 8th pixel. */
    private static int meanLuma(byte[] frame, int pixels) {
        long sum = 0;
        int n = 0;
        for (int i = 0; i < pixels; i += 8) {
            sum += frame[i] & 0xff;
            n++;
        }
        return n == 0 ? 0 : (int) (sum / n);
    }
}
