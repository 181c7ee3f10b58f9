/*
 * Lets an activity take or pick pictures through a TakePhoto that is created on first need. The
 * activity forwards its lifecycle calls to that TakePhoto and is also the listener that the
 * TakePhoto reports to.
 */
package com.nordania.csp.app.takephoto;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.utils.Logger;

/**
 * A BaseActivity that takes or picks pictures: it hands its state and results to the TakePhoto
 * instance, which answers through takeSuccess / takeFail / takeCancel.
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forwarded before super.onCreate, so the TakePhoto has its saved state back before
        // BaseActivity's own setup runs; getTakePhoto creates it here if it does not exist yet.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera or album result reaches the TakePhoto here, and the TakePhoto then calls
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The activity serves as both the host and the result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Logs only the number of images; an override has to read them from result.
        Logger.i("takeSuccess", result.getImages().size() + "");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.i("takeFail", msg);
    }

    @Override
    public void takeCancel() {
        Logger.i("takeCancel", "cancel");
    }
}
