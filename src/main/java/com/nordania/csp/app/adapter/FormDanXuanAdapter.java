/*
 * Fills a single-choice list row with the NAME of one form field data-source option. No selection
 * state is drawn here; each row only shows its text.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ShiXiangTwo;

public class FormDanXuanAdapter extends BaseQuickAdapter<ShiXiangTwo.FieldDatasource, BaseViewHolder> {

    public FormDanXuanAdapter() {
        super(R.layout.item_dan_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShiXiangTwo.FieldDatasource item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getNAME());
    }

}
