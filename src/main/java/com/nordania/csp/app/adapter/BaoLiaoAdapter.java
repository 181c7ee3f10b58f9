/*
 * Shows each report as a row with its content, its insert time and a status label derived from the
 * report's comment status.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.BaoLiao;

public class BaoLiaoAdapter extends BaseQuickAdapter<BaoLiao,BaseViewHolder> {

    public BaoLiaoAdapter() {
        super(R.layout.item_bao_liao);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoLiao item) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvStatus = helper.getView(R.id.tvStatus);

        // Status 1 shows a blue 可评价 label, and status 2 or 3 shows a gray 已评价 label. Any other
        // value, such as 0, hides the label with GONE. The colour and visibility are set on every
        // bind because recycled rows keep the previous item's look.
        int comment_status = item.getComment_status();
        if (comment_status == 1){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("可评价");
            tvStatus.setTextColor(Color.parseColor("#0064c8"));
        }else  if (comment_status == 2 || comment_status == 3){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(Color.parseColor("#888888"));
            tvStatus.setText("已评价");
        }else{
            tvStatus.setVisibility(View.GONE);
        }

        tvTitle.setText(item.getContent());
        tvType.setText(item.getInsertTime());


    }
}
