/*
 * Shows the details of one looked-up notice and starts payment for it. The JSON passed by
 * FeiShuiCheckActivity is parsed into NTaxInf to fill the summary fields and the item list, while
 * the notice and company numbers come from separate extras. Tapping tvPay reads the displayed
 * values back and requests an order through FSHImpl. When the reply carries a payment URL, it
 * opens SDKWebViewActivity on it. The activity registers itself as that SDK's static result
 * listener in init() and clears it in onDestroy(). getSDKResult sends the user back to
 * FeiShuiCheckActivity.
 */
package com.nordania.csp.app.activity.feishui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;
import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.NTaxInfListAdapter;
import com.nordania.csp.app.api.IFSH;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.FSHImpl;
import com.nordania.csp.app.bean.AddOrder;
import com.nordania.csp.app.bean.NTaxInf;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeiShuiInfoActivity extends BaseActivity implements IHttpResult,PayResultCallback {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvSHK)
    TextView tvSHK;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tvTZS)
    TextView tvTZS;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tvDWBM)
    TextView tvDWBM;
    @BindView(R.id.tv331)
    TextView tv331;
    @BindView(R.id.tvDWMC)
    TextView tvDWMC;
    @BindView(R.id.tv66)
    TextView tv66;
    @BindView(R.id.tvZJE)
    TextView tvZJE;
    @BindView(R.id.tv77)
    TextView tv77;
    @BindView(R.id.tvJFZT)
    TextView tvJFZT;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.lv)
    RecyclerView lv;

    /**
     * The extra keys data, noticNo and companyNo must match the keys read in init(), including the
     * spelling noticNo. The activity is opened with request code 1.
     */
    public static final void startActivity(Activity activity,String data,String noticeNo,String companyNo) {
        Intent i = new Intent(activity, FeiShuiInfoActivity.class);
        i.putExtra("data",data);
        i.putExtra("noticNo",noticeNo);
        i.putExtra("companyNo",companyNo);
        activity.startActivityForResult(i,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_shui_info);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // Registered before any payment can start, so getSDKResult receives the outcome; onDestroy
        // unregisters it.
        SDKWebViewActivity.setListener(FeiShuiInfoActivity.this);  //结果回调

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx278_text));
        String data = getIntent().getStringExtra("data");
        // With no data extra, every field keeps its layout default and tvPay keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(data)) {
            Gson gs = new Gson();
            NTaxInf nTaxInf = gs.fromJson(data, NTaxInf.class);

            NTaxInfListAdapter adapter = new NTaxInfListAdapter();
            lv.setHasFixedSize(true);
            lv.setLayoutManager(new LinearLayoutManager(this));
            lv.setAdapter(adapter);

            // LIST2 entries fill the list; a null list leaves the adapter empty.
            ArrayList<NTaxInf.NTaxInfItem> dataDetail = nTaxInf.getLIST2();
            if (dataDetail != null) {
                adapter.setNewData(dataDetail);
            }

            String rv_Pyt_Unt_Py_M_Psn_Nm = nTaxInf.getRv_Pyt_Unt_Py_M_Psn_Nm();
            String rvPyUnt_Nm = nTaxInf.getRvPyUnt_Nm();
            String noticNo = getIntent().getStringExtra("noticNo");
            String companyNo = getIntent().getStringExtra("companyNo");
            String tAmt = nTaxInf.getTAmt();//缴费金额
            String pyM_St = nTaxInf.getPyM_St();
            // Only the state "00" counts as paid and hides the pay button. Any other non-empty
            // state gets the pending label and shows the button. An empty state is shown as is and
            // leaves the button as the layout set it.
            if (!TextUtils.isEmpty(pyM_St)) {
                switch (pyM_St) {
                    case "00":
                        pyM_St = "已支付";
                        tvPay.setVisibility(View.GONE);
                        break;
                    default:
                        pyM_St = "待支付";
                        tvPay.setVisibility(View.VISIBLE);
                        break;

                }
            }

            // The pay handler later reads the notice number, company number and amount back from
            // these text views, so whatever is shown here is what addOrder sends.
            tvSHK.setText(rv_Pyt_Unt_Py_M_Psn_Nm);
            tvTZS.setText(noticNo);
            tvDWBM.setText(companyNo);
            tvDWMC.setText(rvPyUnt_Nm);
            tvZJE.setText(tAmt);
            tvJFZT.setText(pyM_St);
        }
    }

    /**
     * Parameters keep insertion order: unit_no, notice_no and money, then token only when one is
     * stored. appendSystemParams adds the shared fields, and result() handles the reply under flag
     * 2.
     */
    private void addOrder(String companyNo,String noticNo,String money) {
        IFSH mIFSH = new FSHImpl();
        LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("unit_no", companyNo);
        mapParams.put("notice_no",noticNo);
        mapParams.put("money",money);
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            mapParams.put("token", token);
        }
        mIFSH.addOrder(this, StringUtil.appendSystemParams(mapParams, this), this);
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
     * Clears the static listener so the SDK holds no reference to this finished activity.
     */
    @Override
    protected void onDestroy() {
        SDKWebViewActivity.setListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.tvLeft, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvPay:
                // Values come from the displayed text, not from the parsed object; for example, an
                // amount shown as "120.00" is sent as money "120.00".
                String companyNo = tvDWBM.getText().toString();
                String noticNo = tvTZS.getText().toString();
                String money = tvZJE.getText().toString();

                showProgressToast(this);
                addOrder(companyNo,noticNo,money);
                break;
        }
    }


    /**
     * Flag 2 is the order reply. Code 0 with a non-empty Py_URL opens the payment page, a non-zero
     * code shows msg in a toast, and every path ends by hiding the progress indicator.
     */
    @Override
    public void result(Object... objs) {
        boolean status = (boolean) objs[0];
        int flag = (int) objs[1];
        if (status) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
            switch (flag) {
                case 2:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            String data = (String) map.get("data");
                            if (!TextUtils.isEmpty(data)) {
                                Gson gs = new Gson();
                                AddOrder addOrder = gs.fromJson(data, AddOrder.class);
                                String py_URL = addOrder.getPy_URL();
                                if (!TextUtils.isEmpty(py_URL)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("versionflag","1"); //版本标记
                                    intent.putExtra("url",py_URL);
                                    // Started with plain startActivity: the payment outcome
                                    // returns through the listener registered in init(), not
                                    // through onActivityResult.
                                    intent.setClass(FeiShuiInfoActivity.this, SDKWebViewActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    /**
     * Called by the payment SDK with its result text. It shows that text, brings
     * FeiShuiCheckActivity forward through topIntentTo and closes this screen.
     */
    @Override
    public void getSDKResult(String s) {  //支付后返回界面
        ToastUtil.getToastUtil().showToast(this, "" + s);

        topIntentTo(this,FeiShuiCheckActivity.class);
        finish();
        Logger.i("getSDKResult", s);

    }
}
