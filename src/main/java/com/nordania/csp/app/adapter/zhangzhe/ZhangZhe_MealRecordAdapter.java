/*
 * Fills each item_zhangzhe_meal_record row from a MealRecord, putting its time in tvTime and its
 * advanced user name in tvName. BaseQuickAdapter inflates the layout and calls convert for each
 * item it binds.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.MealRecord;

public class ZhangZhe_MealRecordAdapter extends BaseQuickAdapter<MealRecord, BaseViewHolder> {

    public ZhangZhe_MealRecordAdapter() {
        super(R.layout.item_zhangzhe_meal_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, MealRecord item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);

        String advanceduser_name = item.getAdvanceduser_name();

        tvTime.setText(item.getTime());
        tvName.setText(advanceduser_name);
    }


}
