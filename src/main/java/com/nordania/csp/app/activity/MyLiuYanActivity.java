/*
 * Shows a paged list of messages from PublicImpl.suggestlist2, with pull-to-refresh and load-more.
 * Refresh resets currentPage to 1, and load-more increments it. Both set isRefresh before the
 * request, and result reads that flag to replace the list or append to it. result also rolls the
 * page back when a load-more fails. The empty-data panel replaces the list when a refresh returns
 * nothing.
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
import com.nordania.csp.app.adapter.MyLiuYanAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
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

    /**
     * 留言列表
     */
    public class MyLiuYanActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.swipeLayout)
        PtrClassicFrameLayout swipeLayout;
        @BindView(R.id.tvNoneHint)
        TextView tvNoneHint;
        @BindView(R.id.llayNoneData)
        LinearLayout llayNoneData;

        MyLiuYanAdapter adapter;


        /**
         * 界面跳转
         *
         * @param context
         */
        public static final void startActivity(final Context context) {
            Intent intent = new Intent(context, MyLiuYanActivity.class);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The window flags are set before super.onCreate and the content view, so the layout
            // is drawn under a transparent status bar with dark status icons.
            AppManager.getAppManager().setStatusbarTran(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_liuyan_list);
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
            tvNoneHint.setText("暂无留言");
            adapter = new MyLiuYanAdapter();
            // rv is passed so the adapter can watch scrolling and call onLoadMoreRequested near
            // the bottom.
            adapter.setOnLoadMoreListener(this, rv);
            // A transparent 10dp divider works here as spacing between message cards.
            rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_10).color(getResources().getColor(android.R.color.transparent)).build());
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);

            RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
            // This activity acts as the handler, so checkCanDoRefresh and onRefreshBegin below
            // decide and start each pull-to-refresh.
            swipeLayout.setPtrHandler(this);
            // The progress toast stays up until result hides it, on success and on failure alike.
            showProgressToast(this);
            suggestlist2();
        }

    /**
     * Shared paging state: currentPage is the page to request next, and isRefresh tells result
     * whether the reply replaces the list or extends it.
     */
    int currentPage = 1;
    boolean isRefresh = true;
        public void suggestlist2() {
            IPublic ip = new PublicImpl();
            LinkedHashMap<String, String> l = new LinkedHashMap<>();
            l.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
            // Sends the current page, so callers must set currentPage before calling.
            l.put("page", String.valueOf(currentPage));

            // StringUtil adds the common system parameters, and the reply arrives in result
            // through this activity.
            ip.suggestlist2(StringUtil.appendSystemParams(l, this), this);
            }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... result) {
        // The reply array is read as [0] success flag, [1] request type, and [2] a map holding the
        // "myLiuYans" list.
        boolean suc = (boolean) result[0];
        if (suc) {
            int type = (int) result[1];
            if (type == 1) {
                Map<String, Object> map = (Map<String, Object>) result[2];
                if (map != null && map.size() != 0) {
                    ArrayList list = (ArrayList) map.get("myLiuYans");
                    // A refresh replaces the whole list, or shows the empty panel in place of the
                    // list when the page is empty.
                    if (isRefresh) {
                        if (list != null && list.size() != 0) {
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            adapter.setNewData(list);
                        } else {
                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                        swipeLayout.refreshComplete();
                        // Turns off load-more when the first page does not fill the screen.
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // A page shorter than MyConfig.PAGE_SIZE, or with no list at all, is taken
                        // as the last one; only a full page keeps load-more open.
                        if (list == null || list.size() < MyConfig.PAGE_SIZE) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                } else if (!isRefresh) {
                    adapter.loadMoreEnd(false);
                }
            }
        } else {
            if (!isRefresh) {
                adapter.loadMoreFail();
                // Rolls back the page counter. Example: if page 3 fails, the counter returns to 2,
                // so the next load-more asks for 3 again.
                currentPage--;
            } else {
                swipeLayout.refreshComplete();
            }
        }
        hideProgressToast();
    }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is blocked while a load-more request is in flight, because both share
            // currentPage and isRefresh.
            if (adapter.isLoading()) {
                return false;
            }
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

        }

        @Override
        public void onLoadMoreRequested() {
            // The flag and page are set before the request, since result reads both to handle the
            // reply.
            isRefresh = false;
            currentPage++;
            suggestlist2();
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Page 1 with isRefresh makes result replace the list instead of appending to it.
            isRefresh = true;
            currentPage = 1;
            suggestlist2();
        }
    }
