/*
 * Binds each year of economic data as a year label over a nested list of monthly values. Every
 * bind gives the nested RecyclerView a new EconomicsTableChildAdapter, with load-more turned off
 * and that year's data.
 */
package com.nordania.csp.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.EconomicsData;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 投资：经济运行数据
 */

public class EconomicsTableAdapter extends BaseQuickAdapter<EconomicsData.Table,BaseViewHolder>{
    public EconomicsTableAdapter(){
        super(R.layout.item_table_economics);
    }

    @Override
    protected void convert(BaseViewHolder holder, EconomicsData.Table table) {
        TextView tvYear = holder.getView(R.id.tvYear);
        RecyclerView rvData = holder.getView(R.id.rvData);

        tvYear.setText(table.getYear());
        EconomicsTableChildAdapter adapter = new EconomicsTableChildAdapter();
        // A Boolean tag keyed by R.id.rvData marks a nested list that already has its divider, so
        // a recycled view does not stack another decoration on each bind.
        if (rvData.getTag(R.id.rvData) == null) {
            rvData.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.half_dpi).color(mContext.getResources().getColor(R.color.line_color)).build());
            rvData.setTag(R.id.rvData, Boolean.TRUE);
        }
        rvData.setHasFixedSize(true);
        // Nested scrolling is switched off for the inner list, which the outer list contains.
        rvData.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setNewData(table.getData());
    }
}
