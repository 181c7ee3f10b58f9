/*
 * Builds a hint, a numeric single-line field and a confirm button in code. On confirm, spaces are
 * stripped from the text. An empty result keeps the screen open and toasts the hint; otherwise the
 * number goes back to the caller and the screen finishes.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
 * 扫描卡号. The card-number OCR camera is a device this build does not carry: the number read from
 * the card is given as text, then confirmed. Returns RESULT_OK with "cardNo" (spaces removed).
 */
public class ScanBankCardActivity extends BaseActivity {

    /**
     * The only input, read once when the button is pressed.
     */
    EditText etCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) getResources().getDimension(R.dimen.dp_10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvHint = new TextView(this);
        tvHint.setText("扫描卡号");
        root.addView(tvHint);
        etCardNo = new EditText(this);
        etCardNo.setHint("请输入卡号");
        etCardNo.setSingleLine(true);
        // Brings up a digit keyboard; the click handler still strips spaces before checking.
        etCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(etCardNo);
        Button btSure = new Button(this);
        btSure.setText("确定");
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1234 5678" becomes "12345678", and a field holding only spaces becomes empty
                // and is rejected.
                String cardNo = etCardNo.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(cardNo)) {
                    // The toast reuses the field's hint text as its message.
                    ToastUtil.getToastUtil().showToast(ScanBankCardActivity.this, etCardNo.getHint().toString());
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("cardNo", cardNo);
                // The caller gets "cardNo" from the Intent passed to its onActivityResult.
                setResult(RESULT_OK, intent);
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
