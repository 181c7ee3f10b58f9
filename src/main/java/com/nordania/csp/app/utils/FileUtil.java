package com.nordania.csp.app.utils;

import android.net.Uri;

import java.io.File;

/**
 * Deleting files, emptying folders, and telling office documents by their address.
 */
public class FileUtil {

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** Deletes everything inside the folder; the folder stays. */
    public static void deleteAllFiles(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
    }

    /** Whether the address names an office document (doc, xls, ppt and their x forms), by its file's extension. */
    public static boolean isOfficeFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        String ext = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        return ext.contains("doc") || ext.contains("xls") || ext.contains("ppt");
    }
}
