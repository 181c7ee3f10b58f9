/*
 * Holds the results of face detection for one camera frame. These are the head pose angles, motion
 * and eye measures, brightness as both a float and a string, blurriness, the face rectangle,
 * landmark points, the frame size and rotation code, two bitmaps and the raw YUV bytes. Every
 * field has a plain getter and setter with no checks or derived values, so each holds the Java
 * default (0, 0.0 or null) until set. Nothing keeps related fields such as the rectangle and frame
 * size consistent with each other. Arrays and bitmaps are stored and returned by reference.
 */
package com.pingan.paeauth.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 单帧人脸检测结果
 */
public class PAFaceDetectorFrame implements Serializable {
    //分别代表顺时针90度，180度，逆时针90度，不进行旋转
    public static final int CV_ROTATE_0 = 3;
    /**
     * The codes 0, 1 and 2 follow the order in the comment above, and no rotation is 3. So if
     * detectFrameRotate is compared with these codes, its default of 0 matches
     * CV_ROTATE_90_CLOCKWISE, not CV_ROTATE_0.
     */
    public static final int CV_ROTATE_90_CLOCKWISE = 0;
    public static final int CV_ROTATE_180 = 1;
    public static final int CV_ROTATE_90_COUNTERCLOCKWISE = 2;
    /**
     * yaw, pitch and rotate are independent floats that start at 0 and change only through their
     * setters.
     */
    private float yaw;
    private float pitch;
    private float rotate;
    private float headMotion;
    private float mouthMotion;
    private float eyeHwratio;
    /**
     * brightness and the bright string below are separate fields; setting one does not update the
     * other.
     */
    private float brightness;//亮度
    private Bitmap livnessBitmap;//活体检测中的图片
    private Bitmap livnessHeadBitmap;
    /**
     * The rectangle is four separate ints, so an unset rectangle reads as 0×0 at the origin rather
     * than as absent.
     */
    private int rect_x;
    private int rect_y;
    private int rect_width;
    private int rect_height;
    private float motionblurness;
    private String bright;
    /**
     * Stored by reference: a caller changing the array after setPoints or getPoints changes this
     * frame's points too.
     */
    private float[] points;
    private int detectFrameRotate;//旋转角度
    /**
     * The frame size is stored apart from the face rectangle, and nothing checks that the
     * rectangle lies inside it.
     */
    private int frameHeight;
    private int frameWidth;

    public String getBright() {
        return bright;
    }

    public float getBrightness() {
        return brightness;
    }

    public int getDetectFrameRotate() {
        return detectFrameRotate;
    }

    public float getEyeHwratio() {
        return eyeHwratio;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public float getHeadMotion() {
        return headMotion;
    }

    public Bitmap getLivnessBitmap() {
        return livnessBitmap;
    }

    public Bitmap getLivnessHeadBitmap() {
        return livnessHeadBitmap;
    }

    public float getMotionblurness() {
        return motionblurness;
    }

    public float getMouthMotion() {
        return mouthMotion;
    }

    public float getPitch() {
        return pitch;
    }

    public float[] getPoints() {
        return points;
    }

    public int getRect_height() {
        return rect_height;
    }

    public int getRect_width() {
        return rect_width;
    }

    public int getRect_x() {
        return rect_x;
    }

    public int getRect_y() {
        return rect_y;
    }

    public float getRotate() {
        return rotate;
    }

    public float getYaw() {
        return yaw;
    }

    /**
     * Holds the raw frame bytes by reference, the same as points, so the buffer must not be reused
     * while this frame is still in use.
     */
    private byte[] yuvData;

    public byte[] getYuvData() {
        return yuvData;
    }

    public void setBright(String bright) {
        this.bright = bright;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setDetectFrameRotate(int detectFrameRotate) {
        this.detectFrameRotate = detectFrameRotate;
    }

    public void setEyeHwratio(float eyeHwratio) {
        this.eyeHwratio = eyeHwratio;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setHeadMotion(float headMotion) {
        this.headMotion = headMotion;
    }

    public void setLivnessBitmap(Bitmap livnessBitmap) {
        this.livnessBitmap = livnessBitmap;
    }

    public void setLivnessHeadBitmap(Bitmap livnessHeadBitmap) {
        this.livnessHeadBitmap = livnessHeadBitmap;
    }

    public void setMotionblurness(float motionblurness) {
        this.motionblurness = motionblurness;
    }

    public void setMouthMotion(float mouthMotion) {
        this.mouthMotion = mouthMotion;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Accepts null, after which getPoints returns null.
     */
    public void setPoints(float[] points) {
        this.points = points;
    }

    public void setRect_height(int rect_height) {
        this.rect_height = rect_height;
    }

    public void setRect_width(int rect_width) {
        this.rect_width = rect_width;
    }

    public void setRect_x(int rect_x) {
        this.rect_x = rect_x;
    }

    public void setRect_y(int rect_y) {
        this.rect_y = rect_y;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /**
     * Accepts null, after which getYuvData returns null.
     */
    public void setYuvData(byte[] yuvData) {
        this.yuvData = yuvData;
    }
}
