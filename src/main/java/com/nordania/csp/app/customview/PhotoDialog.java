package com.nordania.csp.app.customview;

import com.nordania.csp.app.takephoto.TakePhotoActivity;

/**
 * Camera or album sheet for one picture, without crop: HeadDialog with its file row hidden. The
 * picture comes back through the host's takeSuccess (result.getImage()). The hosts pass the
 * number of pictures still allowed; one pick adds one picture.
 */
public class PhotoDialog extends HeadDialog {

    public PhotoDialog(TakePhotoActivity context, int themeResId, int remaining) {
        super(context, themeResId, false);
    }
}
