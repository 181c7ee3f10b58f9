/*
 * Shows the list whose title comes from the 会议培训 string resource, with rows separated by thin
 * dividers, pull-to-refresh and an empty-state panel. init sets up the list and the refresh
 * handler, then calls getjsvideolist. That call runs again on every pull, and its reply in result
 * either replaces the rows or shows the empty panel. Tapping a row opens its URL in
 * WebPublicActivity.
 */
package com.nordania.csp.app.activity.zhjj;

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
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.zhjj.PeiXunListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.HuiYi;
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

public class PeiXunListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PtrHandler, IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvPeiXun)
    RecyclerView rvPeiXun;
    @BindView(R.id.swipeLayoutPeiXun)
    PtrClassicFrameLayout swipeLayoutPeiXun;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    PeiXunListAdapter adapter;


    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, PeiXunListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_peixun_list_activity);
        ButterKnife.bind(this);
        init();
    }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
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
        tvTitle.setText(getString(R.string.会议培训));
        tvLeft.setVisibility(View.VISIBLE);
        // The empty panel shows this text after a successful reply with no rows.
        tvNoneHint.setText("暂无数据");

        adapter = new PeiXunListAdapter();
        // Adds a divider of the half_dpi dimension in line_color between rows.
        rvPeiXun.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color))
                .build());
        adapter.setOnItemClickListener(this);
        rvPeiXun.setHasFixedSize(true);
        rvPeiXun.setLayoutManager(new LinearLayoutManager(this));
        rvPeiXun.setAdapter(adapter);
        // RefreshUtils receives the layout and this activity. setPtrHandler then registers this
        // activity, so pulls reach checkCanDoRefresh and onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutPeiXun, this);
        swipeLayoutPeiXun.setPtrHandler(this);
        showProgressToast(this);
        getjsvideolist();

    }

    /**
     * Sends the saved token plus the appended system parameters. The answer arrives in result, for
     * both the first load and each pull.
     */
    private void getjsvideolist() {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iZhjj.getjsvideolist(StringUtil.appendSystemParams(params, this), this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the row's URL with an empty string as the last argument, where the notice screen
        // passes the row's id and a tag array.
        WebPublicActivity.startActivity(this, this.adapter.getData().get(position).getUrl(), false, true, "");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Re-requests the whole list. result then replaces the rows and calls refreshComplete.
        getjsvideolist();
    }

    @Override
    public void result(Object... objects) {
        // Only a successful call tagged 1 with a non-empty map is handled. A "code" other than 0
        // keeps the current rows and panels. Every reply ends the refresh.
        if ((boolean) objects[0]) {
            if ((int) objects[1] == 1) {
                Map<String, Object> maps = (Map<String, Object>) objects[2];
                if (maps != null && maps.size() != 0) {
                    if ((int) maps.get("code") == 0) {
                        // Rows come from the "huiYis" entry. A null or empty list hides the
                        // refresh layout and shows the empty panel instead.
                        ArrayList<HuiYi> jobLogs = (ArrayList<HuiYi>) maps.get("huiYis");
                        if (jobLogs != null && jobLogs.size() != 0) {
                            swipeLayoutPeiXun.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            adapter.setNewData(jobLogs);
                        } else {
                            llayNoneData.setVisibility(View.VISIBLE);
                            swipeLayoutPeiXun.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        swipeLayoutPeiXun.refreshComplete();
        hideProgressToast();
    }

}
