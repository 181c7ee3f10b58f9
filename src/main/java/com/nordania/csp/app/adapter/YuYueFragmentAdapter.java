/*
 * Binds each YuYueTime.TimeConfig to a time-slot row showing the start and end time, the limit and
 * booked counts, and a booking button. The button's enabled state and background depend on two
 * status fields and on whether the slot is full. Taps on the button go through the base adapter's
 * item-child click mechanism, so the hosting screen handles the booking itself.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.YuYueTime;

public class YuYueFragmentAdapter extends BaseQuickAdapter<YuYueTime.TimeConfig, BaseViewHolder> {
    public YuYueFragmentAdapter() {
        super(R.layout.item_yuyue_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueTime.TimeConfig item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvKyyNum = helper.getView(R.id.tvKyyNum);
        TextView tvResidueNum = helper.getView(R.id.tvResidueNum);
        TextView tvYuYue = helper.getView(R.id.tvYuYue);

        // Registers the booking button so that its taps reach the item-child click listener set on
        // this adapter.
        helper.addOnClickListener(R.id.tvYuYue);


        String s = item.getYystime() + " - " + item.getYyetime();
        String time = s;

        String yymax01 = "可预约人数" + item.getYymax() + "人";
        String count01 = "已预约人数" + item.getCount() + "人";

        // This string-equality result is the fallback. When both counts parse as integers, the try
        // block replaces it with a numeric test, so a limit of "10" with a count of "12" counts as
        // full even though the strings differ. A null or non-numeric value throws, gets logged and
        // leaves the fallback in place.
        boolean full = item.getYymax() != null && item.getYymax().equals(item.getCount());
        try {
            full = Integer.parseInt(item.getYymax().trim()) <= Integer.parseInt(item.getCount().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTime.setText(time);
        tvKyyNum.setText(yymax01);
        tvResidueNum.setText(count01);
        String status = item.getStatus();
        // yuyue_status "0" takes precedence over the other checks: the button is disabled and gets
        // the booked label. Otherwise status "1" or a full slot disables it.
        if ("0".equals(item.getYuyue_status())) {
            tvYuYue.setEnabled(false);
            tvYuYue.setBackgroundResource(R.mipmap.yy_ym);
            tvYuYue.setText("已预约");
        } else {
            if ("1".equals(status)) {
                tvYuYue.setEnabled(false);
                tvYuYue.setBackgroundResource(R.mipmap.yy_ym);
            } else {
                // The limit and the booked count are compared as numbers. A booked count at or
                // above the limit marks the slot as full and disables booking.
                if (!full) {
                    tvYuYue.setEnabled(true);
                    tvYuYue.setBackgroundResource(R.mipmap.yy_an);
                } else {
                    tvYuYue.setEnabled(false);
                    tvYuYue.setBackgroundResource(R.mipmap.yy_ym);
                }
            }
            tvYuYue.setText("预约");
        }
    }
}
