package com.nordania.csp.app.customview;

import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;

/**
 * Camera or album sheet where the album picks up to the given number of pictures; they come back
 * through the host's takeSuccess (result.getImages()).
 */
public class PhotoDialogMultiple extends HeadDialog {

    private final int limit;

    public PhotoDialogMultiple(TakePhotoActivity context, int themeResId, int limit) {
        super(context, themeResId, false);
        this.limit = limit;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btTakePicture) {//相册，多选
            CustomHelper.of().getPic(context, context.getTakePhoto(), CustomHelper.FROM_ALBUM, true, isCrop, limit);
            cancel();
        } else {
            super.onClick(view);
        }
    }
}
