/*
 * Builds a screen from a shared toolbar layout with a title and back button, and inflates the
 * subclass's own layout into a content frame below it. On creation it finds the views, sets the
 * title from setBarTitle, inflates getContentView into the frame, wires the back button, creates a
 * Handler and then calls baseInit. The button, the home menu item and the hardware back key all
 * lead to the single back method. A non-cancelable wait dialog can be shown and hidden around long
 * work.
 */
package com.pingan.OldAgeFaceOcr.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.OldAgeFaceOcr.widget.WaitDialog;
import com.pingan.filo.R;

public abstract class BaseToolBarActivity extends BaseActivity {
    protected ImageView back;
    private WaitDialog waitDialog;
    protected Handler handler;
    @Override
    protected int getContentViewId() {
        return R.layout.ai_activity_base_toolbar;
    }
    private TextView mTitle;
    private FrameLayout mViewContent;
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initHandler();
        baseInit(savedInstanceState);
    }
    protected abstract void baseInit(Bundle savedInstanceState);

    private void initView() {
        mViewContent= (FrameLayout) findViewById(R.id.viewContent);
        mTitle= (TextView) findViewById(R.id.title);
        initToolbar();
    }

    private void initHandler() {
        handler = new Handler();
    }
    protected abstract int getContentView();
    protected abstract CharSequence setBarTitle();
    private void initToolbar() {
        mTitle.setText(setBarTitle());
        LayoutInflater.from(this).inflate(getContentView(), mViewContent);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 back();
            }
        });

    }

    protected abstract void back() ;
    protected void showWaitDialog(String message) {
        // A second call before hideWaitDialog reuses the existing dialog and keeps its first
        // message.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, message);
            waitDialog.setCancelable(false);
        }
        waitDialog.show();
    }
    protected void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Clearing the reference makes the next showWaitDialog build a new dialog with its new
            // message.
            waitDialog = null;
        }
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
        }
        // Returns true for every item, so all menu selections count as handled, including ones
        // other than home.
        return true;
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    protected String getTxtContent(View view) {
        if(view instanceof TextView) {
            return ((TextView)view).getText().toString().trim();
        } else if(view instanceof EditText){
            return ((EditText)view).getText().toString().trim();
        } else {
            return "";
        }
    }
}
