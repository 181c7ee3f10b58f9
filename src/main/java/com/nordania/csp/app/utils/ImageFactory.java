/*
 * Static helpers for image files. ratio decodes a file at a reduced size, and two methods write a
 * Bitmap as a JPEG to external storage; saveImage also registers it with the media store.
 * getFileToString reads a file into a Base64 string, getFileByUri resolves file and content URIs
 * to a File, and moveFile renames a file into another directory. The methods share no state.
 */
package com.nordania.csp.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片处理相关工具类
 */

public class ImageFactory {

    /**
     * 图片按比例大小压缩
     * 注：原图宽大于高时以宽为参考，高大于宽时以高为参考，
     * 用原图该边长度除以自定义的边长得到缩放率
     *
     * @param srcPath 原图路径
     * @param width   自定义的宽
     * @param height  自定义的高
     * @return
     */
    public static Bitmap ratio(String srcPath, float width, float height) {
        // The first decode reads only the size. The same options object is then reused for the
        // real decode with the computed sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();// 创建一个bitmapFactory对象配置参数
        opts.inJustDecodeBounds = true;// 如果设置为true，不获取图片，不分配内存，但会返回图片的高宽度信息。
        // RGB_565 stays set for the second decode, which uses 2 bytes per pixel instead of 4.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(srcPath, opts);// 此时只读取宽高信息
        opts.inJustDecodeBounds = false;// Compress
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // The longer side sets the scale. Example: a 1200x800 image with width 480 gives size =
        // (int)(1200/480) = 2, which decodes at about 600x400. A square image, or one already
        // within the limits, keeps size 1.
        if (w > h && w > width) {
            size = (int) (opts.outWidth / width);
        } else if (w < h && h > height) {
            size = (int) (opts.outHeight / height);
        }
        // Keeps inSampleSize at least 1.
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;// 设置缩放比例
        // 重新读入图片，注意这次不设置inJustDecodeBounds为true了
        return BitmapFactory.decodeFile(srcPath, opts);
    }

    /**
     * @param bitmap
     * @return 将Bitmap转成File
     */
    public static File saveImgToSdcard(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // The file is written at the root of external storage under the given name and replaces
        // any existing file with that name.
        File f = new File(Environment.getExternalStorageDirectory(), fileName);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // JPEG at quality 100. Any alpha channel is lost in JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            return f;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Reached only after an IOException; a null bitmap returns null earlier.
        return null;

    }

    /**
     * 使用来读取图片文件(并转换为BASE64编码)
     *
     * @param filepath（文件路径）
     * @return (BASE64编码数据)
     */
    public static String getFileToString(String filepath) {
        InputStream inputStream = null;
        byte[] data = null;
        try {
            // The byte array is sized from available() and filled with a single read.
            inputStream = new FileInputStream(filepath);
            //设置需要读取的byte数组大小
            data = new byte[inputStream.available()];

            //读取byte数据
            inputStream.read(data);
            //关闭IO流
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //进行BASE64编码
        String value = "";
        // When the file could not be opened, data stays null and an empty string is returned; an
        // encoding exception also leaves it empty.
        if (data != null) {
            try {
                value = Base64.encode(data);
            } catch (Exception e) {
            }
        }
        return value;
    }


    /**
     * 通过URI获取文件图片
     *
     * @param fileURI
     * @param mContext
     * @return
     */
    public static File getFileByUri(Uri fileURI, Context mContext) {
        String selectedFilePath = null;
        // For file URIs the decoded path is matched against the DATA column of external images, so
        // a path known to the media store is replaced by the stored one.
        if ("file".equals(fileURI.getScheme())) {
            selectedFilePath = fileURI.getEncodedPath();
            if (null != selectedFilePath) {
                selectedFilePath = Uri.decode(selectedFilePath);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA}, buff.toString(),
                        new String[]{selectedFilePath}, null);
                int index = 0;
                // If several rows match, the last row's _id and DATA are the ones kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                    // set _data value
                    selectedFilePath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // The media id is used only to build a content URI that is printed.
                if (index != 0) {
                    Uri tempuri = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + tempuri);
                }
            }
            // Returns the media store path, or the decoded URI path when no row matched.
            if (null != selectedFilePath) {
                return new File(selectedFilePath);
            } else {
                return null;
            }
        } else if ("content".equals(fileURI.getScheme())) {
            // For content URIs, the path comes from the DATA column of the first row, and no row
            // gives null. Any other scheme returns null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(fileURI, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                selectedFilePath = cursor.getString(column_index);
            }
            cursor.close();
            return selectedFilePath == null ? null : new File(selectedFilePath);
        }
        // Any scheme other than file or content returns null.
        return null;
    }


    /*保存Bitmap图片在SD卡中*/
    public static String saveImage(Context context, String name, Bitmap bmp) {
        // Saves into DCIM/Camera on external storage. mkdir creates only that last directory
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            try {
                // insertImage adds its own copy to the media store. A FileNotFoundException here
                // is only printed, and the saved path is still returned.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Returns the path of the JPEG; an IOException while writing returns null instead.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 移动文件
     * @param sourcePath 源文件路径
     * @param destDirPath 目标路径文件夹
     * @return
     */
    public static boolean moveFile(String sourcePath, String destDirPath) {
        File sourceFile = new File(sourcePath);
        // A missing source path or a directory gives false without touching the destination.
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            return false;
        }

        File destDir = new File(destDirPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // Keeps the original file name. The result is renameTo's, so false means the file was not
        // moved, for example across file systems.
        return sourceFile.renameTo(new File(destDirPath + File.separator + sourceFile.getName()));
    }
}
