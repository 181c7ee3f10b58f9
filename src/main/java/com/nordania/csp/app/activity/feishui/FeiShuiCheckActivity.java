/*
 * Lets the user look up a payment notice by its number and passes a payable result on to
 * FeiShuiInfoActivity. On creation it shows a progress indicator and requests hint text through
 * PublicImpl. Tapping tvCheck sends the typed notice number through FSHImpl. Both replies arrive
 * in result(), which branches on the flag in objs[1]: 1 handles the lookup and 6 the hint.
 * result() hides the progress indicator on every path. The scan control opens ScanActivity only
 * for a logged-in user, and a scanned value that comes back through onActivityResult fills the
 * notice-number field.
 */
package com.nordania.csp.app.activity.feishui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.api.IFSH;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.FSHImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.NTaxInf;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeiShuiCheckActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivScan)
    TextView ivScan;
    @BindView(R.id.etNoticeNo)
    EditText etNoticeNo;
    @BindView(R.id.etCompanyNo)
    EditText etCompanyNo;
    @BindView(R.id.llay3)
    RelativeLayout llay3;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * Starts this screen with request code 1, so the caller's onActivityResult receives its result
     * under that code.
     */
    public static final void startActivity(Activity activity) {
        Intent i = new Intent(activity, FeiShuiCheckActivity.class);
        activity.startActivityForResult(i, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_shui_check);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx278_text));

        // The indicator shown here is dismissed by result() when the hint reply arrives.
        showProgressToast(this);
        feishuitips();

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

    @OnClick({R.id.tvLeft, R.id.ivScan, R.id.tvCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            // Scanning needs a logged-in user; otherwise the login screen opens with argument 1. A
            // scanned notice number is read back in onActivityResult.
            case R.id.ivScan:
                if (BaseApplication.getInstance().userInfo != null) {
                    ScanActivity.startActivity(this,false);
                } else {
                    LoginAllActivity.startActivity(this,1);
                }
                break;
            case R.id.tvCheck:
                // An empty notice number stops here with a toast, before any progress indicator is
                // shown, so no hide call is owed.
                String noticNo = etNoticeNo.getText().toString();
                if (TextUtils.isEmpty(noticNo)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入通知书编号");
                    return;
                }
                showProgressToast(this);
                queryNTaxInf(noticNo);
                break;
        }
    }

    /**
     * Parameters keep insertion order: notice_no first, then token only when one is stored, so a
     * lookup without a token sends no token key. appendSystemParams adds the shared fields before
     * FSHImpl sends them, and the reply comes back to this activity's result().
     */
    private void queryNTaxInf(String noticNo) {
        IFSH mIFSH = new FSHImpl();
        LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("notice_no", noticNo);
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            mapParams.put("token", token);
        }
        mIFSH.queryNTaxInf(this, StringUtil.appendSystemParams(mapParams, this), this);
    }

    /**
     * Sends no parameters of its own beyond those that appendSystemParams adds.
     */
    private void feishuitips() {
        PublicImpl mIPublic = new PublicImpl();
        LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
        mIPublic.feishuitips(this, StringUtil.appendSystemParams(mapParams, this), this);
    }


    /**
     * Callback for both requests. objs[0] is the success flag, objs[1] selects the request, and
     * objs[2] is read as the reply map only when objs[0] is true. A failed call skips every branch
     * and only hides the progress indicator.
     */
    @Override
    public void result(Object... objs) {
        boolean status = (boolean) objs[0];
        int flag = (int) objs[1];
        if (status) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
            switch (flag) {
                // Lookup reply: code 0 means data carries the notice as JSON; any other code shows
                // the server's msg.
                case 1:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            String data = (String) map.get("data");
                            if (!TextUtils.isEmpty(data)) {
                                Gson gs = new Gson();
                                NTaxInf nTaxInf = gs.fromJson(data, NTaxInf.class);
                                String pyM_St = nTaxInf.getPyM_St();
                                // A payment state of "2" shows rmrk1 instead of opening the
                                // details. Otherwise an empty or "0" amount means nothing is due,
                                // and only the exact string "0" matches, so "0.00" goes on. For
                                // example, tAmt "120.00" opens FeiShuiInfoActivity with the raw
                                // JSON and both typed fields.
                                if (!pyM_St.equals("2")) {
                                    String tAmt = nTaxInf.getTAmt();//缴费金额
                                    if (TextUtils.isEmpty(tAmt) || "0".equals(tAmt)) {
                                        ToastUtil.getToastUtil().showToast(this, "查无待缴费数据");
                                    } else {
                                        FeiShuiInfoActivity.startActivity(this, data,
                                                etNoticeNo.getText().toString(),
                                                etCompanyNo.getText().toString());
                                    }
                                } else {
                                    String rmrk1 = nTaxInf.getRmrk1();
                                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + rmrk1);
                                }
                            }
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                        }
                    }
                    break;
                // Hint reply: data is rendered as HTML into tvHint. Empty data leaves the text the
                // layout set.
                case 6:
                    if (map != null && map.size() != 0) {
                        String data = (String) map.get("data");
                        if (!TextUtils.isEmpty(data)) {
                            tvHint.setText(Html.fromHtml(data));
                        }
                    }
                    break;
            }
        }
        // This runs on every path through result(), so each request's progress indicator is
        // dismissed whatever the outcome.
        hideProgressToast();
    }

    /**
     * Only request code 1 with result code 22 carries a scanned value, which is copied from the
     * scanResult extra into the notice field; other results pass straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 22) {
            if (data != null) {
                String scanResult = data.getStringExtra("scanResult");
                etNoticeNo.setText(scanResult);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
