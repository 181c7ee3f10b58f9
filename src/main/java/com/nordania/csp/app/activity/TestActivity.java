/*
 * Shows a paged list with pull-to-refresh and load-more. Two fields drive it: currentPage and
 * isRefresh. A refresh resets to page 1 and replaces the data, and a load-more moves to the next
 * page and appends. Each request answers through result(), which reads isRefresh to decide between
 * replacing and appending. A failure ends the pending refresh or load-more and steps currentPage
 * back.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.TestAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ITest;
import com.nordania.csp.app.api.impl.TestImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TestActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, IHttpResult, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, PtrHandler {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * Starts at 1. It rises before each load-more request and falls back on failure, so a retry
     * asks for the same page.
     */
    int currentPage = 1;
    /**
     * Set by whichever trigger ran last: refresh sets it true and load-more sets it false.
     * result() and loadFailed() both branch on it.
     */
    boolean isRefresh = true;
    TestAdapter adapter;
    View noneView = null;

    /**
     * Activity跳转
     *
     * @param mActivity
     */
    public static final void startActivity(Context mActivity) {
        Intent intent = new Intent(mActivity, TestActivity.class);

        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ButterKnife.bind(this);

        adapter = new TestAdapter();
        // The RecyclerView is passed in so the adapter can detect when the user scrolls to the
        // end.
        adapter.setOnLoadMoreListener(this, rv);
        /*动画*/
        adapter.openLoadAnimation(4);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        swipeLayout.setPtrHandler(this);
        noneView = getLayoutInflater().inflate(R.layout.none_test, (ViewGroup) rv.getParent(), false);

        // The first load runs as a refresh, because isRefresh starts true and currentPage starts
        // at 1.
        initialGoodsClassify();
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
     * Sends the current page with fixed typeId, version and platform values plus the appended
     * system parameters. The reply comes back through result().
     */
    private void initialGoodsClassify() {
        ITest test = new TestImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("pageSize", String.valueOf(MyConfig.PAGE_SIZE));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("typeId", "110");
        params.put("version", "1");
        params.put("platform", "android");
        params = StringUtil.appendSystemParams(params, this);

        test.getChoiceGoods(params, this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: on page 1 this requests page 2. If that fails, loadFailed sets currentPage back
        // to 1.
        isRefresh = false;
        currentPage++;
        ToastUtil.getToastUtil().showToast(TestActivity.this, "--" + currentPage);
        initialGoodsClassify();
    }

    @Override
    public void result(Object... arg0) {
        // A failed request, or a null or empty map, is handled as a failure; on failure arg0[2]
        // is the error text, not a map.
        Map<String, Object> map = (boolean) arg0[0] ? (Map<String, Object>) arg0[2] : null;
        if (map != null && map.size() != 0) {
            ArrayList gList = (ArrayList) map.get("gList");
            if (gList != null) {
                if (isRefresh) {
                    /*没有数据处理*/
                    if (gList != null && gList.size() != 0) {
                        adapter.setNewData(gList);
                    }
                    swipeLayout.refreshComplete();
                    // Stops load-more when the first page does not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // A page shorter than PAGE_SIZE marks the end. With a page size of 10, a reply
                    // of 4 items calls loadMoreEnd, and a reply of 10 items allows another load.
                    if (gList.size() < MyConfig.PAGE_SIZE) {
                        // false keeps the "no more data" footer visible instead of hiding it.
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.addData(gList);
                }
            } else {
                loadFailed();
            }
        } else {
            loadFailed();
        }
    }

    /**
     * Shows an error toast and ends whichever action is pending. Only a failed load-more rolls
     * back currentPage.
     */
    private void loadFailed() {
        ToastUtil.getToastUtil().showToast(TestActivity.this, "出错啦");
        if (isRefresh) {
            swipeLayout.refreshComplete();
        } else {
            adapter.loadMoreFail();
            currentPage--;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ToastUtil.getToastUtil().showToast(this, "button=" + position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ToastUtil.getToastUtil().showToast(this, "点击=" + position);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is blocked while a load-more is running, so the two never change
        // currentPage and isRefresh at the same time.
        if (adapter.isLoading()) {
            return false;
        }

        // Otherwise a refresh is allowed only when the list is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always restarts from page 1 and replaces the data when the reply arrives.
        isRefresh = true;
        currentPage = 1;
        initialGoodsClassify();
    }
}
