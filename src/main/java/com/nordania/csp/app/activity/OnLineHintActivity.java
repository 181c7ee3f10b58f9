/*
 * Shows a hint screen for three seconds and then closes it with a fade. The overridden finish
 * saves KEY_ON_LINE_SHOW as true before closing. The flag is therefore stored both on the timed
 * close and on any other path that calls finish.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nordania.csp.R;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;

public class OnLineHintActivity extends BaseActivity {

    public static final void startActivity(Context context){
        context.startActivity(new Intent(context,OnLineHintActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_hint);
        // The Handler is created on the main thread, so the delayed close runs there 3000 ms after
        // creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        },3000);

    }

    @Override
    public void finish() {
        // Saved before super.finish so the flag is written even when the activity is closed early.
        SystemPreferences.save(MyConfig.KEY_ON_LINE_SHOW, true);
        super.finish();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

}
