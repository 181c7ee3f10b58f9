/*
 * Shows the screen for a failed face verification: it sets the title, reveals the back view, and
 * finishes with result 33 when either the back view or the start view is tapped. startActivity
 * opens it for a result with request code 3. WebAuthStartActivity.onActivityResult turns that pair
 * into its own result 333.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;

/**
 * 刷脸认证失败
 */

public class WebAuthFailActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStart)
    TextView tvStart;

    public static final void startActivity(Activity context){
        Intent intent=new Intent(context, WebAuthFailActivity.class);
        context.startActivityForResult(intent,3);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_auth_fail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getString(R.string.tx216_text));
        tvLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvLeft, R.id.tvStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvStart:
                // Both taps report the same code, so the caller cannot tell back from start.
                setResult(33);
                finish();
                break;
        }
    }
}
