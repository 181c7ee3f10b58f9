package com.nordania.csp.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * A tab of ZhiNanActivity (办事指南, 材料下载, 常见问题): one list of the picked situation, handed over by updateData.
 */
public abstract class SX_ListFragment<T> extends Fragment {

    private View view;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * The rows last handed over by updateData; shown once the view exists.
     */
    List<T> list;

    /** The list's adapter, made once the view exists. */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> newAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            tvNoneHint.setText(getString(R.string.none_data_text));
            // The rows come from the host; there is nothing to pull.
            swipeLayout.setEnabled(false);
            adapter = newAdapter();
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setAdapter(adapter);
            showData();
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(view);
        }
        return view;
    }

    /**
     * Called by ZhiNanActivity with the rows of the picked situation.
     */
    public void updateData(List<T> list) {
        this.list = list;
        showData();
    }

    private void showData() {
        if (adapter == null) {
            return;
        }
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
            swipeLayout.setVisibility(View.VISIBLE);
            llayNoneData.setVisibility(View.GONE);
        } else {
            swipeLayout.setVisibility(View.GONE);
            llayNoneData.setVisibility(View.VISIBLE);
        }
    }
}
