/* Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app and its TakePhotoActivity use, written from their callers. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system camera (ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT) or gallery (ACTION_PICK, or
 * ACTION_GET_CONTENT for several pictures) and turns the answer into a TResult of file paths.
 * A content Uri without a file behind it is copied into the app's cache folder first.
 */
public class TakePhotoImpl implements TakePhoto {

    public static final int RC_PICK_FROM_CAPTURE = 1001;
    public static final int RC_PICK_FROM_GALLERY = 1002;
    public static final int RC_PICK_MULTIPLE = 1003;

    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";
    private static final String KEY_LIMIT = "takephoto_limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        limit = 1;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有找到可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_FROM_GALLERY
                && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            String path = toPath(outPutUri);
            if (path != null) {
                images.add(image(path, TImage.FromType.CAMERA));
            }
        } else {
            for (Uri uri : pickedUris(data)) {
                if (images.size() >= limit) {
                    break;
                }
                String path = toPath(uri);
                if (path != null) {
                    images.add(image(path, TImage.FromType.OTHER));
                }
            }
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "获取图片失败");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    private static TImage image(String path, TImage.FromType type) {
        TImage image = TImage.of(path, type);
        // No compression is done: the file to upload is the original.
        image.setCompressPath(path);
        return image;
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A readable file path for the Uri: its own file, the media store's file, or a cached copy. */
    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).exists() ? uri.getPath() : null;
        }
        if (uri.getScheme() == null) {
            return new File(uri.toString()).exists() ? uri.toString() : null;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // No file column: fall back to copying the content.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(uri);
    }

    private String copyToCache(Uri uri) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File out = new File(dir, "takephoto_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
