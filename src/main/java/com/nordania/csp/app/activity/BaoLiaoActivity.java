/*
 * Shows a paged list of BaoLiao items and chooses the request by the stored user type: 1 calls
 * feventlist through IUser, 2 calls meventlist through IEnterprise, and any other value sends no
 * request. Pull-to-refresh and load-more share currentPage and isRefresh, and both send their
 * responses to result(). result() uses isRefresh to decide whether to replace the list or append
 * to it. Tapping an item opens BaoLiaoInfoActivity with that item's id.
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
import com.nordania.csp.app.adapter.BaoLiaoAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.BaoLiao;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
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

/**
 * describe:报料列表
 */
public class BaoLiaoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    /**
     * Holds the rows on screen: setNewData replaces them after a refresh, and addData appends a
     * page after load-more.
     */
    BaoLiaoAdapter adapter;
    /**
     * userType is read once in initView. currentPage starts at 1 and is sent as the "page"
     * parameter, and load-more and refresh both change it before each request.
     */
    int userType, currentPage = 1;
    /**
     * Tells result() which gesture the response belongs to. It starts true, so the first load from
     * initView is handled as a refresh.
     */
    boolean isRefresh = true;

    /**
     * Opens the list with a plain intent that carries no extras.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, BaoLiaoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If no user type is stored, the default 0 matches neither branch below, so no list
        // request is sent.
        userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
        tvTitle.setText(getString(R.string.tx50_text));
        tvLeft.setVisibility(View.VISIBLE);
        tvNoneHint.setText(getString(R.string.none_data_text));

        adapter = new BaoLiaoAdapter();
        // Binding the listener to rv lets the adapter call onLoadMoreRequested when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        // Routes checkCanDoRefresh and onRefreshBegin of the pull layout to this activity.
        swipeLayout.setPtrHandler(this);
        // The progress indicator is hidden again only in result(), after a response arrives.
        showProgressToast(this);

        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }

    /**
     * Sends the token and the current page through StringUtil.appendSystemParams, and passes this
     * activity as the callback, so the reply arrives in result().
     */
    private void feventlist() {//报料列表
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", String.valueOf(currentPage));
        iUser.feventlist(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Works like feventlist, but sends the request through IEnterprise.meventlist.
     */
    private void meventlist() {//报料列表
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", String.valueOf(currentPage));
        iEnterprise.meventlist(StringUtil.appendSystemParams(params, this), this);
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

    @OnClick(R.id.tvLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, so the id always belongs to the row that was
        // tapped.
        BaoLiaoInfoActivity.startActivity(this, ((BaoLiao) adapter.getData().get(position)).getId());
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag and obj[1] the request code, of which only 1 is handled.
        // obj[2] is a Map whose "bList" entry holds the fetched page.
        boolean ok = (boolean) obj[0];
        if (ok) {
            switch ((int) obj[1]) {
                case 1:
                    Map map = (Map) obj[2];
                    if (map != null && map.size() != 0) {
                        ArrayList<BaoLiao> mList = (ArrayList<BaoLiao>) map.get("bList");

                        if (isRefresh) {
                            // On a refresh, an empty first page hides the list and shows the
                            // no-data view. Otherwise the new page replaces the old rows.
                            if (mList == null || mList.size() == 0) {
                                swipeLayout.setVisibility(View.GONE);
                                llayNoneData.setVisibility(View.VISIBLE);
                            } else {
                                swipeLayout.setVisibility(View.VISIBLE);
                                llayNoneData.setVisibility(View.GONE);
                                adapter.setNewData(mList);
                            }

                            swipeLayout.refreshComplete();
                            // Turns off load-more when the first page does not fill the screen, so
                            // a short list does not fire onLoadMoreRequested.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // A page shorter than PAGE_SIZE is treated as the last one. For
                            // example, if PAGE_SIZE were 10 and 7 items came back, loadMoreEnd
                            // stops any further loading.
                            if (mList.size() < MyConfig.PAGE_SIZE) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.addData(mList);
                        }
                    }
                    break;
            }
        } else {
            // When load-more fails, currentPage is stepped back so the retry asks for the same
            // page. For example, page 3 fails, the count returns to 2, and the next load-more
            // requests 3 again.
            if (!isRefresh) {
                adapter.loadMoreFail();
                currentPage -= 1;
            } else {
                swipeLayout.refreshComplete();
            }
        }

        hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent, and result() undoes this if the request
        // fails.
        isRefresh = false;
        currentPage += 1;

        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refusing to refresh while a load-more is running keeps the two from overwriting
        // currentPage and isRefresh at the same time.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always starts over from page 1.
        isRefresh = true;
        currentPage = 1;

        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }
}
