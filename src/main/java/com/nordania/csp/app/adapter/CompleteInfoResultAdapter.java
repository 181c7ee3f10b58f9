/*
 * Binds each profile-completion result row. Each row shows an icon loaded from imageRootPath plus
 * the item's pic, a title, a description, a status hint and a selection mark. The hint text and
 * the mark are set in every branch on each bind, so recycled rows do not keep a previous item's
 * text or mark.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.utils.GlideUtils;

public class CompleteInfoResultAdapter extends BaseQuickAdapter<CompleteInfoResult,BaseViewHolder> {
    String imageRootPath = null;
    public CompleteInfoResultAdapter(){
        super(R.layout.item_complete_info_result);
    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteInfoResult item) {
        LinearLayout llayInfoResult = helper.getView(R.id.llayInfoResult);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvDes = helper.getView(R.id.tvDes);
        TextView tvHint = helper.getView(R.id.tvHint);
        // Hint rules: accomplish 1 gives the #888888 tx145_text hint. Otherwise, isverify 0 gives
        // the #0064c8 tx146_text hint, and any other isverify clears the hint. Both hints are
        // wrapped in parentheses.
        if(item.getAccomplish()==1){
            tvHint.setTextColor(Color.parseColor("#888888"));
            tvHint.setText("("+mContext.getString(R.string.tx145_text)+")");
        }else{
            if (item.getIsverify()==0) {
                tvHint.setTextColor(Color.parseColor("#0064c8"));
                tvHint.setText("("+mContext.getString(R.string.tx146_text)+")");
            }else {
                tvHint.setText("");
            }
        }


        String path = imageRootPath + item.getPic();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), path, R.drawable.shape_default_bg_gray, iv);
        String title = item.getTitle();
        tvTitle.setText(title);
        tvDes.setText(item.getDescribe());
        // When getS() is 0, the mark is hidden and the row is read out as the title alone.
        // Otherwise the mark shows and the tx72_text string is put before the spoken title.
        if (item.getS() == 0) {
            ivSelect.setVisibility(View.GONE);
            llayInfoResult.setContentDescription(title);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            llayInfoResult.setContentDescription(mContext.getString(R.string.tx72_text) +title);
        }
    }
}
