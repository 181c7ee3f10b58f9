/*
 * Draws chart legend rows, pairing each type name with a colour swatch.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ChuanGanChart;

public class ChuanGanChartAdapter extends BaseQuickAdapter<ChuanGanChart,BaseViewHolder> {

    public ChuanGanChartAdapter() {
        super(R.layout.item_chuangan_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuanGanChart item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvType = helper.getView(R.id.tvType);

        tvType.setText(item.getType());
        // The value goes to setBackgroundColor, which takes a packed ARGB colour rather than a
        // resource id, so the item must hold the colour value itself.
        iv.setBackgroundColor(item.getColorRes());
    }
}
