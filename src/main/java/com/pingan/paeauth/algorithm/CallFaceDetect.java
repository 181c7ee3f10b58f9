package com.pingan.paeauth.algorithm;

/**
 * face detect jni
 *
 */
public class CallFaceDetect {

    //load lib
    static {
        // Loaded once when the class initializes; a missing native library fails here with
        // UnsatisfiedLinkError.
        System.loadLibrary("face_detect");
    }

    /**
     * Synchronized on this instance, so init calls on the same object do not overlap. A zero
     * native result maps to 0 and every other code collapses to -1, so callers cannot tell
     * failures apart.
     */
    public synchronized int initLms(String fileStr) {
        if (0 == LMS_Init(fileStr)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 促发帧
     *
     * @param imageData 原始图像数据
     * @param width     图像宽度
     * @param height    图像高度
     * @return 返回当前检测到人脸的框
     */
    public native int[] LMS_GetFaceRect(float[] imageData, int width, int height);

    /**
     * 跟踪帧
     *
     * @param imageData 原始图像数据
     * @param width     图像宽度
     * @param height    图像高度
     * @return 返回当前检测到人脸的框
     */
    public native int[] LMS_TrackFaceRect(float[] imageData, int width, int height);

    /**
     * 姿态检测
     *
     * @param imageData 原始图像
     */
    public native int[] Get_Pose_Detect(float[] imageData);

    /**
     * 眼睛活体检测
     */
    public native int EyesActiveDetector(float eycalibration, float[] imageData);

    /**
     * 嘴巴的活体检测
     */
    public native int MouthActiveDetector(float mocalibration, float[] imageData);

    /**
     * 头动活体检测
     */
    public native int HeadActiveDetector(float head_yaw_calibration, float head_pitch_calibration, float head_roll_calibration);

    /**
     * 非连续帧
     */
    public native int NoncontinuityAttack(int frame);

    public native float Brightness(float[] imageData, int width, int height, int frame_height, int frame_width, int frame_rotate, int rect_x);

    /**
     * 获取运动模糊度
     *
     * @param face_width 当前人脸宽度
     * @param width      图像宽度
     * @param height     图像高度
     * @return 返回运动模糊度。
     */
    public native float getMotionBlurness(float[] imageData, int x, int y, int face_width, int width, int height, int tracknum);

    public native int VelocityEstimate(int linea, int linear, int regiona, int regionb, float dx, float dy, float dz,
                                       float fps, int index, float frameDiff);

    public native void initial_Global();

    /**
     * initLms treats 0 from this call as success.
     */
    public native int LMS_Init(String fileStr);

    public native void destroy();
}
