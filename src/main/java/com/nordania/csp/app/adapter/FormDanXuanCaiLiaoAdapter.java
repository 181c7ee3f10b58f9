/*
 * Fills a single-choice list row with a CaiLiaoEdit entry's show_value. A null value just leaves
 * the TextView empty.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.CaiLiaoEdit;

public class FormDanXuanCaiLiaoAdapter extends BaseQuickAdapter<CaiLiaoEdit, BaseViewHolder> {

    public FormDanXuanCaiLiaoAdapter() {
        super(R.layout.item_dan_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CaiLiaoEdit item) {
        TextView tv = helper.getView(R.id.tv);
        String show_value = item.getShow_value();
        tv.setText(show_value);
    }

}
