/*
 * Binds each CheckStreet to a text row showing its head value, colouring the row at the selected
 * position blue and every other row dark gray.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.CheckStreet;

public class SelectedApplyAssistanceItemAdapter extends BaseQuickAdapter<CheckStreet, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelected is called.
     */
    int selected = -1;


    public SelectedApplyAssistanceItemAdapter() {
        super(R.layout.item_selected_str_item);
    }

    /**
     * Only stores the position; rows change colour once the caller has the adapter rebind them.
     */
    public void setSelected(int pos) {
        this.selected = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckStreet item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getHead());

        if (helper.getAdapterPosition() == selected) {
            tv.setTextColor(Color.parseColor("#0064c8"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
        }
    }
}
