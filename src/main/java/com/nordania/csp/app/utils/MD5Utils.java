/*
 * Computes the MD5 of a file's contents and renders it as lowercase hex. getFile and getFileMD5
 * both stream the file through a MessageDigest and turn the 16 digest bytes into a 32-character
 * string, and both release the stream through close. getFileMD5 hands the conversion to
 * bytesToHexString, while getFile does it inline. They differ on failure: getFile returns an empty
 * string, while getFileMD5 returns null for a path that is not a regular file and an empty string
 * on any exception.
 */
package com.nordania.csp.app.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The hex loop runs only after the whole file has been read, so any failure leaves buf empty
     * and the method returns "".
     */
    public static String getFile(String filepath) {
        StringBuilder buf = new StringBuilder();// 存放MD5码
        File f = new File(filepath);// 创建文件对象
        FileInputStream in = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");// 获取MD5的加密库
            in = new FileInputStream(f);// 创建文件对应的文件字节流
            byte[] buffer = new byte[5 * 1024];// 设置每次存储数据大小为5K
            int length = in.read(buffer);// 返回读取的字节个数
            while (length != -1) {
                messageDigest.update(buffer, 0, length);// 根据读取buffer的前length字节的数据更新md5的加密结果
                length = in.read(buffer);// 继续读取剩余数据
            }
            in.close();// 撤销资源
            byte[] bs = messageDigest.digest();// 计算得到md5加密结果的形式是字节形式byte[]
            for (byte b : bs) {// 遍历字节，将密码按照16进制的形式转换成字符串形式,并写入StringBuilder
                // Masking moves a negative byte into 0–255 before conversion: -1 becomes 255 and
                // prints "ff" rather than "ffffffff", and 10 prints "a", which is padded to "0a"
                // below.
                int a = b & 0xff;// 与运算操作
                String str = Integer.toHexString(a);// 将一个字节的8位字节用两个十六进制字符表示
                if (str.length() == 1) {
                    str = "0" + str;// 当十六进制的字符只有1位数字的时候按照两位的形式处理
                }
                buf.append(str);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
        return "" + buf;// 返回MD5码的字符串形式
    }


    public static String getFileMD5(File file) {
        // Missing paths and directories both fail this check.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * Null or empty input gives "".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return "";
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Tolerates null, so the finally blocks can call it even when opening the stream failed; an
     * error on close is only logged.
     */
    private static void close(Closeable in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
