/*
 * A fragment that shows a pull-to-refresh list of types, fetched through HomeImpl with type "1"
 * and the "belong" value from its arguments. The initial load and each pull-to-refresh send the
 * same request. The result callback fills the adapter, ends the refresh and hides the host's
 * progress toast. The inflated view is cached, so re-creating the view does not re-bind or reload.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.adapter.DepartmentTypeAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DepartmentTypeFragment extends Fragment implements IHttpResult, PtrHandler{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;

    private Context context;

    DepartmentTypeAdapter adapter;

    private Activity mActivity;

    /**
     * Defaults to 0 and is overwritten in onCreate. getArguments must be non-null, so instances
     * must come from newInstance.
     */
    int belong = 0;

    public static DepartmentTypeFragment newInstance(int belong) {
        DepartmentTypeFragment fragment = new DepartmentTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("belong", belong);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        belong = bundle.getInt("belong");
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


    /**
     * After the first onCreateView, the same view is returned again, which skips binding,
     * initialisation and the first fetch.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view == null){
            view = inflater.inflate(R.layout.fragment_theme_department_type, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }
        // A view can have only one parent. The cached view is removed from its old parent so the
        // container can add it again without an IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null){
            parent.removeView(view);
        }
        return view;
    }

    private void initialView() {
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the host activity and belong as a string.
        adapter = new DepartmentTypeAdapter(mActivity, String.valueOf(belong));
        rv.setAdapter(adapter);
        ((TabNewActvity) mActivity).showProgressToast(context);
        fbusinesstype();
    }

    // 获取主题/部门列表
    private void fbusinesstype() {
        // The parameters go in an insertion-ordered map with type "1" and belong, StringUtil adds
        // the system parameters, and this fragment receives the reply through result.
        IHome iHome = new HomeImpl();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("type", "1");
        linkedHashMap.put("belong", String.valueOf(belong));
        iHome.fbusinesstype(StringUtil.appendSystemParams(linkedHashMap, context), this);
    }
    /**
     * params[0] is a Boolean success flag, params[1] an Integer code and params[2] a map. The list
     * is replaced only on success with code 2 and a non-empty map, taken from its "typesList"
     * entry. Refresh completion and hiding the progress toast happen in every case.
     */
    @Override
    public void result(Object... params) {
        if((Boolean)params[0]){
            if((Integer)params[1] == 2){
                Map<String, Object> dataDto = (Map<String, Object>) params[2];
                if(dataDto != null && dataDto.size() != 0){
                    ArrayList list = (ArrayList) dataDto.get(
                            "typesList");
                    adapter.setNewData(list);
                }
            }
        }
        swipeLayout.refreshComplete();
        ((TabNewActvity) mActivity).hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fbusinesstype();
    }
}
