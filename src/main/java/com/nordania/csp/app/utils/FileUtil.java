package com.nordania.csp.app.utils;

import java.io.File;

/**
 * Deleting files and emptying folders.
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
}
