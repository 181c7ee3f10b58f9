package com.nordania.csp.app.utils;

import com.nordania.csp.app.config.MyConfig;

import java.io.UnsupportedEncodingException;

/**
 * Base64 helpers of the app.
 */
public class Base64 {

    /**
     * Decodes a Base64 MyConfig address to text (UTF-8). MyConfig keeps server-relative pages
     * ("/..."), which come back joined to MyConfig.getWebSite().
     */
    public static String getDecode(String str) throws UnsupportedEncodingException {
        String text = new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), "UTF-8");
        return text.startsWith("/") ? MyConfig.getWebSite() + text : text;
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
