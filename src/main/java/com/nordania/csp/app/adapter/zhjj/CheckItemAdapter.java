/*
 * Shows each CheckItem in an item_check_item row, with the item name in tvName and the item
 * address in tvAddress. BaseQuickAdapter owns inflation and view caching, and convert only copies
 * the two strings into their views for each bound item.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.CheckItem;

public class CheckItemAdapter extends BaseQuickAdapter<CheckItem, BaseViewHolder> {


    public CheckItemAdapter() {
        super(R.layout.item_check_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckItem item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvAddress = (TextView) helper.getView(R.id.tvAddress);

        String item_name = item.getItem_name();
        String item_address = item.getItem_address();
        tvName.setText(item_name);
        tvAddress.setText(item_address);

    }


}
