/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.facelight.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

/**
 * The face check's screen. There is no camera check: the person's result is chosen with
 * "刷脸通过" or "刷脸不通过" (error domain WBFaceErrorDomainCompareServer). Leaving by Back counts
 * as cancelled (domain WBFaceErrorDomainNativeProcess). The result goes to the app's
 * WbCloudFaceVeirfyResultListener as the screen closes.
 */
public class FaceVerifyActivity extends Activity {

    private WbFaceVerifyResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("刷脸认证");
        root.addView(title);
        TextView order = new TextView(this);
        order.setText("订单号：" + getIntent().getStringExtra("orderNo"));
        root.addView(order);
        TextView hint = new TextView(this);
        hint.setText("请正对屏幕完成刷脸，然后选择本次结果");
        root.addView(hint);
        Button pass = new Button(this);
        pass.setText("刷脸通过");
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result = new WbFaceVerifyResult(true, null);
                finish();
            }
        });
        root.addView(pass);
        Button fail = new Button(this);
        fail.setText("刷脸不通过");
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result = new WbFaceVerifyResult(false, new WbFaceError(WbFaceError.WBFaceErrorDomainCompareServer,
                        "比对失败，不是本人", "人脸与身份证照片不一致"));
                finish();
            }
        });
        root.addView(fail);
        setContentView(root);
    }

    @Override
    public void finish() {
        boolean first = !isFinishing();
        super.finish();
        if (first) {
            WbFaceVerifyResult r = result != null ? result : new WbFaceVerifyResult(false,
                    new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "用户取消", "用户取消刷脸"));
            WbCloudFaceVerifySdk.getInstance().finish(r);
        }
    }
}
