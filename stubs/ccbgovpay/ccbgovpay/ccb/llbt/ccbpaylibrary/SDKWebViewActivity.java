/* Stand-in for the CCB government payment SDK (ccbgovpay, not served): only the members this app calls, written from its callers. */
package ccbgovpay.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

/**
 * The payment page, opened with the order's address in the "url" extra. It shows the bill (that
 * page) and a close button. No payment can be made here: when the page closes, by the button or
 * Back, the listener set with setListener is told that the bill is unpaid.
 */
public class SDKWebViewActivity extends Activity {

    private static final String RESULT_UNPAID = "未支付";

    private static PayResultCallback listener;

    private boolean answered;

    public static void setListener(PayResultCallback callback) {
        listener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("建设银行支付");
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        String url = getIntent().getStringExtra("url");
        TextView address = new TextView(this);
        address.setText(url == null ? "" : url);
        address.setPadding(pad, 0, pad, pad);
        root.addView(address);
        WebView bill = new WebView(this);
        root.addView(bill, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
        if (url != null) {
            bill.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!answered) {
            answered = true;
            if (listener != null) {
                listener.getSDKResult(RESULT_UNPAID);
            }
        }
    }
}
