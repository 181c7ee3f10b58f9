/*
 * Static helpers that move images between camera NV21 frames, files, Bitmaps, JPEG bytes and
 * Base64 text, and that crop, rotate and scale Bitmaps. getBitmap converts a frame to JPEG,
 * decodes it and turns it with rotateBitmap. getImage samples a file down toward 480x640 and then
 * passes it to compressImage to get under about 80 KB. No method keeps state between calls, and
 * the JPEG quality differs from method to method.
 */
package com.pingan.OldAgeFaceOcr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /**
     * Rotation codes read by getBitmap; any value other than the first three, including
     * CV_ROTATE_360, results in a 360-degree turn.
     */
    public static final int CV_ROTATE_90_CLOCKWISE = 0;   //顺时针旋转90度
    public static final int CV_ROTATE_180 = 1;            //按中心旋转180度
    public static final int CV_ROTATE_90_COUNTERCLOCKWISE = 2; //逆时针旋转90度
    public static final int CV_ROTATE_360 = 3;            //按中心旋转360度

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50; the Bitmap itself is left untouched.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    public static Bitmap getBitmapFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Null bytes give null; null opts selects the decode overload without options.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /*
     * *bitmap2StrByBase64 *描述：BitMap转字符串
     */
    public static String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 40, and Base64.DEFAULT inserts line breaks into the encoded text.
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /*
     * *getBitmapFromFile *描述：从文件获取Bitmap对象
     */
    public static Bitmap getBitmapFromFile(String filename) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(filename);
        } catch (Exception e2) {
            // A failed open is only logged, and decoding then runs with a null stream.
            e2.printStackTrace();
        }
        Bitmap bmp = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    //从指定路径的图片获得base 64 数据
    public static String GetBase64StrFromImage(String strImageFilename) {
        InputStream in = null;
        byte[] buffer = null;
        try {
            in = new FileInputStream(strImageFilename);
            // available() is taken as the whole file size and read in one call. NO_WRAP keeps the
            // Base64 text on a single line, and the method returns null if the file cannot be
            // opened.
            int length = in.available();
            buffer = new byte[length];
            in.read(buffer);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer == null ? null : Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * encode the bmpByte to base64
     */
    public static String getBase64(byte[] bmpByte) {
        return Base64.encodeToString(bmpByte, Base64.DEFAULT);
    }

    public static Bitmap getBitmap(int width, int height, byte[] byteNv21, int camRotation) {
        Bitmap bmp = null;

        try {
            YuvImage newImage = new YuvImage(byteNv21, ImageFormat.NV21, width, height, null);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The frame is first compressed to JPEG at quality 100 so that BitmapFactory can
            // decode it. For example, camRotation 2 then maps to 270 degrees below.
            newImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputStream);
            byte[] cur = outputStream.toByteArray();

            bmp = BitmapFactory.decodeByteArray(cur, 0, cur.length);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != bmp) {
            float rotation = 0;
            if (camRotation == CV_ROTATE_90_CLOCKWISE) {
                rotation = 90;
            } else if (camRotation == CV_ROTATE_90_COUNTERCLOCKWISE) {
                rotation = 270;
            } else if (camRotation == CV_ROTATE_180) {
                rotation = 180;
            } else {
                rotation = 360;
            }
            bmp = rotateBitmap(bmp, rotation);
        }
        return bmp;
    }

    //Get party bitmap
    public static Bitmap getCropBitmap(Bitmap bitmap, int ptx, int pty, int ptw, int pth) {
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();

        ptx = (ptx < 0) ? 0 : ptx;
        pty = (pty < 0) ? 0 : pty;
        // The face box is first clipped to the source. Example on a 1000x1000 image with box
        // (100,100,200,200): the center is (200,200), the size grows to 290x320 at (55,40), and
        // the extra shift of 90 gives y -50 with height 410. y is then clamped to 0, so the final
        // crop is (55,0,290,410).
        ptw = (ptx + ptw) > srcW ? (srcW - ptx) : ptw;
        pth = (pty + pth) > srcH ? (srcH - pty) : pth;

        //放大以增加头像各方向留白区域
        int pcx = ptx + ptw / 2;
        int pcy = pty + pth / 2;
        int px = 0;
        int py = 0;
        int pw = (int) (1.45 * ptw);
        int ph = (int) (1.6 * pth);

        px = pcx - pw / 2;
        py = pcy - ph / 2;

        // Moves the box up and extends its height by the same amount, so extra room is added above
        // the face only.
        py -= (int) (0.45 * pth);
        ph += (int) (0.45 * pth);

        px = px > 0 ? px : 0;
        py = py > 0 ? py : 0;
        pw = (px + pw) > srcW ? (srcW - px) : pw;
        ph = (py + ph) > srcH ? (srcH - py) : ph;
        return Bitmap.createBitmap(bitmap, px, py, pw, ph);
    }

    private static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap can hand back the same instance when no transform is needed; recycling in
        // that case would destroy the result. In every other case the caller's original is
        // recycled and must not be used again.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    public static Bitmap getScaleBitmap(Bitmap src, int w, int h) {
        int ww = src.getWidth();
        int hh = src.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) w / ww);
        float scaleHeight = ((float) h / hh);
        // 保证图片不变形.
        scaleWidth = (scaleWidth > scaleHeight) ? scaleWidth : scaleHeight;
        scaleHeight = scaleWidth;
        // 矩阵变换
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        return Bitmap.createBitmap(src, 0, 0, ww, hh, matrix, true);
    }

    //压缩图像
    public static byte[] compressImage(Bitmap image, int size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // size is in KB, using integer division, so 80 KB plus up to 1023 bytes still passes for
        // 80. Quality drops 100, 97, ... down to 1, and the loop stops there even if the size is
        // still too big.
        while (baos.toByteArray().length / 1024 > size && options > 1) { // 循环判断压缩后图片是否大于size kb,大于继续压缩
            options -= 3;//每次都减少3
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }

    public static byte[] getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions; turning inJustDecodeBounds off lets the
        // second decode produce pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;

        float ww = 480;
        float hh = 640;

        float scale = ww / (float) w;
        scale = scale < (hh / (float) h) ? scale : (hh / (float) h);
        ww = w * scale;
        hh = h * scale;

        int be = 1;
        // Example: 1920x2560 gives scale 0.25, so hh becomes 640 and the sample size is 2560/640 =
        // 4. A square image matches neither branch and keeps a sample size of 1.
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;//设置采样率
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        return compressImage(bm, 80);
    }
}
