/* Stand-in for ImagePicker (com.lzy.imagepicker, not served): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the person pick pictures in the system gallery (ACTION_PICK, or ACTION_GET_CONTENT when
 * ImagePicker is in multi mode with a limit above 1) and returns them to the caller as an
 * ArrayList of ImageItem under ImagePicker.EXTRA_RESULT_ITEMS, with ImagePicker.RESULT_CODE_ITEMS.
 * A cancelled pick returns RESULT_CANCELED and no data.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_PICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // This stub hands picking to the system gallery or document picker and ignores the camera
        // and crop settings, unlike the library's ImageGridActivity, which shows its own photo
        // grid with an optional camera tile and crop step.
        ImagePicker picker = ImagePicker.getInstance();
        Intent intent;
        if (picker.isMultiMode() && picker.getSelectLimit() > 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // The system picker enforces no count, so this stub keeps only the first selectLimit
            // results in multi mode and only the first result otherwise.
            int limit = ImagePicker.getInstance().isMultiMode()
                    ? Math.max(1, ImagePicker.getInstance().getSelectLimit()) : 1;
            for (Uri uri : pickedUris(data)) {
                if (items.size() >= limit) {
                    break;
                }
                String path = toPath(uri);
                if (path != null) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    File file = new File(path);
                    item.name = file.getName();
                    item.size = file.length();
                    item.mimeType = getContentResolver().getType(uri);
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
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
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).exists() ? uri.getPath() : null;
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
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
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, "imagepicker_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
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
