package com.nordania.csp.app.fragment;

import android.content.Intent;
import android.net.Uri;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.CaiLiaoInfoActivity;
import com.nordania.csp.app.adapter.CaiLiaoAdapter;
import com.nordania.csp.app.bean.QingXing;
import com.nordania.csp.app.config.MyConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 材料下载 tab of ZhiNanActivity: the materials of the picked situation. tvCheck shows the sample file,
 * tvDownload hands the blank file to the system to download.
 */
public class SX_CLXZFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {

    private View view;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    CaiLiaoAdapter adapter;

    /**
     * The rows last handed over by updateData; shown once the view exists.
     */
    List<QingXing.CaiLiao> list;

    public static SX_CLXZFragment newInstance() {
        return new SX_CLXZFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_baoliao, container, false);
            ButterKnife.bind(this, view);
            tvNoneHint.setText(getString(R.string.none_data_text));
            // The rows come from the host; there is nothing to pull.
            swipeLayout.setEnabled(false);
            adapter = new CaiLiaoAdapter();
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
            showData();
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(view);
        }
        return view;
    }

    /**
     * Called by ZhiNanActivity with the materials of the picked situation (QingXing.getCailiao()).
     */
    public void updateData(List<QingXing.CaiLiao> list) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        QingXing.CaiLiao item = adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tvCheck: {//查看样表
                String url = MyConfig.getWebSite() + item.getSAMPLE_FILE();
                // Office documents go to an outside viewer, everything else opens in the app.
                if (url.contains("doc") || url.contains("xls") || url.contains("ppt")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    CaiLiaoInfoActivity.startActivity(getActivity(), url, item.getNAME(), true, url);
                }
                break;
            }
            case R.id.tvDownload: {//下载
                String url = MyConfig.getWebSite() + item.getFILE_URL();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
        }
    }
}
