/*
 * Builds its screen in code, with no layout resource: a label, a single-line text field and a
 * confirm button in a padded vertical LinearLayout. The confirm button is the only place a result
 * is set, so pressing back finishes with no result. AtyModule is told of each pause and resume.
 */
package com.nordania.csp.app.activity.feishui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ToastUtil;

/**
 * 扫一扫. The camera code scanner is a device this build does not carry: the code the person scans
 * is given as text, then confirmed. Started for request code 1; the text goes back as "scanResult"
 * with result 22 (a notice number for FeiShuiCheckActivity) or 55 (for an H5 page).
 */
public class ScanActivity extends BaseActivity {

    /**
     * Requires an Activity because the screen is started for a result. The fromH5 flag later picks
     * the result code.
     */
    public static final void startActivity(Activity activity, boolean fromH5) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("fromH5", fromH5);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Read by the confirm handler. It is created in onCreate, so it is null before then.
     */
    EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 10.5px
        // becomes 10.
        int pad = (int) getResources().getDimension(R.dimen.dp_10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvHint = new TextView(this);
        tvHint.setText("扫一扫");
        root.addView(tvHint);
        etCode = new EditText(this);
        etCode.setHint("请输入扫描到的内容");
        etCode.setSingleLine(true);
        root.addView(etCode);
        Button btSure = new Button(this);
        btSure.setText("确定");
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    // Empty input keeps the screen open and shows the field's hint text as the
                    // message.
                    ToastUtil.getToastUtil().showToast(ScanActivity.this, etCode.getHint().toString());
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("scanResult", code);
                // fromH5 defaults to false when the extra is absent, which gives result code 22.
                setResult(getIntent().getBooleanExtra("fromH5", false) ? 55 : 22, intent);
                finish();
            }
        });
        root.addView(btSure);
        setContentView(root);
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
