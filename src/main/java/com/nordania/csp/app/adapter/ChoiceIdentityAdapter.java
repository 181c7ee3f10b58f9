/*
 * Shows identity labels as tag-style rows. Each row's background, text colour and selected state
 * depend on the label's status string.
 */
package com.nordania.csp.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.LabelData;

public class ChoiceIdentityAdapter extends BaseQuickAdapter<LabelData.Label, BaseViewHolder> {
    public ChoiceIdentityAdapter() {
        super(R.layout.item_choice_identity);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelData.Label item) {
        LinearLayout llay = helper.getView(R.id.llay);
        TextView tvName = helper.getView(R.id.tvName);
        String status = item.getStatus();
        String label_name = item.getLabel_name();
        // Only the exact status "1" gives the ty_hui background, type_title_click text and an
        // unselected layout. Any other value, including null, gives ty_liang, white text and a
        // selected layout.
        if ("1".equals(status)){
            tvName.setBackgroundResource(R.mipmap.ty_hui);
            tvName.setTextColor(mContext.getResources().getColor(R.color.type_title_click));
            llay.setSelected(false);
        }else{
            tvName.setBackgroundResource(R.mipmap.ty_liang);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            llay.setSelected(true);
        }

        tvName.setText(label_name);
    }
}
