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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.WenTiAdapter;
import com.nordania.csp.app.bean.QingXing;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 常见问题 tab of ZhiNanActivity: the questions of the picked situation, each opening to its answer.
 */
public class SX_CJWTFragment extends Fragment {

    private View view;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    WenTiAdapter adapter;

    /**
     * The rows last handed over by updateData; shown once the view exists.
     */
    List<QingXing.WenTi> list;

    public static SX_CJWTFragment newInstance() {
        return new SX_CJWTFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            tvNoneHint.setText(getString(R.string.none_data_text));
            // The rows come from the host; there is nothing to pull.
            swipeLayout.setEnabled(false);
            adapter = new WenTiAdapter();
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
     * Called by ZhiNanActivity with the questions of the picked situation (QingXing.getWentin()).
     */
    public void updateData(List<QingXing.WenTi> list) {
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
