package com.nordania.csp.app.fragment.zhjj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zhjj.PingFenAdapter;
import com.nordania.csp.app.bean.zhjj.PingFen;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * One tab of PingFenActivity: the scoring groups of one PingFen. PingFenAdapter writes the scores,
 * sub-items and problem descriptions into the groups of pingFen itself, which PingFenActivity
 * collects on submit.
 */
public class PingFenFragment extends Fragment {

    private View view;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    PingFenAdapter adapter;

    /**
     * The table being filled in; read by PingFenActivity.
     */
    public PingFen pingFen;

    public static PingFenFragment newInstance(PingFen pingFen) {
        PingFenFragment fragment = new PingFenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pingFen", pingFen);
        fragment.setArguments(bundle);
        // Set at once too, so the activity can read it even for a tab never shown.
        fragment.pingFen = pingFen;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pingFen == null) {
            pingFen = (PingFen) getArguments().getSerializable("pingFen");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            // The table is filled in, not reloaded: no pull gesture.
            swipeLayout.setEnabled(false);
            adapter = new PingFenAdapter(this);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setAdapter(adapter);
            adapter.setNewData(pingFen.getList());
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(view);
        }
        return view;
    }

    /**
     * PingFenAddWenTiActivity (request 1) answers 11 with the description ("value") of the group
     * at "pos".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 11 && data != null) {
            int pos = data.getIntExtra("pos", 0);
            String value = data.getStringExtra("value");
            PingFen.Group group = adapter.getData().get(pos);
            group.setDescribe(value);
            group.setAddWenTi(!TextUtils.isEmpty(value));
            adapter.notifyItemChanged(pos);
        }
    }
}
