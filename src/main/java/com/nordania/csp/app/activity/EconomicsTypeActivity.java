/*
 * Lists the categories of market information in a pull-to-refresh list and opens
 * EconomicsTypeInfoDataActivity with the tapped category's data type. init loads once behind a
 * progress toast, and each pull down reloads through the same economicstype call. Every reply
 * comes back to result, which switches between the list and the empty-data panel, shows failure
 * toasts, and ends both the pull animation and the progress toast.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.EconomicsTypeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.EconomicsType;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：证券行情界面
 */
public class EconomicsTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        PtrHandler, IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;

    /**
     * Its data is replaced wholesale on each successful load; onItemClick reads from it by
     * position.
     */
    EconomicsTypeAdapter adapter;

    public static final void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EconomicsTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_economicstype);
        ButterKnife.bind(this);
        init();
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

    private void init() {
        tvNoneHint.setText(getString(R.string.none_data_text));
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx221_text));
        adapter = new EconomicsTypeAdapter();
        // Load more is marked as ended up front; new entries arrive only through full reloads.
        adapter.loadMoreEnd(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // setPtrHandler runs after RefreshUtils has set up the layout, so pull events reach
        // checkCanDoRefresh and onRefreshBegin below.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        adapter.setOnItemClickListener(this);
        swipeLayout.setPtrHandler(this);

        showProgressToast(this);
        economicstype();
    }

    /**
     * 证券行情信息类别
     */
    private void economicstype() {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> storeMap = new LinkedHashMap<String, String>();
        storeMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // Sends only the token, with the activity as both context and callback; the reply arrives
        // in result.
        iPublic.economicstype(this, storeMap, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        // Closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EconomicsType bean = this.adapter.getData().get(position);
        // The category's data type is the only value passed on to the detail screen.
        EconomicsTypeInfoDataActivity.startActivity(this, bean.getData_type());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the list can't scroll further up, so a downward drag inside
        // a scrolled list scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // No progress toast on this path; the pull header shows the loading state until result
        // calls refreshComplete.
        economicstype();
    }

    @Override
    public void result(Object... objects) {
        Boolean commited = (Boolean) objects[0];
        int requestId = (int) objects[1];
        if (commited) {
            Map<String, Object> result = (Map<String, Object>) objects[2];
            switch (requestId) {
                // 证券行情信息类别
                case 1:
                    // A null or empty reply map leaves the current visibility unchanged.
                    if (result != null && result.size() != 0) {
                        int code = (Integer) result.get("code");
                        if (code == 0) {
                            ArrayList<EconomicsType> list = (ArrayList<EconomicsType>) result.get("economicsTypes");
                            // A successful but empty list and a nonzero code both show the
                            // empty-data panel in place of the list, with no toast.
                            if (list != null && list.size() != 0) {
                                adapter.setNewData(list);
                                // The null checks keep the callback from failing if it runs when
                                // the bound views are no longer set.
                                if (swipeLayout != null) swipeLayout.setVisibility(View.VISIBLE);
                                if (llayNoneData != null) llayNoneData.setVisibility(View.GONE);
                            } else {
                                if (swipeLayout != null) swipeLayout.setVisibility(View.GONE);
                                if (llayNoneData != null) llayNoneData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (swipeLayout != null) swipeLayout.setVisibility(View.GONE);
                            if (llayNoneData != null) llayNoneData.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        } else {
            // Failures keep whatever is on screen and only show a toast: the network-error string
            // when offline, otherwise the message in objects[2].
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }
        // Called after every reply, success or failure, so a pull that started a request ends once
        // its reply comes in.
        if (swipeLayout != null) swipeLayout.refreshComplete();
        hideProgressToast();
    }
}
