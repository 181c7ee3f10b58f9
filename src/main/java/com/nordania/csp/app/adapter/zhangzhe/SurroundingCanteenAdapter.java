/*
 * Binds each SurroundingCanteen to a row of item_surrounding_canteen showing only its name, turned
 * into text by appending an empty string, so a null name displays as null.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.SurroundingCanteen;

/**
 * 周边食堂
 */

public class SurroundingCanteenAdapter extends BaseQuickAdapter<SurroundingCanteen, BaseViewHolder> {

    public SurroundingCanteenAdapter() {
        super(R.layout.item_surrounding_canteen);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurroundingCanteen item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName() + "");
    }
}
