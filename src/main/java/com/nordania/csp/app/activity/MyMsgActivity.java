/*
 * Shows a paged list of push messages, fetched through the user API or the enterprise API
 * according to the stored user type. Pull-to-refresh and load-more both go through getData, and
 * they share currentPage and isRefresh with result. result either replaces the list or appends to
 * it, and rolls back the page on a failed load-more. Tapping a message opens its URL, or for one
 * special value opens the report screen after a storage-permission check.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.MyMsgAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.MyMsg;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.ActivityUtil;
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

public class MyMsgActivity extends BaseActivity implements PtrHandler, IHttpResult, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    /**
     * Holds MyMsg items; onItemClick reads the tapped item's URL from it.
     */
    MyMsgAdapter adapter;

    /**
     * 界面跳转
     *
     * @param context
     */
    public static final void startActivity(final Context context) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        // initView runs after binding because it sets text on the bound views at once.
        initView();
    }


    private void initView() {
        tvTitle.setText(this.getString(R.string.msg_text));
        tvLeft.setVisibility(View.VISIBLE);

        tvNoneHint.setText(this.getString(R.string.tx97_text));
        adapter = new MyMsgAdapter();
        // rv is passed so the adapter can trigger onLoadMoreRequested while scrolling.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);
        // The progress toast is hidden in result, after the first getData reply.
        showProgressToast(this);
        getData();

    }

    private void getData() {
        // User type 1 uses fpushlist and type 2 uses mpushlist, with the same token and page
        // parameters; any other value sends no request.
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
            IUser user = new UserImpl();
            LinkedHashMap<String, String> l = new LinkedHashMap<>();
            l.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
            l.put("page", String.valueOf(currentPage));

            user.fpushlist(StringUtil.appendSystemParams(l, this), this);
        } else if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2) {
            IEnterprise enterprise = new EnterpriseImpl();
            LinkedHashMap<String, String> l = new LinkedHashMap<>();
            l.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
            l.put("page", String.valueOf(currentPage));
            enterprise.mpushlist(StringUtil.appendSystemParams(l, this), this);
        }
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
    public void onViewClicked() {
        finish();
    }


    /**
     * Shared paging state, set by onRefreshBegin or onLoadMoreRequested before getData runs and
     * read in result.
     */
    int currentPage = 1;
    boolean isRefresh = true;

    @Override
    public void result(Object... result) {
        // The reply array is read as [0] success flag, [1] request type, and [2] a map holding the
        // "msgs" list.
        boolean suc = (boolean) result[0];
        if (suc) {
            int type = (int) result[1];
            if (type == 1) {
                Map<String, Object> map = (Map<String, Object>) result[2];
                // A null or empty map changes no list or paging state here; only the progress
                // toast is hidden.
                if (map != null && map.size() != 0) {
                    ArrayList<MyMsg> list = (ArrayList<MyMsg>) map.get("msgs");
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
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // A page shorter than MyConfig.PAGE_SIZE, or a missing list, ends paging;
                        // a full page leaves load-more open.
                        if (list == null || list.size() < MyConfig.PAGE_SIZE) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                }
            }
        } else {
            if (!isRefresh) {
                adapter.loadMoreFail();
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page
                // again.
                currentPage--;
            } else {
                swipeLayout.refreshComplete();
            }
        }
        hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is not allowed during a load-more, because both would overwrite currentPage and
        // isRefresh.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        currentPage = 1;
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without a URL do nothing when tapped.
        String url = this.adapter.getData().get(position).getURL();
        if (!TextUtils.isEmpty(url)) {
            // 网址按类型 2 打开，其余按类型 1
            int openType = 1;
            // A URL containing "http" opens as type 2 (web); any other non-empty value opens as
            // type 1.
            if (url.contains("http") || url.contains("https")) {
                openType = 2;
            } else {
                // 跳转到举报
                if ("shangbao".equals(url)) {
                    // The report screen opens only if requestPermission returns true, and the
                    // early return keeps the value from reaching checkUserIntentTo either way.
                    if (requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        BaoLiaoActivity.startActivity(this);
                    }
                    return;
                }
            }
            ActivityUtil.getInstance().checkUserIntentTo(this, openType, url, 1, 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag and page are set before getData, because both the request and result depend on
        // them.
        isRefresh = false;
        currentPage++;
        getData();
    }
}
