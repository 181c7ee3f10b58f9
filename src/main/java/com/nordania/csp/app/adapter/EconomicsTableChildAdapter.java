/*
 * Binds one monthly row of a year's economic table: the month with a 月 suffix, the value, and the
 * speed. When speed is null or empty, "0" is shown.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.EconomicsData;

/**
 * 投资：经济运行数据
 */

public class EconomicsTableChildAdapter extends BaseQuickAdapter<EconomicsData.ValueData,BaseViewHolder>{
    public EconomicsTableChildAdapter(){
        super(R.layout.item_economics_table_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, EconomicsData.ValueData valueData) {
        TextView tvMonth = holder.getView(R.id.tvMonth);
        TextView tvJDValue = holder.getView(R.id.tvJDValue);
        TextView tvZSValue = holder.getView(R.id.tvZSValue);

        tvMonth.setText(valueData.getMonth()+"月");
        // Appending an empty string makes the argument a String, so setText shows the value as
        // text whatever its type.
        tvJDValue.setText(valueData.getValue()+"");
        tvZSValue.setText(TextUtils.isEmpty(valueData.getSpeed())?"0":valueData.getSpeed());
    }
}
