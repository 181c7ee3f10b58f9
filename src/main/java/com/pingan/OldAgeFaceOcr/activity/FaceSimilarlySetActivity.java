/*
 * Lets the user adjust a face-similarity threshold with a SeekBar and returns it to the caller on
 * back. The value is stored in tenths: seek bar progress = value × 10. The starting value comes
 * from the "SIMILARLY" extra, defaulting to 62.5. Every progress change updates the field and the
 * text label, and back() puts the current value into the result intent under the same key.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.ocr.res.Layouts;
import com.pingan.ocr.res.ViewIds;

public class FaceSimilarlySetActivity extends BaseToolBarActivity {
    private TextView similarlyView;
    private SeekBar seekBar;
    /**
     * Always progress / 10, so it changes in steps of 0.1.
     */
    private double similarly;

    private void updateSimilarly(int progress) {
        // Example: progress 625 gives 625 / 10.0 = 62.5, shown as "62.5"; progress 7 gives 0.7.
        similarly = (double) progress / 10;
        String text = String.valueOf(similarly);
        similarlyView.setText(text);
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        similarlyView = (TextView) findViewById(ViewIds.similarly);
        seekBar = (SeekBar) findViewById(ViewIds.seekBar);

        // 62.5 is used when the caller passes no "SIMILARLY" extra.
        similarly = getIntent().getDoubleExtra("SIMILARLY", 62.5); // 默认值
        // The int cast truncates, so an incoming 62.57 becomes progress 625 and is then reset to
        // 62.5 by updateSimilarly. SeekBar also clamps the progress to its range of 0 to max.
        int progress = (int) (similarly * 10);
        seekBar.setProgress(progress);
        // Called directly because the change listener is attached only afterwards, so setProgress
        // above does not update the label.
        updateSimilarly(progress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic and user changes alike, since fromUser is ignored.
                updateSimilarly(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return Layouts.ai_activity_similarly_set;
    }

    @Override
    protected CharSequence setBarTitle() {
        return "设置";
    }

    @Override
    protected void back() {
        Intent intent = new Intent();
        intent.putExtra("SIMILARLY", similarly);
        // The value travels with RESULT_CANCELED, so a caller must read the "SIMILARLY" extra
        // without testing for RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
