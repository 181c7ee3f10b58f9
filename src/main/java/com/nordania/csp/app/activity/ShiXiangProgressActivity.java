/*
 * Shows a paged list of matter-progress records with pull-to-refresh and load-more. init wires the
 * adapter and the pull layout, then getData picks the personal or the enterprise request by the
 * stored user type, and the shared callback result fills or appends to the adapter. The fields
 * isRefresh and currentPage tie the two paths together: a refresh sets them to true and 1, and a
 * load-more sets them to false and the next page. result reads isRefresh to decide whether to
 * replace the list or append to it, and back navigation can report result code 33 to the caller.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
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
import com.nordania.csp.app.adapter.ShiXiangProgressAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.ShiXiangProgress;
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
 * 事项进度
 */
public class ShiXiangProgressActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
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

    /**
     * Created in init; result, checkCanDoRefresh and onItemClick all assume it is set.
     */
    ShiXiangProgressAdapter adapter = null;
    /**
     * Page numbers start at 1 and are sent as the page parameter of each request.
     */
    int currentPage = 1;
    //如果是下拉刷新，为true
    boolean isRefresh = true;

    /**
     * Read once in init from preferences with a default of 0; only the value 1 selects the
     * personal list.
     */
    int userType;

    /**
     * Taken from the launching intent; when true, back finishes with result code 33 instead of the
     * default back behaviour.
     */
    boolean isSXInto = false;

    /**
     * 启动当前activity
     * @param context 上下文
     * @param isSXInto 返回时是否设置结果码
     */
    public static final void startActivity(Context context, boolean isSXInto) {
        // The context must be an Activity, because it is cast to start for a result with request
        // code 3; any other context type throws ClassCastException.
        Intent it = new Intent(context, ShiXiangProgressActivity.class);
        it.putExtra("isSXInto", isSXInto);
        ((Activity) context).startActivityForResult(it, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xiang_progress);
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

    private void init(){
        isSXInto = getIntent().getBooleanExtra("isSXInto", false);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.jingdu_text));

        adapter = new ShiXiangProgressAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        //设置recyclerView适配器
        rv.setAdapter(adapter);
        //初始化刷新控件
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);

        swipeLayout.setPtrHandler(this);

        // Must be read before getData, which branches on this value.
        userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);

        // The progress dialog is closed at the end of result, whatever the outcome.
        showProgressToast(ShiXiangProgressActivity.this);

        getData();
    }

    /**
     * 获取事项进度列表数据
     */
    private void getData(){
        // Example: a stored type of 1 sends the personal request, while 0 or any other value sends
        // the enterprise one.
        if (userType == 1){
            fItemRecordlist();
        } else{
            mItemRecordlist();
        }
    }

    /**
     * 个人事项进度列表
     */
    private void fItemRecordlist(){
        IUser user = new UserImpl();
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        maps.put("page", String.valueOf(currentPage));
        // Only this request passes its map through StringUtil.appendSystemParams; the enterprise
        // request sends token and page alone.
        user.fItemRecordlist(StringUtil.appendSystemParams(maps, ShiXiangProgressActivity.this), this);
    }

    /**
     * 企业事项进度列表
     */
    private void mItemRecordlist(){
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        maps.put("page", String.valueOf(currentPage));
        enterprise.mItemRecordlist(maps, this);
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isSXInto){
            // A caller that launched with request code 3 receives 33 here.
            setResult(33);
            finish();
        } else{
            super.onBackPressed();
        }
    }

    @Override
    public void result(Object... result) {
        // The callback passes a success flag, then the response code, then a map that holds the
        // list under "sxProgress".
        if ((boolean)result[0]){
            //http请求成功
            int code = (int)result[1];
            Map<String, Object> map = (Map<String, Object>)result[2];
            if (code == 1 && map != null && map.size() != 0){
                //获取成功
                ArrayList<ShiXiangProgress> data = (ArrayList<ShiXiangProgress>)map.get("sxProgress");

                // On refresh the list is replaced; an empty or missing list swaps the pull layout
                // for the empty-data view.
                if (isRefresh){
                    if (data == null || data.size() == 0){
                        if (swipeLayout != null){
                            swipeLayout.setVisibility(View.GONE);
                        }
                        if (llayNoneData != null){
                            llayNoneData.setVisibility(View.VISIBLE);
                        }

                    } else{
                        adapter.setNewData(data);
                        if (swipeLayout != null){
                            swipeLayout.setVisibility(View.VISIBLE);
                        }
                        if (llayNoneData != null){
                            llayNoneData.setVisibility(View.GONE);
                        }

                    }

                    if (swipeLayout != null){
                        swipeLayout.refreshComplete();
                    }

                    // Turns off load-more when the first page does not fill the screen, so
                    // load-more does not fire straight away.
                    adapter.disableLoadMoreIfNotFullPage();
                } else{
                    // A page shorter than PAGE_SIZE is treated as the last one: a full page keeps
                    // load-more active, while a shorter or missing page ends it.
                    if (data == null || data.size() < MyConfig.PAGE_SIZE){
                        //加载到最后一页了
                        adapter.loadMoreEnd(false);
                    } else{
                        adapter.loadMoreComplete();
                    }

                    if (data != null){
                        adapter.addData(data);
                    }
                }
            } else if (!isRefresh){
                adapter.loadMoreEnd(false);
            } else if (swipeLayout != null){
                swipeLayout.refreshComplete();
            }
        } else{
            //http请求失败
            if (!isRefresh){
                //加载更多
                adapter.loadMoreFail();
                // Rolls the page back so the next load-more asks for the same page again; for
                // example, a failed page 3 leaves currentPage at 2, and the retry increments it
                // back to 3.
                currentPage--;
            } else if (swipeLayout != null){
                swipeLayout.refreshComplete();
            }
        }

        //关闭弹框
        hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the request so that result appends to the list instead of replacing it.
        isRefresh = false;
        currentPage++;

        getData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Blocks pulling while a load-more request is in flight, so a refresh cannot reset
        // currentPage and isRefresh underneath it.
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
        // Toggles the record's open flag and redraws the whole list so that the item expands or
        // collapses.
        if (!this.adapter.getData().get(position).isOpen()){
            this.adapter.getData().get(position).setOpen(true);
        } else{
            this.adapter.getData().get(position).setOpen(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with request code 1 and result code 22 reloads the list from page 1 with the
        // progress dialog shown.
        if (requestCode == 1 && resultCode == 22){
            isRefresh = true;
            currentPage = 1;

            showProgressToast(ShiXiangProgressActivity.this);
            getData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
