/*
 * Shows one page at a time of the task list for the status passed in the launching Intent, and
 * lets the user pull down to reload or scroll to load more. Every fetch goes through fjsevent2,
 * and the response comes back into result(). The fields isRefresh and currentPage are shared
 * between the request triggers and result(). Each trigger must set them before calling fjsevent2,
 * because result() uses isRefresh to decide whether a response replaces the list or is appended to
 * it. Tapping a row opens TaskInfoActivity for that task.
 */
package com.nordania.csp.app.activity.zjrw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zjrw.TaskListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZjrw;
import com.nordania.csp.app.api.impl.ZjrwImpl;
import com.nordania.csp.app.bean.zjrw.TaskBean;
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

/**
 * 任务列表
 */
public class TaskListActivity extends BaseActivity implements IHttpResult,PtrHandler,
        BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    /**
     * Created in init; result() fills it and onItemClick reads rows back from it.
     */
    TaskListAdapter adapter = null;
    /**
     * One-based page number sent as "page". Load-more adds one, and a failed load-more subtracts
     * it again.
     */
    int currentPage = 1;
    /**
     * True means the next response replaces the list and false means it is appended. Each caller
     * of fjsevent2 sets it first.
     */
    boolean isRefresh = true;
    /**
     * Sent unchanged as the "status" parameter. getStringExtra yields null when the launcher
     * passed no extra.
     */
    String status ="";

    /**
     * 启动自己
     */
    public static final void startActivity(Context context,String status){
        Intent intent=new Intent(context,TaskListActivity.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(TaskListActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void init(){
        tvTitle.setText("任务列表");
        tvLeft.setVisibility(View.VISIBLE);

        // Read before the first fetch, because fjsevent2 sends it.
        status = getIntent().getStringExtra("status");

        // The colour has alpha 00, so the divider is fully transparent and only adds dp_10 of
        // spacing between rows.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_10).color(Color.parseColor("#00ffffff")).build());
        adapter=new TaskListAdapter();
        // Passing rv lets the adapter call onLoadMoreRequested when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this,rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        // Routes pull gestures to checkCanDoRefresh and onRefreshBegin below.
        swipeLayout.setPtrHandler(this);

        // The first load relies on the initial values isRefresh=true and currentPage=1. result()
        // hides this progress toast when the response arrives.
        showProgressToast(this);
        fjsevent2();
    }

    /**
     * Builds an ordered parameter map of token, status and page, then passes it through
     * StringUtil.appendSystemParams. This activity is handed in as the callback, so the reply
     * lands in result().
     */
    private void fjsevent2(){
        IZjrw iZjrw=new ZjrwImpl();
        LinkedHashMap<String , String> fjsmap=new LinkedHashMap<>();
        fjsmap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        fjsmap.put("status",status);
        fjsmap.put("page",String.valueOf(currentPage));
        iZjrw.fjsevent2(this,StringUtil.appendSystemParams(fjsmap,this), this);
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] the request type and objects[2] the response
        // map. Only type 1 is handled here.
        boolean b= (boolean) objects[0];
        if (b){
            int type = (int) objects[1];
            Map<String,Object> map = (Map) objects[2];
            if (type==1){
                if (null!=map&&map.size()!=0){
                    ArrayList<TaskBean> beanArrayList= (ArrayList<TaskBean>) map.get("taskBeans");

                    if (isRefresh){
                        // An empty or missing first page hides the whole pull layout instead of
                        // clearing the adapter, so any earlier rows stay in the adapter behind it.
                        if (null!=beanArrayList&&beanArrayList.size()!=0){
                            swipeLayout.setVisibility(View.VISIBLE);
                            adapter.setNewData(beanArrayList);
                        }else {
                            swipeLayout.setVisibility(View.GONE);
                        }
                        swipeLayout.refreshComplete();
                        // Turns load-more off when the first page does not fill the screen, so a
                        // short list does not request page 2 straight away.
                        adapter.disableLoadMoreIfNotFullPage();
                    }else {
                        // A page shorter than MyConfig.PAGE_SIZE is taken as the last one. For
                        // example, if PAGE_SIZE were 10 and 7 rows came back, loadMoreEnd stops
                        // further requests. A full page of 10 calls loadMoreComplete, which lets
                        // the next scroll fetch again.
                        if (null==beanArrayList||beanArrayList.size() < MyConfig.PAGE_SIZE) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (null!=beanArrayList){
                            adapter.addData(beanArrayList);
                        }
                    }
                }
            }
        }else {
            // A failed load-more marks the footer as failed and rolls the page back. For example,
            // if page 3 fails, currentPage returns to 2, and the retry increments it to 3 again.
            if (!isRefresh){
                adapter.loadMoreFail();
                currentPage -= 1;
            }else {
                // A failed refresh only ends the pull animation and leaves the current rows in
                // place.
                swipeLayout.refreshComplete();
            }
        }
        // Runs on every path, including failures and unhandled types.
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter rather than from the callback parameter of the same
        // name.
        TaskBean bean= this.adapter.getData().get(position);
        TaskInfoActivity.startActivity(TaskListActivity.this,bean.getTask_systemid());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Blocks pull-to-refresh while a load-more is running, so the two requests do not
        // overwrite isRefresh and currentPage under each other.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,view,view1);
    }

    /**
     * 刷新
     * @param ptrFrameLayout
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Resets to page 1 in replace mode before fetching.
        isRefresh = true;
        currentPage = 1;
        fjsevent2();
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and advances the page. result() undoes the increment if the
        // request fails.
        isRefresh = false;
        currentPage += 1;
        fjsevent2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 22 triggers a reload. It restarts from page 1 and
        // shows progress, the same way init does.
        if (requestCode==2&&resultCode==22){
            isRefresh = true;
            currentPage = 1;
            showProgressToast(this);
            fjsevent2();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
