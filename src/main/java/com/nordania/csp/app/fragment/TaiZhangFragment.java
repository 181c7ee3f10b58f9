/*
 * Shows a paged, pull-to-refresh list of records fetched from the enterprise API for one status
 * value, and opens a record's URL in a web page when it is tapped. The status is put into the
 * argument bundle by newInstance and read back in onCreate. initialView sets up the adapter and
 * refresh layout, shows the host's progress toast and sends the first request. Every request goes
 * through mstandlist, which reads the shared currentPage and status fields. result decides between
 * replacing and appending by checking isRefresh, which the refresh, load-more and refreshData
 * paths set just before they call mstandlist.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.TaiZhangActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.TaiZhangAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.TaiZhang;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaiZhangFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener
        , IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

    /**
     * Set by the Activity overload of onAttach; initialView and result cast it to
     * TaiZhangActivity, so the host must be that activity.
     */
    private Activity mActivity;
    private Context context;
    private View view;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    TaiZhangAdapter adapter;

    /**
     * 页码
     */
    int currentPage = 1;
    /**
     * 是否是刷新操作
     */
    boolean isRefresh = true;

    /**
     * 标识
     */
    int status;

    /**
     * The value is stored under the key "status", which onCreate reads back, so a fragment built
     * without this factory has no bundle to read.
     */
    public static TaiZhangFragment newInstance(int status) {
        TaiZhangFragment fragment = new TaiZhangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt("status");
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the life of the fragment instance, so a recreated view
        // keeps the adapter and the pages already loaded, and initialView with its first request
        // runs only once.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }

        // A cached view can still be attached to the container it was shown in before; Android
        // throws IllegalStateException when a view that already has a parent is added again, so it
        // is detached first.
        ViewGroup view_group = (ViewGroup) view.getParent();
        if (null != view_group){
            view_group.removeView(view);
        }

        return view;
    }

    private void initialView() {

        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter = new TaiZhangAdapter();
        // The adapter calls onLoadMoreRequested when rv scrolls to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        ((TaiZhangActivity)mActivity).showProgressToast(context);
        // currentPage starts at 1 and isRefresh at true, so result treats this first reply as a
        // refresh.
        mstandlist();
    }

    /**
     * 台账详情参数
     */
    private void mstandlist(){
        // Parameters go in insertion order: token, status, page. The map returned by
        // StringUtil.appendSystemParams is what gets sent, and the reply comes back to result with
        // message type 1.
        IEnterprise api = new EnterpriseImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("status", String.valueOf(status));
        params.put("page",String.valueOf(currentPage));

        LinkedHashMap<String, String> signParams = StringUtil.appendSystemParams(params, context);

        api.mstandlist(signParams, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is raw, so the row is cast to TaiZhang. Its URL opens in
        // WebPublicActivity with both flags false and an empty title argument.
        String url = ((TaiZhang)adapter.getData().get(position)).getUrl();
        WebPublicActivity.startActivity(context, url, false, false, "");
    }

    @Override
    public void result(Object... args) {
        // args[0] is the success flag, args[1] the message type and args[2] the reply map.
        if ((boolean)args[0]) {
            int msgType = (int)args[1];
            if (msgType == 1) { //请求台账详情的结果
                Map<String, Object> map = (Map<String, Object>)args[2];
                if (null != map && map.size() != 0) {
                    ArrayList<TaiZhang> list = (ArrayList<TaiZhang>)map.get("sList");
                    // On a refresh the list replaces the adapter data. An empty or missing list
                    // hides the refresh layout and shows the no-data panel instead.
                    if (isRefresh){
                        if (null != list && list.size() != 0) {
                            adapter.setNewData(list);
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                        }else{

                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }

                        swipeLayout.refreshComplete();
                        // After the first page, load-more is switched off if the items do not fill
                        // the screen.
                        adapter.disableLoadMoreIfNotFullPage();
                    }else{
                        // A page shorter than MyConfig.PAGE_SIZE is taken as the last one, and
                        // loadMoreEnd stops further paging. A full page only completes this load,
                        // so the next scroll asks for the following page.
                        if (list.size() < MyConfig.PAGE_SIZE){
                            adapter.loadMoreEnd(false);
                        }else{
                            adapter.loadMoreComplete();
                        }
                        adapter.addData(list);
                    }
                }else if (!isRefresh){
                    adapter.loadMoreEnd(false);
                }else{
                    swipeLayout.refreshComplete();
                }
            }
        }else {
            // A failed page is rolled back so that the next scroll asks for it again. For example,
            // if page 3 fails, currentPage drops to 2, and the next onLoadMoreRequested raises it
            // back to 3.
            if (!isRefresh){
                adapter.loadMoreFail();
                currentPage--;
            }else{
                swipeLayout.refreshComplete();
            }
        }
        ((TaiZhangActivity)mActivity).hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag must be set before the request so that result appends the reply instead of
        // replacing the list.
        isRefresh = false;
        currentPage++;
        mstandlist();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is refused while a page is loading, so that isRefresh and currentPage
        // are not reset under a pending load-more reply.
        if (adapter.isLoading()) {
            return false;
        }

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        // A refresh always restarts from page 1.
        currentPage = 1;
        mstandlist();
    }

    /**
     * 主动刷新接口数据
     */
    public void refreshData(){
        Logger.i("refreshData", "___refreshData___" + status);
        // Only a fragment created with status 3 reloads. For any other status this call only
        // writes the log line.
        if (status == 3) {
            isRefresh = true;
            currentPage = 1;
            mstandlist();
        }
    }

}
