/*
 * Shows each string of its list as one text row, with no formatting.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;

public class ChuanGanChildAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ChuanGanChildAdapter() {
        super(R.layout.item_chuangan_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv = helper.getView(R.id.tv);

        tv.setText(item);

    }
}
