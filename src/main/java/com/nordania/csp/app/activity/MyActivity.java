package com.nordania.csp.app.activity;

import android.os.Bundle;

import com.nordania.csp.app.utils.AtyModule;

/**
 * Logs a marker and closes itself at once, but still reports pause and resume to AtyModule
 * like other screens.
 */
public class MyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("我的服务" + "我的服务_MyActivity");
        finish();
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
