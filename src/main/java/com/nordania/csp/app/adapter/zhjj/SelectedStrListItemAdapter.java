/*
 * Shows a list of strings and colours the row at one chosen adapter position blue, with every
 * other row dark grey.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;

public class SelectedStrListItemAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    /**
     * -1 means no row is highlighted, since adapter positions start at 0.
     */
    int selected = -1;

    public SelectedStrListItemAdapter() {
        super(R.layout.item_selected_str_item);
    }

    /**
     * Stores the position only; the list does not redraw until the caller refreshes the adapter.
     */
    public void setSelected(int position){
        selected = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv);

        tv.setText(item);

        if (helper.getAdapterPosition() == selected){
            //选中
            tv.setTextColor(Color.parseColor("#0064c8"));
        }else {
            tv.setTextColor(Color.parseColor("#333333"));
        }

    }
}
