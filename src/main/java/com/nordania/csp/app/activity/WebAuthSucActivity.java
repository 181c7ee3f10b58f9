/*
 * Shows a confirmation screen with a title and a back control; the caller opens it for a result,
 * and pressing either the back control or the start control closes it with result code 22.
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

public class WebAuthSucActivity extends BaseActivity {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStart)
    TextView tvStart;

    /**
     * 启动Activity
     */
    public static final void startActivity(Activity activity) {
        // Request code 2 comes back in the caller's onActivityResult together with the result code
        // 22 set in onViewClicked, so the caller can match on both.
        Intent start = new Intent(activity, WebAuthSucActivity.class);
        activity.startActivityForResult(start, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_auth_suc);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs after ButterKnife.bind, so tvTitle and tvLeft are already assigned; tvLeft is made
     * visible because it is one of the two controls that close this screen.
     */
    private void init() {
        tvTitle.setText(getString(R.string.tx216_text));
        tvLeft.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.tvLeft, R.id.tvStart})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Both controls do the same thing, result 22 and then finish, so the caller sees one
        // outcome whichever is pressed.
        if (i == R.id.tvLeft || i == R.id.tvStart) {
            setResult(22);
            this.finish();
        }
    }
}
