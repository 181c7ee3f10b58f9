/*
 * Lists selectable situations and marks the chosen ones with an icon next to the name.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.QingXing;

/**
 *  情形选择
 */
public class QingXingAdapter extends BaseQuickAdapter<QingXing,BaseViewHolder>{

    public QingXingAdapter() {
        super(R.layout.item_qing_xing);
    }

    @Override
    protected void convert(BaseViewHolder helper, QingXing item) {

        ImageView iv=helper.getView(R.id.iv);
        TextView tvName=helper.getView(R.id.tvName);
        // Both branches set visibility because rows are recycled: setting only the visible case
        // would leave the marker on a row reused for an unchosen item. GONE also frees the icon's
        // space.
        if(item.isChoice()){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }
        tvName.setText(item.getQx_name());
    }
}
