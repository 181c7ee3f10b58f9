/*
 * Renders the processing steps of a matter as a vertical timeline. The first row gets the
 * current-step icon and the highlight color; later rows get a plain dot and gray text. The
 * connecting line is hidden on the last row. Each row shows the step status, an optional note in
 * parentheses and the handling department with the handler.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ShiXiangProgress;

/**
 * 事项进度查询
 */
public class SXProgressInfoAdapter extends BaseQuickAdapter<ShiXiangProgress.Course,BaseViewHolder>{

    public SXProgressInfoAdapter() {
        super(R.layout.item_banshi_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiXiangProgress.Course item) {
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvBeiZhu=helper.getView(R.id.tvBeiZhu);
        TextView tvAdrs=helper.getView(R.id.tvAdrs);
        ImageView ivProgress=helper.getView(R.id.ivProgress);
        View lineHor=helper.getView(R.id.line_hor);

        String hjblztmc = item.getHJBLZTMC();
        // The note is wrapped in parentheses here, but the empty check below tests the raw value,
        // so a missing note hides the view instead of showing empty brackets.
        String dqhjbljy = "("+item.getDQHJBLJY()+")";
        String dqhjbls = item.getDQHJBLS();

        String blDep=item.getHJBLRBMMC();

        // With a department, the line becomes the department, two spaces and the handler, e.g. "D"
        // and "H" give "D  H"; without one, only the handler is shown.
        if(!TextUtils.isEmpty(blDep)){
            dqhjbls=blDep+"  "+item.getDQHJBLS();
        }


        if(TextUtils.isEmpty(item.getDQHJBLJY())){
            tvBeiZhu.setVisibility(View.GONE);
        }else{
            tvBeiZhu.setVisibility(View.VISIBLE);
        }


        if(helper.getAdapterPosition()==0){
            ivProgress.setBackgroundResource(R.mipmap.xq_jindu);
            tvTitle.setTextColor(Color.parseColor("#0064c8"));
        }else{
            ivProgress.setBackgroundResource(R.mipmap.yuan_wxz);
            tvTitle.setTextColor(Color.parseColor("#666666"));
        }
        // In a one-item list the single row is both first and last, so it is highlighted and has
        // no connecting line.
        if(helper.getAdapterPosition()==getData().size()-1){
            lineHor.setVisibility(View.GONE);
        }else{
            lineHor.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(hjblztmc);
        tvBeiZhu.setText(dqhjbljy);
        tvAdrs.setText(dqhjbls);
    }
}
