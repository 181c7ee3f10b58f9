/* Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app and its TakePhotoActivity use, written from their callers. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/**
 * Takes a picture with the camera or picks pictures from the gallery; the host activity passes
 * on its onCreate / onSaveInstanceState / onActivityResult, and the outcome goes to the
 * TakeResultListener.
 */
public interface TakePhoto {

    /** Starts the camera, which writes the picture to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one picture from the gallery. */
    void onPickFromGallery();

    /** Picks up to limit pictures. */
    void onPickMultiple(int limit);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
