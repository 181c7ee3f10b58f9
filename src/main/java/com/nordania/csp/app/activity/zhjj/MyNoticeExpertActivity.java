/*
 * Shows a list of notices fetched from the server for the status passed in by the caller, with
 * pull-to-refresh and an empty-state panel. startActivity launches the screen for a result,
 * carrying "title" and "type" extras. onCreate binds the views, and init then sets up the list and
 * refresh layout and fires the first request. The first load and every pull both go through
 * getJsEmployeeNoticeList, whose reply arrives in result and either replaces the rows or shows the
 * empty panel. Tapping a row opens its URL in WebPublicActivity, and when type is "1" it also sets
 * resultChanged, so going back returns result code 11.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.Activity;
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
import com.nordania.csp.app.adapter.zhjj.MyNoticeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.MyNotice;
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

public class MyNoticeExpertActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PtrHandler, IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.swipeLayoutNotice)
    PtrClassicFrameLayout swipeLayoutNotice;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    MyNoticeAdapter adapter;
    /**
     * Replaced in init by the "type" extra, which is null if the caller did not supply one. It is
     * sent as the "status" request parameter and decides whether a tap sets resultChanged.
     */
    String type = "";
    // when set, result code 11 is returned to the caller on back
    boolean resultChanged = false;
    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * Request code 1 lets the caller match the reply in onActivityResult.
     */
    public static final void startActivity(Context context, String title, String type) {
        Intent intent = new Intent(context, MyNoticeExpertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type",type);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_my_notice_activity);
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
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        tvTitle.setText(title);
        tvLeft.setVisibility(View.VISIBLE);
        // This text shows inside llayNoneData when a successful reply carries no notices.
        tvNoneHint.setText("暂无通知");

        adapter = new MyNoticeAdapter();
        adapter.setOnItemClickListener(this);
        rvNotice.setHasFixedSize(true);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(adapter);
        // RefreshUtils is handed the layout and this activity. The setPtrHandler call after it
        // registers this activity, so a pull calls checkCanDoRefresh and then onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutNotice, this);
        swipeLayoutNotice.setPtrHandler(this);
        // The progress toast shown here is hidden in result, whatever the reply holds.
        showProgressToast(this);
        getJsEmployeeNoticeList();

    }

    /**
     * Builds the request parameters in insertion order: the saved token, then type as "status",
     * then the system parameters that StringUtil appends. The reply is delivered asynchronously to
     * result with this activity as the callback.
     */
    private void getJsEmployeeNoticeList() {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("status", type);
        iZhjj.getJsEmployeeNoticeList(StringUtil.appendSystemParams(params, this), this);
    }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no setResult call, the caller receives the default RESULT_CANCELED. Code 11 is
        // returned only if the last row tapped was opened while type was "1".
        if (resultChanged) {
            setResult(11);
        }
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter, not the parameter of the same name. It passes the
        // row's URL, two flags, the row's id and a one-element tag array.
        WebPublicActivity.startActivity(this, this.adapter.getData().get(position).getUrl(), false, true, this.adapter.getData().get(position).getId(),new String[]{"js_expert"});
        // The flag is overwritten on every tap, so only the most recent tap decides the result
        // sent back.
        if ("1".equals(type)) {
            resultChanged = true;
        } else {
            resultChanged = false;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getJsEmployeeNoticeList();
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag and objects[1] the request tag; only tag 1 with a
        // non-empty map is handled. A "code" other than 0 keeps the current rows and panels.
        // Every reply ends the refresh.
        if ((boolean) objects[0]) {
            if ((int) objects[1] == 1) {
                Map<String, Object> maps = (Map<String, Object>) objects[2];
                if (maps != null && maps.size() != 0) {
                    if ((int) maps.get("code") == 0) {
                        ArrayList<MyNotice> jobLogs = (ArrayList<MyNotice>) maps.get("notices");
                        if (jobLogs != null && jobLogs.size() != 0) {
                            swipeLayoutNotice.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            // setNewData replaces the rows instead of appending, so after each
                            // refresh the screen holds exactly the latest reply.
                            adapter.setNewData(jobLogs);
                        } else {
                            // A null or empty "notices" list hides the refresh layout and shows
                            // the empty panel. A later non-empty reply reverses this.
                            llayNoneData.setVisibility(View.VISIBLE);
                            swipeLayoutNotice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        swipeLayoutNotice.refreshComplete();
        hideProgressToast();
    }

}
