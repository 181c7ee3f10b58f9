/*
 * Binds each MealsRecord to a row showing the user's phone and the two count values num2 and num3
 * as text. Both count views are click targets whose taps go to the hosting screen.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.MealsRecord;

/**
 * 用餐列表
 */
public class MealsRecordListAdapter extends BaseQuickAdapter<MealsRecord, BaseViewHolder> {

    public MealsRecordListAdapter() {
        super(R.layout.item_meals_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealsRecord item) {
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvWSNum = helper.getView(R.id.tvWSNum);
        TextView tvZHCNum = helper.getView(R.id.tvZHCNum);

        // Both counts report taps through the item-child click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.tvWSNum);
        helper.addOnClickListener(R.id.tvZHCNum);

        String userphone = item.getUserphone();
        String num2 = item.getNum2();
        String num3 = item.getNum3();

        tvPhone.setText(userphone);
        tvWSNum.setText(num2);
        tvZHCNum.setText(num3);
    }
}
