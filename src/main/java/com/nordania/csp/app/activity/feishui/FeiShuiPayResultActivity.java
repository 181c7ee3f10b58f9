/*
 * Shows a payment result screen whose only setup is the back control and the title; its result
 * fields keep their layout values. Both back controls and the system back key go through
 * onBackPressed. It returns to FeiShuiCheckActivity through topIntentTo and then closes this
 * screen.
 */
package com.nordania.csp.app.activity.feishui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.utils.AtyModule;

public class FeiShuiPayResultActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvJKR)
    TextView tvJKR;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tvTZS)
    TextView tvTZS;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tvPZM)
    TextView tvPZM;
    @BindView(R.id.tv331)
    TextView tv331;
    @BindView(R.id.tvJKJE)
    TextView tvJKJE;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Opens with request code 1 and no extras, so nothing fills the result fields.
     */
    public static final void startActivity(Activity activity) {
        Intent i = new Intent(activity, FeiShuiPayResultActivity.class);
        activity.startActivityForResult(i, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_shui_pay_result);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("非税缴费");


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

    /**
     * tvLeft and tvBack share one path, so both act like the system back key.
     */
    @OnClick({R.id.tvLeft, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Brings FeiShuiCheckActivity forward first, then finishes; the super call runs after
     * finish().
     */
    @Override
    public void onBackPressed() {
        topIntentTo(this,FeiShuiCheckActivity.class);
        finish();
        super.onBackPressed();
    }



}
