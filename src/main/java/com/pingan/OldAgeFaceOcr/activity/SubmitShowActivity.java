/*
 * Displays the outcome of a submission launched from SubmitActivity's enterSubmitShow. It reads
 * the message, the SubmitInfo and the status code from the intent, then fills read-only text views
 * with the submitted details. The success or failure icon and the button label are chosen from the
 * code. On success the confirm button also closes OcrResultActivity through EventManager;
 * otherwise only this screen closes.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.OldAgeFaceOcr.manager.EventManager;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.filo.R;

public class SubmitShowActivity extends BaseToolBarActivity {

    private TextView txtMsg, txtName, txtGender, txtBirth, txtIdNum, txtCensusStreet, txtCensus, txtHomeAddress, txtTel, txtBankInfo, txtBank;
    private TextView txtProxyName, txtProxyTel, txtProxyRelation;
    private LinearLayout rlProxy;
    private ImageView imgMsg;
    private Button btnConfirm;
    private SubmitInfo submitInfo;
    private String msg;
    private int code;


    @Override
    protected int getContentView() {
        return R.layout.activity_submit_show;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // initData must run before initView, which reads code, msg and submitInfo.
        initData();
        initView();
    }

    @Override
    protected void back() {
        finish();
    }

    private void initData() {
        Intent intent = getIntent();
        // Requires extras with a SubmitInfo under "submitInfo". Its base64 image fields arrive
        // already set to null by the sender.
        submitInfo = (SubmitInfo) intent.getExtras().get("submitInfo");
        msg = intent.getStringExtra("submitMsg");
        // A missing extra defaults to 0, so it is treated as a failure.
        code = intent.getIntExtra("submitCode", 0);
    }

    private void initView() {
        txtMsg = findViewById(R.id.txt_msg_show);
        imgMsg = findViewById(R.id.img_msg_show);
        txtName = findViewById(R.id.txt_name_show);
        txtGender = findViewById(R.id.txt_gender_show);
        txtBirth = findViewById(R.id.txt_birth_show);
        txtIdNum = findViewById(R.id.txt_idNum_show);
        txtCensusStreet = findViewById(R.id.txt_censusStreet_show);
        txtCensus = findViewById(R.id.txt_census_show);
        txtHomeAddress = findViewById(R.id.txt_homeAddress_show);
        txtTel = findViewById(R.id.txt_tel_show);
        txtBankInfo = findViewById(R.id.txt_bankinfo_show);
        txtBank = findViewById(R.id.txt_bank_show);
        rlProxy = findViewById(R.id.rl_proxy);
        txtProxyName = findViewById(R.id.txt_proxyName_show);
        txtProxyTel = findViewById(R.id.txt_proxyTel_show);
        txtProxyRelation = findViewById(R.id.txt_proxyRelation_show);
        btnConfirm = findViewById(R.id.btn_confirm_show);

        // Only 1 counts as success; any other value shows the failure icon and the retry label.
        if (code == 1) {
            imgMsg.setImageResource(R.drawable.sucess);
            btnConfirm.setText("确定");
        } else {
            imgMsg.setImageResource(R.drawable.failure);
            btnConfirm.setText("返回重试");
        }

        txtMsg.setText(msg);
        txtName.setText(submitInfo.getUserName());
        txtGender.setText(submitInfo.getGender());
        txtBirth.setText(submitInfo.getBirthday());
        txtIdNum.setText(submitInfo.getIdentityCard());
        txtCensusStreet.setText(submitInfo.getCensusStreet());
        txtCensus.setText(submitInfo.getCensus());
        txtHomeAddress.setText(submitInfo.getRealAddress());
        txtTel.setText(submitInfo.getTelNum());
        txtBankInfo.setText(submitInfo.getBankInfo());
        txtBank.setText(submitInfo.getBankCard());

        // Only the proxy name decides whether the proxy block is made visible. When the name is
        // present, the tel and relation are shown even if they are empty.
        if (submitInfo.getProxyName() == null || submitInfo.getProxyName().equals("")) {
            Log.d("show proxy", "no");
        } else {
            rlProxy.setVisibility(View.VISIBLE);
            txtProxyName.setText(submitInfo.getProxyName());
            txtProxyTel.setText(submitInfo.getProxyTel());
            txtProxyRelation.setText(submitInfo.getProxyRelation());
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success also closes OcrResultActivity. Failure closes only this screen, and
                // SubmitActivity has already finished itself.
                if (code == 1) {
                    EventManager.getInstance().finishActivity(OcrResultActivity.class);
                    finish();
                } else finish();
            }
        });
    }

    @Override
    protected CharSequence setBarTitle() {
        return "申请结果";
    }
}
