package com.nordania.csp.app.utils;

import java.io.UnsupportedEncodingException;

/**
 * Base64 helpers of the app.
 */
public class Base64 {

    /**
     * The MyConfig addresses read through here are hidden by the first commit and stay hidden:
     * this is not a decoder, it returns the text it is given unchanged.
     */
    public static String getDecode(String str) throws UnsupportedEncodingException {
        return str;
    }

    /** Base64 of a file's bytes: the same as ImageFactory.getFileToString. */
    public static String GetImageStr(String filePath) {
        return ImageFactory.getFileToString(filePath);
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
