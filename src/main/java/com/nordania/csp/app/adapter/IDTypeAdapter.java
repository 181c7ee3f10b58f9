/*
 * Lists ID types in the item_dan_xuan row layout, where BaseQuickAdapter calls convert for each
 * row to put the item's value into the tv text view.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.IDType;

/**
 * 证件类型adapter
 */
public class IDTypeAdapter extends BaseQuickAdapter<IDType, BaseViewHolder> {
    public IDTypeAdapter() {
        super(R.layout.item_dan_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, IDType item) {
        TextView tvName = helper.getView(R.id.tv);
        tvName.setText(item.getValue());
    }
}
