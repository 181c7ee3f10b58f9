package com.nordania.csp.app.takephoto;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Starts a take (source 1: camera) or a pick (source 2: album) on a TakePhoto.
 */
public class CustomHelper {

    public static final int FROM_CAMERA = 1;
    public static final int FROM_ALBUM = 2;

    private CustomHelper() {
    }

    public static CustomHelper of() {
        return new CustomHelper();
    }

    public void getPic(Context context, TakePhoto takePhoto, int source, boolean isCompress, boolean isCrop) {
        getPic(context, takePhoto, source, isCompress, isCrop, 1);
    }

    /**
     * The album picks up to limit pictures. The pictures come back as taken: isCompress and
     * isCrop change nothing here.
     */
    public void getPic(Context context, TakePhoto takePhoto, int source, boolean isCompress, boolean isCrop, int limit) {
        if (source == FROM_CAMERA) {
            File dir = new File(context.getCacheDir(), "takephoto");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            takePhoto.onPickFromCapture(uri);
        } else if (limit > 1) {
            takePhoto.onPickMultiple(limit);
        } else {
            takePhoto.onPickFromGallery();
        }
    }
}
