/*
 * Binds each CanteenSend record to a row of item_canteen_send, showing its name and phone number
 * as given; the adapter adds no state, listeners or formatting of its own.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.CanteenSend;

/**
 * 送餐登记
 */

public class CanteenSendAdapter extends BaseQuickAdapter<CanteenSend, BaseViewHolder> {

    public CanteenSendAdapter() {
        super(R.layout.item_canteen_send);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanteenSend item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPhoneNum = helper.getView(R.id.tvPhoneNum);

        tvName.setText(item.getName());
        tvPhoneNum.setText(item.getPhone());
    }
}
