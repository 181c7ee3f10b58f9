/* Stand-in for the MSD ID-card OCR library (com.msd.ocr.idcard, not served): only the members this app calls, written from its callers. */
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scan screen. The card's text is supplied in the box (what the camera would read) and
 * "确定" returns it as RESULT_OK with "OCRResult" = {"num": "..."}. Back returns RESULT_CANCELED.
 */
public class IdCardScanActivity extends Activity {

    private EditText number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("扫描身份证：请输入身份证上的号码");
        root.addView(hint);
        number = new EditText(this);
        number.setHint("身份证号码");
        root.addView(number);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void done() {
        String num = number.getText().toString().replace(" ", "").toUpperCase();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "未识别到身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent data = new Intent();
            data.putExtra("OCRResult", new JSONObject().put("num", num).toString());
            setResult(RESULT_OK, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
