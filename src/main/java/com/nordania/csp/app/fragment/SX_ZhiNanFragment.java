package com.nordania.csp.app.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.app.adapter.ZhiNanAdapter;
import com.nordania.csp.app.bean.QingXing;

/**
 * 办事指南 tab of ZhiNanActivity: the guide entries of the picked situation (QingXing.getZhinan()), each opening
 * to its text.
 */
public class SX_ZhiNanFragment extends SX_ListFragment<QingXing.ZhiNan> {

    public static SX_ZhiNanFragment newInstance() {
        return new SX_ZhiNanFragment();
    }

    @Override
    protected BaseQuickAdapter<QingXing.ZhiNan, BaseViewHolder> newAdapter() {
        return new ZhiNanAdapter();
    }
}
