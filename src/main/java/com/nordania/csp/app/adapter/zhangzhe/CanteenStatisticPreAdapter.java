/*
 * Binds each CanteenStatisticPre to a single text view whose style follows the item's check flag.
 * The flag is read on every bind, so changing it and having the row rebound updates the look.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticPre;

public class CanteenStatisticPreAdapter extends BaseQuickAdapter<CanteenStatisticPre, BaseViewHolder> {

    public CanteenStatisticPreAdapter() {
        super(R.layout.item_canteen_statistic_pre);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanteenStatisticPre item) {
        String name = item.getName();

        TextView tvValue = helper.getView(R.id.tvValue);
        tvValue.setText(name);

        // Checked items get white text on the filled blue shape; unchecked ones get #0064c8 blue
        // text on the bordered shape.
        if (item.isCheck()){
            tvValue.setTextColor(Color.parseColor("#ffffff"));
            tvValue.setBackgroundResource(R.drawable.shape_blue_bg_2dp_small);
        }else{
            tvValue.setTextColor(Color.parseColor("#0064c8"));
            tvValue.setBackgroundResource(R.drawable.shape_blue_border_bg_2dp_small);
        }
    }
}
