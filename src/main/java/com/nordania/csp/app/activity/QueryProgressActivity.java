/*
 * Lists the user's progress records in a pull-to-refresh RecyclerView. initView sets up the
 * adapter, makes this activity the item-click and refresh handler, shows progress and calls
 * fRcSchedule. That call sends the stored token through UserImpl with this activity as the
 * callback. A pull-down refresh repeats the same request. result() either fills the adapter with
 * the records and image root path or switches to the empty-data layout, toasts on failure, and
 * then ends the refresh and hides the progress toast.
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
import com.nordania.csp.app.adapter.QueryProgressAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.ProgressBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询进度列表
 */
public class QueryProgressActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener, PtrHandler {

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
    /**
     * Created once in initView; each successful fetch replaces its whole data set.
     */
    QueryProgressAdapter adapter;

    public static final void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, QueryProgressActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_progress);
        ButterKnife.bind(this);
        initView();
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

    private void initView() {
        // tvLeft acts as the back control: its click handler only finishes the activity.
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.jingdu_text));

        adapter = new QueryProgressAdapter();
        // Load-more is off because each fetch returns the complete list.
        adapter.setEnableLoadMore(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // setPtrHandler runs after RefreshUtils configures the layout, so this activity supplies
        // checkCanDoRefresh and onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        showProgressToast(this);

        fRcSchedule();

    }
    /**
     * Used both for the first load and for every pull refresh. Unlike the enterprise screen, the
     * token is put without an emptiness check.
     */
    private void fRcSchedule() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        LinkedHashMap<String, String> allParams = StringUtil.appendSystemParams(params, QueryProgressActivity.this);

        UserImpl iUser = new UserImpl();
        iUser.fRcSchedule(allParams, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... objects) {
        // The callback array holds a success flag at index 0 and a purpose at 1; index 2 is the
        // response map on success and the failure message otherwise.
        boolean isExcueSuccess = (boolean) objects[0];
        int purpose = (int) objects[1];

        if (isExcueSuccess) {
            Map map = (Map) objects[2];
            if (purpose == 1) {
                if (map != null && map.size() != 0) {
                    // Code 0 with a non-empty list shows the list. An empty or null list, or any
                    // other code, hides the list and shows the empty-data layout.
                    if ((int) map.get("code") == 0) {
                        ArrayList<ProgressBean> progressBeen = (ArrayList<ProgressBean>) map.get("progressBeen");
                        String imageRootPath = (String) map.get("imageRootPath");
                        if (progressBeen != null && progressBeen.size() != 0) {
                            // The image root path is set before setNewData, so rows bound during
                            // that call already have it.
                            adapter.setImageRootPath(imageRootPath);
                            adapter.setNewData(progressBeen);

                            // Views are null-checked because the binding sets them to null on
                            // unbind, and a response can arrive after that.
                            if(swipeLayout!= null) {
                                swipeLayout.setVisibility(View.VISIBLE);
                            }

                            if(llayNoneData!= null) {
                                llayNoneData.setVisibility(View.GONE);
                            }
                        }else {
                            if(swipeLayout!= null) {
                                swipeLayout.setVisibility(View.GONE);
                            }

                            if(llayNoneData!= null) {
                                llayNoneData.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        if(swipeLayout!= null) {
                            swipeLayout.setVisibility(View.GONE);
                        }

                        if(llayNoneData!= null) {
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // Without a network, a fixed network-error toast is shown; otherwise objects[2] holds
            // the failure text to display.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {//无网络连接
                ToastUtil.getToastUtil().showToast(getApplicationContext(), (getString(R.string.pull_to_refresh_network_error)));
            } else {
                String failMsg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), failMsg);
            }
        }
        // Called on every path, so the pull header retracts after both the initial load and a pull
        // refresh.
        if(swipeLayout!= null) {
            swipeLayout.refreshComplete();
        }
        hideProgressToast();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter passed to the callback, so position indexes the list
        // currently shown.
        List<ProgressBean> data = adapter.getData();
        String url = data.get(position).getUrl();
        WebPublicActivity.startActivity(QueryProgressActivity.this, url, false, false, "");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reuses the same request with no progress toast; the pull header shows progress until
        // result calls refreshComplete.
        fRcSchedule();
    }
}
