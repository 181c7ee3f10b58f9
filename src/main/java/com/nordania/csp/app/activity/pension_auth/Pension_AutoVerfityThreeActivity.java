/*
 * Shows the outcome of the face verification, using the success flag and message from its Intent
 * to pick the icon, button label, text colour and text. Pressing the title-bar back view, the
 * tvBack button or the system back key finishes it with result 44 on success or 444 on failure.
 * Pension_AutoVerfityOneActivity checks that result under request code 4.
 */
package com.nordania.csp.app.activity.pension_auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.utils.AtyModule;

public class Pension_AutoVerfityThreeActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Defaults to true and is replaced in init from the isSuc extra; onBackPressed reads it to
     * choose the result code.
     */
    boolean isSuc = true;

    /**
     * @param context    上下文
     */
    public static final void startActivity(Context context, boolean isSuc, String msg) {
        // The screen is started for a result with request code 4; the cast requires an Activity
        // context.
        Intent it = new Intent(context, Pension_AutoVerfityThreeActivity.class);
        it.putExtra("isSuc",isSuc);
        it.putExtra("msg",msg);
        ((Activity)context).startActivityForResult(it, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_auth_three);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // A missing extra counts as success, because the default passed here is true.
        isSuc = getIntent().getBooleanExtra("isSuc",true);
        String msg = getIntent().getStringExtra("msg");
        if(isSuc){
            iv.setImageResource(R.mipmap.smrz_wc);
            tvBack.setText("完成");
            tv.setTextColor(Color.parseColor("#0080ff"));
        }else{
            iv.setImageResource(R.mipmap.shibai_jujia);
            tvBack.setText("返回");
            tv.setTextColor(Color.parseColor("#ee6c6c"));
        }
        // Concatenating with an empty string turns a null msg into the text "null" instead of
        // passing null to setText.
        tv.setText("" + msg);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("居家养老");
        ivTwo.setImageResource(R.mipmap.er_gaoliang);
        ivThree.setImageResource(R.mipmap.ok_gaoliang);
    }

    @OnClick({R.id.tvLeft, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both views fall through to onBackPressed, so they return the same result code as the
            // system back key.
            case R.id.tvLeft:
            case R.id.tvBack:
                onBackPressed();
                return;
        }
    }


    @Override
    public void onBackPressed() {
        // The result has to be set before finish() for the caller's onActivityResult to receive
        // it.
        if(isSuc) {
            setResult(44);//业务成功
        }else {
            setResult(444);
        }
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
