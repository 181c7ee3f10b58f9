/*
 * Shows a searchable list of transportation entries loaded from the server. initView sets up the
 * RecyclerView adapter and then simulates a tap on tvSearch, so the first request uses the search
 * field's current text. Each search tap shows a progress toast and calls sztb with the keyword.
 * result fills the adapter with the returned list and image root path when the server code is 0,
 * and otherwise shows the server's message or a network error.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.TransportationListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：交通
 */

public class FTTransportationActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvSearch)
    TextView tvSearch;


    /**
     * Created in initView before the first search, because result writes into it.
     */
    TransportationListAdapter adapter;

    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, FTTransportationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ft_transportation);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx90_text));
        adapter = new TransportationListAdapter();
        // Tells RecyclerView that its size does not depend on the adapter's contents.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The simulated tap goes through the bound click handler, so the first load follows the
        // same path as a user search. It must come after setAdapter, because the reply fills the
        // adapter.
        tvSearch.performClick();
    }

    //111111111111111111111111111111111111111111111111111111111111111111111111111111 生命周期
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

    private void sztb(String keyword){
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The keyword is sent under "name" and may be empty, as on the first load. System
        // parameters are appended after it.
        params.put("name", keyword);
        iPublic.sztb(StringUtil.appendSystemParams(params, this), this);
    }

    @OnClick({R.id.tvLeft, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft: {
                finish();
            }
            break;

            case R.id.tvSearch: {
                // Reads the text at tap time, so each search uses whatever is currently in the
                // field.
                String keyword = etSearch.getText().toString();
                showProgressToast(this);
                sztb(keyword);
            }
            break;

        }
    }

    @Override
    public void result(Object... obj) {
        boolean state = (Boolean) obj[0];
        // The request code is read before the success check, so a failed reply must still carry an
        // Integer in obj[1].
        int requestCode = (Integer) obj[1];
        if (state) {
            Map map = (Map) obj[2];
            if (requestCode == 1) {
                if (map != null && map.size() != 0) {
                    // Code 0 means success. Any other value shows the server's msg as a toast.
                    int code = (Integer) map.get("code");
                    if (code == 0) {
                        ArrayList list = (ArrayList) map.get("transportations");
                        String imageRootPath = (String) map.get("imageRootPath");
                        // The image root path is set before the new list is handed to the adapter.
                        adapter.setImageRootPath(imageRootPath);
                        adapter.setNewData(list);

                    } else {
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(FTTransportationActivity.this, "" + msg);
                    }
                }
            }

        } else {
            // On failure, a missing network gives a fixed error string. Otherwise obj[2] is
            // treated as the error message text.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(),
                        getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String smg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(),smg);
                hideProgressToast();
            }
        }
        // Hides the toast on every path. The calls in the failure branch just repeat this.
        hideProgressToast();
    }
}
