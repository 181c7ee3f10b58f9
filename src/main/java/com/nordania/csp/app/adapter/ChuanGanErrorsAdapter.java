/*
 * Lists sensor errors, each with a colour marker, the error type and the address.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ChuanGanError;

public class ChuanGanErrorsAdapter extends BaseQuickAdapter<ChuanGanError,BaseViewHolder> {

    public ChuanGanErrorsAdapter() {
        super(R.layout.item_cg_error);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuanGanError item) {
        ImageView ivColor = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvAddress = helper.getView(R.id.tvAddress);

        tvName.setText(item.getType());
        tvAddress.setText(item.getADDR());
        // setBackgroundColor expects an ARGB colour value, so getColorRes must return the colour
        // itself rather than a colour resource id.
        ivColor.setBackgroundColor(item.getColorRes());
    }
}
