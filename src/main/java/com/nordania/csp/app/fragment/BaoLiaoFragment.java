/*
 * Shows one status tab of a paged list of BaoLiao items, fetched from a personal-user or an
 * enterprise-user endpoint depending on the user type stored in preferences. The first load,
 * pull-to-refresh and refreshData request page 1 with isRefresh true. Load-more raises currentPage
 * and sets isRefresh to false. The shared result callback reads isRefresh to decide whether to
 * replace the list or append to it, and whether to end the refresh header or the load-more footer.
 * The host must be a BaoLiaoActivity, because the fragment casts it to show and hide the progress
 * toast.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.nordania.csp.app.activity.BaoLiaoActivity;
import com.nordania.csp.app.activity.BaoLiaoInfoActivity;
import com.nordania.csp.app.adapter.BaoLiaoAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.BaoLiao;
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

public class BaoLiaoFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;

    /**
     * Status filter from the arguments. It is sent as the status parameter and checked by
     * refreshData.
     */
    int status;
    /**
     * 1 selects the personal request and 2 the enterprise one. Any other value sends no request at
     * all.
     */
    int userType;

    /**
     * Page number of the most recent request. It starts at 1 and each refresh resets it.
     */
    int currentPage = 1;

    /**
     * True while the pending request is a full reload. Its initial value makes the first load take
     * the refresh branch of result.
     */
    boolean isRefresh = true;

    private Context context;
    private Activity mActivity;

    BaoLiaoAdapter adapter;
    private View view;

    public static BaoLiaoFragment newInstance(int status) {
        BaoLiaoFragment fragment = new BaoLiaoFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);

            // Read only when the view is first built, so this fragment instance never sees a user
            // type changed later.
            userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);

            initialView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initialView() {
        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter = new BaoLiaoAdapter();
        // Registering the load-more listener with rv lets the adapter call onLoadMoreRequested
        // when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        ((BaoLiaoActivity) mActivity).showProgressToast(context);

        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }

    /**
     * 个人用户的列表请求
     */
    private void feventlist() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        maps.put("status", String.valueOf(status));
        maps.put("page", String.valueOf(currentPage));
        // Parameters keep insertion order (token, status, page) before
        // StringUtil.appendSystemParams adds its entries. The response comes back through result.
        iUser.feventlist(StringUtil.appendSystemParams(maps, context), this);
    }

    /**
     * 企业用户的列表请求
     */
    private void meventlist() {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        maps.put("status", String.valueOf(status));
        maps.put("page", String.valueOf(currentPage));
        iEnterprise.meventlist(StringUtil.appendSystemParams(maps, context), this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaoLiao baoLiao = (BaoLiao) adapter.getData().get(position);
        BaoLiaoInfoActivity.startActivity(context, baoLiao.getId());
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is a success flag, obj[1] a result code, and obj[2] a map that holds the list
        // under "bList". Only code 1 changes the list; any other code just hides the progress
        // toast.
        if ((Boolean) obj[0]) {
            if (((Integer) obj[1]).intValue() == 1) {
                Map<String, Object> map = (Map<String, Object>) obj[2];
                if (map != null && map.size() != 0) {
                    ArrayList<BaoLiao> baoLiaos = (ArrayList<BaoLiao>) map.get("bList");

                    if(isRefresh){
                        if(baoLiaos!=null&&baoLiaos.size()!=0){
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            adapter.setNewData(baoLiaos);
                        }else{
                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                        swipeLayout.refreshComplete();
                        // After the data is replaced, load-more is turned off when the first page
                        // does not fill the screen.
                        adapter.disableLoadMoreIfNotFullPage();
                    }else{
                        // A page shorter than PAGE_SIZE is treated as the last one. For example,
                        // if PAGE_SIZE is 10 and page 3 returns 4 items, the footer switches to
                        // its end state.
                        if (baoLiaos == null || baoLiaos.size() < MyConfig.PAGE_SIZE) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (baoLiaos != null) {
                            adapter.addData(baoLiaos);
                        }
                    }
                } else if (!isRefresh) {
                    adapter.loadMoreEnd(false);
                } else {
                    swipeLayout.refreshComplete();
                }
            }
        } else if (!isRefresh) {
            adapter.loadMoreFail();
            // Undoes the increment from onLoadMoreRequested so the retry asks for the same page. A
            // failed page 3 sets currentPage back to 2, and the next load-more raises it to 3
            // again.
            --currentPage;
        } else {
            swipeLayout.refreshComplete();
        }
        ((BaoLiaoActivity) mActivity).hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        ++currentPage;
        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is refused while a load-more is in flight, so the two kinds of request
        // cannot overwrite each other's isRefresh and currentPage.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        currentPage=1;
        if (userType == 1) {
            feventlist();
        } else if (userType == 2) {
            meventlist();
        }
    }

    public void refreshData(){
        Logger.i("refreshData", "___refreshData___" + status);
        // Only the status 0 tab reloads; other tabs ignore the call.
        if(status==0){
            isRefresh = true;
            currentPage=1;
            if (userType == 1) {
                feventlist();
            } else if (userType == 2) {
                meventlist();
            }
        }
    }

}
