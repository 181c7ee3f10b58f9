/*
 * Shows a menu of four services, with a banner loaded from the pic extra and sized as a square of
 * the window width. Three choices store work type 0, 1 or 2 in Constants and open the ID-entry
 * screen; the fourth opens the termination screen. Each choice forwards the token extra, or an
 * empty string if it is missing, and registers this activity with EventManager. Creating the
 * screen also resets the global compare count.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.OldAgeFaceOcr.manager.EventManager;
import com.pingan.filo.R;

public class SelectActivity extends BaseToolBarActivity {
    /**
     * Null when the launching intent has no token extra; the click handlers replace it with an
     * empty string before forwarding it.
     */
    private String token = "";

    ImageView ivTel = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_select;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        initView();
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        // Resets the shared compare counter each time this screen is created.
        Constants.COMPARE_COUNT = 0;
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Width in pixels of the default display, used for both sides of the banner.
     */
    public int getWindowWidth() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private void initView() {
        ivTel= (ImageView) findViewById(R.id.ivTel);
        // Giving width and height the same value makes the banner square, for example 1080x1080 on
        // a display 1080 pixels wide.
        ivTel.getLayoutParams().width = getWindowWidth();
        ivTel.getLayoutParams().height = getWindowWidth();


        findViewById(R.id.rl_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNext(0);
            }
        });

        findViewById(R.id.rl_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNext(1);
            }
        });

        findViewById(R.id.rl_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNext(2);
            }
        });

        findViewById(R.id.rl_termination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectActivity.this, TerminationActivity.class);
                String token1 = token != null ? token : "";
                intent.putExtra("token", token1);
                startActivity(intent);
                EventManager.getInstance().addActivity(SelectActivity.this);
            }
        });

        String pic = getIntent().getStringExtra("pic");


        // Loads through the application context with a transparent placeholder and error drawable,
        // so the banner shows nothing while loading or if the load fails.
        Glide.with(this.getApplicationContext())
                .load(pic)
                .error(android.R.color.transparent)//
                .placeholder(android.R.color.transparent)//
                .diskCacheStrategy(DiskCacheStrategy.ALL)//
                .into(ivTel);
    }

    /**
     * The work type is global state read later by OcrResultActivity.enterNext: 0 goes straight to
     * face detection, and other values first query an existing application.
     */
    private void enterNext(int worktype) {
        Constants.setWORKTYPE(worktype);
        Intent intent = new Intent(this, OcrResultActivity.class);
        String token1 = token != null ? token : "";
        intent.putExtra("token", token1);
        startActivity(intent);
        EventManager.getInstance().addActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When a new intent reaches this running instance, it reports a lost token through the
        // EventManager api if one is set, and then closes this screen.
        if (EventManager.getInstance().api != null) {
            EventManager.getInstance().api.lostToken();
        }
        finish();
        super.onNewIntent(intent);
    }


    @Override
    protected CharSequence setBarTitle() {
        return "高龄津贴";
    }


}
