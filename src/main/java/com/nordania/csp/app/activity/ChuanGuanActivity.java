/*
 * Shows one paged list fetched by myilaodianlist: a pull reloads page 1 and scrolling to the end
 * loads the next page. When a refresh returns no rows, the pull frame is hidden and the empty-data
 * view is shown instead. currentPage and isRefresh are shared by onLoadMoreRequested,
 * onRefreshBegin and result, so each request path sets them before calling myilaodianlist.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.ChuanGanAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChuanGuanActivity extends BaseActivity implements IHttpResult, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    ChuanGanAdapter adapter;
    /**
     * Page sent with each request: it starts at 1, grows on load-more, is reset by a pull and is
     * lowered again when a load-more fails.
     */
    int currentPage = 1;
    /**
     * True makes result replace the rows and toggle the empty view; false makes it append a page.
     */
    boolean isRefresh = true;

    public static final void startActivity(Context weakContext) {
        weakContext.startActivity(new Intent(weakContext, ChuanGuanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuan_guan);
        // Must come after setContentView and before initView, which uses the bound views at once.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx6_text));
        tvNoneHint.setText(getString(R.string.none_data_text));

        adapter = new ChuanGanAdapter();

        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(getResources().getColor(R.color.line_color)).build());
        // From here on the adapter calls onLoadMoreRequested when rv is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        // Hidden in result after every reply, whether it succeeded or failed.
        showProgressToast(this);

        myilaodianlist();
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

    private void myilaodianlist() {
        IEnterprise enterpriseImpl = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", String.valueOf(currentPage));

        // The params go through StringUtil.appendSystemParams before they are sent, and the reply
        // comes back to result.
        enterpriseImpl.myilaodianlist(StringUtil.appendSystemParams(params, this), this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... param) {
        boolean result = (boolean) param[0];
        int interfaceCode = (int) param[1];
        if (result) {
            Map<String, Object> map = (Map<String, Object>) param[2];
            switch (interfaceCode) {
                case 1:// 获取传感器列表
                    if (null != map && map.size() != 0) {
                        ArrayList list = (ArrayList) map.get("chuanGans");
                        if (isRefresh) {// 如果是下啦刷新
                            if (null != list && list.size() != 0) {
                                // The data frame and the empty-data view are switched together, so
                                // exactly one of them is visible after each refresh.
                                swipeLayout.setVisibility(View.VISIBLE);
                                llayNoneData.setVisibility(View.GONE);
                                adapter.setNewData(list);
                            } else {//没有数据时
                                swipeLayout.setVisibility(View.GONE);
                                llayNoneData.setVisibility(View.VISIBLE);
                            }
                            swipeLayout.refreshComplete();
                            // Runs after both outcomes, so the pull header closes and the adapter
                            // may turn off load-more when the rows do not fill the list.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {// 如果是上啦刷新
                            // A page shorter than PAGE_SIZE marks the end, so no further load-more
                            // fires; a full page allows another.
                            if (list.size() < MyConfig.PAGE_SIZE) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.addData(list);
                        }
                    }
                    break;
            }
        } else {
            // Failure is not checked by interface code here. A failed load-more rolls the page
            // back, and a failed refresh only closes the refresh header.
            if (!isRefresh) {
                adapter.loadMoreFail();
                currentPage--;
            } else {
                swipeLayout.refreshComplete();
            }
        }
        // Runs for every reply, so the progress toast from initView closes after the first one.
        hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page goes up before the request; result undoes this if the request fails.
        currentPage++;
        myilaodianlist();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is refused while a load-more is pending, so it cannot reset currentPage and
        // isRefresh under that request.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Back to page 1 with replace mode, so the reply replaces all rows or shows the empty
        // view.
        isRefresh = true;
        currentPage = 1;
        myilaodianlist();
    }
}
