/*
 * Shows one status's notices in a paged list, loaded through EnterpriseImpl.mnoticelist, and opens
 * the detail screen for a tapped notice. Every request goes out through mnoticelist, and its
 * answer comes back to result(). The fields isRefresh and currentPage are set just before each
 * request and tell result() what to do: replace the rows (page 1) or append a page. A
 * pull-to-refresh or a refreshData call starts over at page 1, and scrolling to the end asks for
 * the next page. The inflated view is cached, so the rows and the page number survive when
 * onCreateView runs again.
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
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.NoticeInfoActivity;
import com.nordania.csp.app.adapter.NoticeAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.Notice;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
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
 * One tab of NoticeActivity: the notices with one status (1, 2 or 3), paged like TaiZhangFragment.
 * A tapped notice opens NoticeInfoActivity.
 */
public class NoticeFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener
        , IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

    /**
     * The support Fragment's onAttach(Context) calls onAttach(Activity) with the host, so both
     * this field and context are set before the view is built.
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
    NoticeAdapter adapter;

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
     * The status is kept in the arguments so it survives recreation. onCreate reads it from there,
     * so the fragment must be created through this method.
     */
    public static NoticeFragment newInstance(int status) {
        NoticeFragment fragment = new NoticeFragment();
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
        // Built once; later calls hand back the same view with its rows and page.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            initialView();
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; adding it again would throw.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(view);
        }
        return view;
    }

    private void initialView() {
        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter = new NoticeAdapter();
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        ((BaseActivity) mActivity).showProgressToast(context);
        // The first load is a refresh of page 1, because isRefresh and currentPage start as true
        // and 1.
        mnoticelist();
    }

    /**
     * 通知列表参数
     */
    private void mnoticelist() {
        IEnterprise api = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(currentPage));
        // The answer arrives asynchronously in result(), with no reference to which page was asked
        // for.
        api.mnoticelist(StringUtil.appendSystemParams(params, context), this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Notice notice = (Notice) adapter.getData().get(position);
        NoticeInfoActivity.startActivity(context, notice.getNoticeid(), notice.getNoticeuserid());
    }

    @Override
    public void result(Object... args) {
        // args[0] is the success flag and args[2] is a map holding the rows under "nList".
        if ((boolean) args[0]) {
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (null != map && map.size() != 0) {
                ArrayList<Notice> list = (ArrayList<Notice>) map.get("nList");
                if (isRefresh) {
                    if (null != list && list.size() != 0) {
                        adapter.setNewData(list);
                        swipeLayout.setVisibility(View.VISIBLE);
                        llayNoneData.setVisibility(View.GONE);
                    } else {
                        swipeLayout.setVisibility(View.GONE);
                        llayNoneData.setVisibility(View.VISIBLE);
                    }
                    // If page 1 does not fill the screen, load more is turned off so the end of
                    // the list does not trigger it at once.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // A short page means it was the last. Say PAGE_SIZE were 10: 7 rows end the
                    // paging, while 10 rows leave room for another page.
                    if (null == list || list.size() < MyConfig.PAGE_SIZE) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    if (null != list) {
                        adapter.addData(list);
                    }
                }
            } else if (!isRefresh) {
                adapter.loadMoreEnd(false);
            }
        } else if (!isRefresh) {
            adapter.loadMoreFail();
            // The page counter is stepped back so that a retry asks for the same page: page 3
            // fails, the counter goes back to 2, and the next request increments it to 3 again.
            currentPage--;
        }
        // This always runs, so the pull header collapses on success, on failure, and when no pull
        // was active.
        swipeLayout.refreshComplete();
        ((BaseActivity) mActivity).hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        currentPage++;
        mnoticelist();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is refused while a page is loading, since both requests would share isRefresh and
        // currentPage.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        currentPage = 1;
        mnoticelist();
    }

    /**
     * 主动刷新接口数据 (NoticeActivity calls it on tab 3 after a reply).
     */
    public void refreshData() {
        isRefresh = true;
        currentPage = 1;
        // With no adapter the view is not built yet, and initialView will load page 1 itself.
        if (adapter != null) {
            mnoticelist();
        }
    }
}
