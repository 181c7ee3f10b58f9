/* Stand-in for ImagePicker (com.lzy.imagepicker, not served): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** How the picker shows a picture file; the app gives one backed by its image library. */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
