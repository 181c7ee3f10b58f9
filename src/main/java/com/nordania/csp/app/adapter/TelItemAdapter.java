/*
 * Shows each Window entry as a row with its name and phone number. Each value is joined to an
 * empty string so that setText receives a String.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Window;

public class TelItemAdapter extends BaseQuickAdapter<Window, BaseViewHolder> {
    public TelItemAdapter() {
        super(R.layout.item_tel);
    }

    @Override
    protected void convert(BaseViewHolder helper, Window item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTel = helper.getView(R.id.tvTel);
        tvTitle.setText("" + item.getName());
        tvTel.setText("" + item.getPhone());
    }
}
