/*
 * Shows a four-column grid of business categories for one "belong" value fetched from the home
 * API, and opens the business search screen filtered by the tapped category. belong comes from the
 * bundle built by newInstance and is read in onCreate. initialView sets up the grid and refresh
 * layout, shows the host's progress toast and makes the first request. Pull-to-refresh repeats the
 * same request. result loads the category list and its image root path into the adapter, then ends
 * the refresh and hides the toast on every path; the host must be a TabNewActvity for those casts.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.adapter.ThemTypeAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.AllType;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThemeTypeFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, IHttpResult
    , PtrHandler {

    private Activity mActivity;
    private Context context;
    private View view;
    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    ThemTypeAdapter adapter;

    /**
     * Stays 0 only until onCreate reads the "belong" argument.
     */
    int belong = 0;

    public static ThemeTypeFragment newInstance(int belong) {
        ThemeTypeFragment fragment = new ThemeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("belong", belong);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        belong = getArguments().getInt("belong");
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
        // The view is cached so that the grid and its data survive view recreation, and the first
        // request is sent once per fragment instance.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_theme_department_type, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }

        // Detaching from an earlier parent avoids the IllegalStateException that Android throws
        // when a view with a parent is added to a new container.
        ViewGroup view_group = (ViewGroup) view.getParent();
        if (null != view_group){
            view_group.removeView(view);
        }

        return view;
    }

    private void initialView() {
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter = new ThemTypeAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        ((TabNewActvity)mActivity).showProgressToast(context);
        fbusinesstype();
    }

    /**
     * 业务类别请求
     */
    private void fbusinesstype(){
        // type is always "0"; only belong varies. The reply reaches result with message type 2.
        IHome api = new HomeImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("type", "0");
        params.put("belong", String.valueOf(belong));

        LinkedHashMap<String, String> signParams = StringUtil.appendSystemParams(params, context);

        api.fbusinesstype(signParams, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the typed adapter field rather than the raw parameter, so no cast is needed.
        // The category id is passed as the typeid argument, belong as the last argument, and the
        // other filters are empty.
        String typeid = this.adapter.getData().get(position).getId();
        FindBusinessActivity.startActivity(context, "", "", typeid, "", "","", String.valueOf(belong));
    }

    @Override
    public void result(Object... args) {
        if ((boolean)args[0]) {
            int msgType = (int)args[1];
            if (msgType == 2) { //请求部门和主题分类的结果
                Map<String, Object> map = (Map<String, Object>) args[2];
                if (null != map && map.size() != 0) {
                    // The reply map carries the list under "typesList" and the image prefix under
                    // "imageRootPath".
                    ArrayList<AllType> list = (ArrayList<AllType>)map.get("typesList");
                    String imageRootPath = (String) map.get("imageRootPath");
                    // The root path is set before setNewData so that the rows bound from the new
                    // list already see it.
                    this.adapter.setImageRootPath(imageRootPath);
                    adapter.setNewData(list);
                }
            }
        }
        // This runs on success, failure and other message types alike, so the pull header is never
        // left spinning.
        swipeLayout.refreshComplete();
        ((TabNewActvity)mActivity).hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // There is no loading check here because this grid has no load-more.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh sends the same request again, and result replaces the whole grid through
        // setNewData.
        fbusinesstype();
    }

}
