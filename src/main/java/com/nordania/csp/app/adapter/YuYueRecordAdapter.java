/*
 * Binds each YuYueRecord to a booking-history row: a status icon, the date, period, item name,
 * department and person, plus a cancel button. Cancel taps go to the adapter's item-child click
 * listener, and the button is visible only for records with status "0".
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.YuYueRecord;

public class YuYueRecordAdapter extends BaseQuickAdapter<YuYueRecord, BaseViewHolder> {
    public YuYueRecordAdapter() {
        super(R.layout.item_yu_yue_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueRecord item) {
        ImageView ivStatus = helper.getView(R.id.ivStatus);
        TextView tvYuYueDate = helper.getView(R.id.tvYuYueDate);
        TextView tvYuYuePeriod = helper.getView(R.id.tvYuYuePeriod);
        TextView tvYuYueItemName = helper.getView(R.id.tvYuYueItemName);
        TextView tvYuYueDepartment = helper.getView(R.id.tvYuYueDepartment);
        TextView tvYuYuePerson = helper.getView(R.id.tvYuYuePerson);
        TextView tvCancel = helper.getView(R.id.tvCancel);
        helper.addOnClickListener(R.id.tvCancel);

        String status = item.getStatus();
        // Status "0" shows the success icon and the cancel button, and "1" shows the cancelled
        // icon. Any other value, null included, shows the third icon. Both non-"0" branches hide
        // the cancel button.
        if ("0".equals(status)) {
            ivStatus.setImageResource(R.mipmap.yy_yycg);
            tvCancel.setVisibility(View.VISIBLE);
        } else if ("1".equals(status)) {
            ivStatus.setImageResource(R.mipmap.yy_yyqx);
            tvCancel.setVisibility(View.GONE);
        } else {
            ivStatus.setImageResource(R.mipmap.yy_sx);
            tvCancel.setVisibility(View.GONE);
        }

        // Appending an empty string turns each value into text whatever its type; a null value
        // becomes the text null.
        tvYuYueDate.setText(item.getYuyue_date() + "");
        tvYuYuePeriod.setText(item.getYuyue_time() + "");
        tvYuYueItemName.setText(item.getItem_name()+"");
        tvYuYueDepartment.setText(item.getItem_dpt()+"");
        tvYuYuePerson.setText(item.getPersonname()+"");
    }
}
