/*
 * Fills each row with a TaiZhang record's title on one line, and its style and insert time on a
 * second line separated by two spaces. It reuses the item_bao_liao row layout.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.TaiZhang;

public class TaiZhangAdapter extends BaseQuickAdapter<TaiZhang, BaseViewHolder> {
    public TaiZhangAdapter() {
        super(R.layout.item_bao_liao);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaiZhang item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvType = helper.getView(R.id.tvType);
        tvTitle.setText(item.getStandtitle());
        // The leading empty string makes the whole expression a String concatenation; style "A"
        // and time "T" show as "A  T".
        tvType.setText("" + item.getStandstyle() + "  " + item.getInsertTime());
    }
}
