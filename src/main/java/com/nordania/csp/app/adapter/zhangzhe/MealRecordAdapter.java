/*
 * Binds each MealRecord to a row of item_meal_record showing the canteen name and the time text as
 * the record gives them, with no formatting, click handling or state.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.MealRecord;

/**
 * 用餐记录
 */
public class MealRecordAdapter extends BaseQuickAdapter<MealRecord, BaseViewHolder> {

    public MealRecordAdapter() {
        super(R.layout.item_meal_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealRecord item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);

        String canteen_name = item.getCanteen_name();
        tvTime.setText(item.getTime());
        tvName.setText(canteen_name);
    }
}
