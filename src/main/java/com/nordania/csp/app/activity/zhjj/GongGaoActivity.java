/*
 * Shows the notice list fetched from the server in a pull-to-refresh RecyclerView and opens a
 * tapped notice's URL in WebPublicActivity. init() wires up the adapter and the refresh layout,
 * then makes the first request under a progress toast. Pulling down repeats the same request.
 * result() swaps in the new data, or, when the list comes back empty, shows the empty-state view
 * in place of the list.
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
import com.nordania.csp.app.adapter.zhjj.GongGaoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.GongGao;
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
 * 公告列表
 */

public class GongGaoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PtrHandler, IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvGongGao)
    RecyclerView rvGongGao;
    @BindView(R.id.swipeLayoutGongGao)
    PtrClassicFrameLayout swipeLayoutGongGao;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;

    GongGaoAdapter adapter;

    /**
     * Launcher that takes any Context; the screen needs no extras.
     */
    public static final void startActivity(Context activity) {
        Intent intent = new Intent(activity, GongGaoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_gong_gao_activity);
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
        tvTitle.setText(getString(R.string.tx292_text));
        tvLeft.setVisibility(View.VISIBLE);
        tvNoneHint.setText(getString(R.string.tx293_text));

        adapter = new GongGaoAdapter();
        adapter.setOnItemClickListener(this);
        rvGongGao.setHasFixedSize(true);
        rvGongGao.setLayoutManager(new LinearLayoutManager(this));
        rvGongGao.setAdapter(adapter);
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutGongGao, this);
        // This activity decides when a pull may start and what it reloads.
        swipeLayoutGongGao.setPtrHandler(this);
        // Only the first load shows the progress toast; result() hides it after every reply
        // anyway.
        showProgressToast(this);
        getjsaffichelist();
    }

    /**
     * Requests the list with the token and the system params; the reply reaches result() with
     * identifier 1.
     */
    private void getjsaffichelist() {
        IZhjj zhjjImpl = new ZhjjImpl();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramsMap = StringUtil.appendSystemParams(paramsMap, GongGaoActivity.this);
        zhjjImpl.getjsaffichelist(paramsMap, GongGaoActivity.this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which setNewData replaces on each
        // successful reply.
        GongGao gongGao = this.adapter.getData().get(position);
        WebPublicActivity.startActivity(GongGaoActivity.this, gongGao.getUrl(), false, true, "");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getjsaffichelist();
    }

    @Override
    public void result(Object... objects) {
        boolean status = (boolean) objects[0];
        // Only identifier 1, the list reply, is handled. Every reply closes the refresh header
        // and the progress toast.
        if (status && (int) objects[1] == 1) {
            @SuppressWarnings("unchecked")
            Map<String, Object> jsondata = (Map<String, Object>) objects[2];
            if (jsondata != null && jsondata.size() != 0) {
                int code = (int) jsondata.get("code");
                if (code == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<GongGao> gongGaos = (ArrayList<GongGao>) jsondata.get("gongGaos");
                    if (gongGaos != null && gongGaos.size() != 0) {
                        swipeLayoutGongGao.setVisibility(View.VISIBLE);
                        llayNoneData.setVisibility(View.GONE);
                        // Replaces the whole list rather than appending to it.
                        adapter.setNewData(gongGaos);
                    } else {
                        // An empty or missing list hides the refresh layout entirely and shows the
                        // empty-state view.
                        llayNoneData.setVisibility(View.VISIBLE);
                        swipeLayoutGongGao.setVisibility(View.GONE);
                    }
                }
            }
        }
        swipeLayoutGongGao.refreshComplete();
        hideProgressToast();
    }
}
