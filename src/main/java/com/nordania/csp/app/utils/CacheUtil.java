package com.nordania.csp.app.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.nordania.csp.app.config.MyConfig;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches: the cache folders (images) and the WebView cache.
 */
public class CacheUtil {

    private static CacheUtil instance;

    public static synchronized CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /** Empties the image memory cache and the cache folders. */
    public void clearImageAllCache(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        FileUtil.deleteAllFiles(context.getCacheDir().getAbsolutePath());
        if (context.getExternalCacheDir() != null) {
            FileUtil.deleteAllFiles(context.getExternalCacheDir().getAbsolutePath());
        }
    }

    /** Empties the WebView cache folder and drops the WebView databases. */
    public void clearWebViewCache(Context context) {
        FileUtil.deleteAllFiles(context.getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME);
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /** Total size of the caches, e.g. "1.25MB". */
    public String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir())
                + folderSize(context.getExternalCacheDir())
                + folderSize(new File(context.getFilesDir().getAbsolutePath() + MyConfig.APP_CACAHE_DIRNAME));
        return String.format(Locale.ROOT, "%.2fMB", size / 1024.0 / 1024.0);
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
