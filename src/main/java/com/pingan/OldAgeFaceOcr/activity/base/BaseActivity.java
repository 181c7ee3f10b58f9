/*
 * Gives subclasses a two-step creation: onCreate sets the layout from getContentViewId, then hands
 * control to init with the saved state.
 */
package com.pingan.OldAgeFaceOcr.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public abstract class BaseActivity extends AppCompatActivity {

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutid = getContentViewId();
        // A zero or negative id skips setContentView, so a subclass can build its own view inside
        // init.
        if (layoutid > 0) {
            setContentView(layoutid);
        }
        init(savedInstanceState);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    protected abstract int getContentViewId();

    protected abstract void init(Bundle savedInstanceState);
}
