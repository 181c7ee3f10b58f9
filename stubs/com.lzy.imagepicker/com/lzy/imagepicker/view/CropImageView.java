/* Stand-in for ImagePicker (com.lzy.imagepicker, not served): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The crop view of the picker; this stand-in does not crop, it only carries the frame style. */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
