/*
 * Lists the news items of one catalog in pages, with pull-to-refresh and load-more. Both triggers
 * call fnewslist using the shared fields currentPage and isRefresh. A refresh resets to page 1 and
 * replaces the list, while load-more moves to the next page and appends. result reads the reply,
 * switches between the list and the empty-data view after a refresh, and ends the loading
 * indicators. A failed load-more rolls the page back. Tapping an item opens its detail url in
 * WebPublicActivity.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.NewsListAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.News;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewestNewListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.ivNoneHint)
    ImageView ivNoneHint;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    NewsListAdapter adapter;
    /**
     * Catalog id taken from the launch intent and sent with every request as "catalogid".
     */
    String id;
    /**
     * One-based page number sent with every request; onRefreshBegin resets it to 1 and
     * onLoadMoreRequested increments it before asking.
     */
    int currentPage = 1;
    /**
     * Tells result whether a reply replaces the list (true) or is appended (false). It starts true
     * so the first load from init replaces the list.
     */
    boolean isRefresh = true;

    public final static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, NewestNewListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_new_type);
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
        tvLeft.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        id = getIntent().getStringExtra("id");
        tvNoneHint.setText(getString(R.string.none_data_text));
        adapter = new NewsListAdapter();
        // Ties load-more to this recycler view, so the adapter calls onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        // Set after RefreshUtils configures the layout, so checkCanDoRefresh and onRefreshBegin
        // here decide and start each pull-to-refresh.
        swipeLayout.setPtrHandler(this);
        showProgressToast(this);
        fnewslist();
    }

    private void fnewslist() {
        IHome home = new HomeImpl();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("catalogid", id);
        linkedHashMap.put("page", String.valueOf(currentPage));
        home.fnewslist(StringUtil.appendSystemParams(linkedHashMap, this), this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //查看详情
        News news = this.adapter.getData().get(position);
        String detailUrl = news.getDetailUrl();
        WebPublicActivity.startActivity(NewestNewListActivity.this, detailUrl, false, false, "");
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        currentPage++;
        fnewslist();
    }

    @Override
    public void result(Object... objects) {
        boolean result = (boolean) objects[0];
        if (result) {
            int requestCode = (int) objects[1];
            Map<String, Object> results = (Map<String, Object>) objects[2];
            // Only request code 1 with a non-empty map is handled; other replies just hide the
            // progress toast.
            if (requestCode == 1 && results != null && results.size() != 0) {
                ArrayList<News> news = (ArrayList<News>) results.get("news");
                if (isRefresh) {
                    // An empty first page hides the list and shows llayNoneData. The null checks
                    // cover views already released by unbind when the reply arrives.
                    if (news == null || news.size() == 0) {
                        if (swipeLayout != null) {
                            swipeLayout.setVisibility(View.GONE);
                        }
                        if (llayNoneData != null) {
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.setNewData(news);
                        if (swipeLayout != null) {
                            swipeLayout.setVisibility(View.VISIBLE);
                        }
                        if (llayNoneData != null) {
                            llayNoneData.setVisibility(View.GONE);
                        }
                    }
                    if (swipeLayout != null) {
                        swipeLayout.refreshComplete();
                    }
                    // Stops a short first page from immediately requesting page 2.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // A page shorter than MyConfig.PAGE_SIZE is treated as the last one. If
                    // PAGE_SIZE were 10, a reply of 7 items ends loading, while exactly 10 keeps
                    // load-more enabled.
                    if (news.size() < MyConfig.PAGE_SIZE) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.addData(news);
                }
            }
        } else {
            if (!isRefresh) {//上拉加载更多
                adapter.loadMoreFail();
                // Undoes the increment from onLoadMoreRequested, so if page 3 fails, currentPage
                // returns to 2 and the next attempt asks for page 3 again.
                currentPage--;
            } else if (swipeLayout != null) {
                swipeLayout.refreshComplete();
            }
        }
        hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refuses a pull while a load-more is running, so the two requests do not both change
        // currentPage and isRefresh.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        currentPage = 1;
        fnewslist();
    }
}
