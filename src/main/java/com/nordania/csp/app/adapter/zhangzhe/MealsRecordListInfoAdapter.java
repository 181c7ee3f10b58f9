/*
 * Binds each MealsRecordListDetail to a row of item_meals_record_info with its name and time.
 * Appending an empty string turns each value into text whatever its type, so a null shows as the
 * text null.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.MealsRecordListDetail;

public class MealsRecordListInfoAdapter extends BaseQuickAdapter<MealsRecordListDetail, BaseViewHolder> {

    public MealsRecordListInfoAdapter() {
        super(R.layout.item_meals_record_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealsRecordListDetail item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView time = helper.getView(R.id.time);

        tvName.setText(item.getName() + "");
        time.setText(item.getTime() + "");
    }
}
