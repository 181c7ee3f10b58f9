/*
 * A notice screen with two buttons. Cancel calls back(), which just finishes the activity. OK
 * opens OcrResultActivity and finishes this screen, so that pressing back from the result does not
 * return here. The base class takes the layout id and toolbar title from getContentView and
 * setBarTitle.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.ocr.res.Layouts;
import com.pingan.ocr.res.ViewIds;

public class AIFirstActivity extends BaseToolBarActivity {
    @Override
    protected void baseInit(Bundle savedInstanceState) {
        findViewById(ViewIds.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through back() so that it and the toolbar back arrow close
                // the screen the same way.
                back();
            }
        });

        findViewById(ViewIds.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOcrResult();
            }
        });
    }

    private void goToOcrResult() {
        // Starting the next screen before finish() keeps the task from being left empty while
        // switching.
        startActivity(new Intent(this, OcrResultActivity.class));
        finish();
    }

    @Override
    protected int getContentView() {
        return Layouts.ai_activity_first;
    }

    @Override
    protected CharSequence setBarTitle() {
        // A fixed toolbar title; nothing is read from the intent.
        return "告知书";
    }

    @Override
    protected void back() {
        // Closes the screen without setting a result, so any caller gets the default cancelled
        // result.
        finish();
    }
}
