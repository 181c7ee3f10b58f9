package com.nordania.csp.app.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.app.adapter.WenTiAdapter;
import com.nordania.csp.app.bean.QingXing;

/**
 * 常见问题 tab of ZhiNanActivity: the questions of the picked situation (QingXing.getWentin()), each opening to
 * its answer.
 */
public class SX_CJWTFragment extends SX_ListFragment<QingXing.WenTi> {

    public static SX_CJWTFragment newInstance() {
        return new SX_CJWTFragment();
    }

    @Override
    protected BaseQuickAdapter<QingXing.WenTi, BaseViewHolder> newAdapter() {
        return new WenTiAdapter();
    }
}
