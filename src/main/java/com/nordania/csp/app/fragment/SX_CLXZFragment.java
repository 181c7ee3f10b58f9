package com.nordania.csp.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.CaiLiaoInfoActivity;
import com.nordania.csp.app.adapter.CaiLiaoAdapter;
import com.nordania.csp.app.bean.QingXing;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.FileUtil;

/**
 * 材料下载 tab of ZhiNanActivity: the materials of the picked situation (QingXing.getCailiao()). tvCheck shows the
 * sample file, tvDownload hands the blank file to the system to download.
 */
public class SX_CLXZFragment extends SX_ListFragment<QingXing.CaiLiao> implements BaseQuickAdapter.OnItemChildClickListener {

    public static SX_CLXZFragment newInstance() {
        return new SX_CLXZFragment();
    }

    @Override
    protected BaseQuickAdapter<QingXing.CaiLiao, BaseViewHolder> newAdapter() {
        CaiLiaoAdapter caiLiao = new CaiLiaoAdapter();
        caiLiao.setOnItemChildClickListener(this);
        return caiLiao;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        QingXing.CaiLiao item = adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tvCheck: {//查看样表
                String url = MyConfig.getWebSite() + item.getSAMPLE_FILE();
                // Office documents go to an outside viewer, everything else opens in the app.
                if (FileUtil.isOfficeFile(url)) {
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
