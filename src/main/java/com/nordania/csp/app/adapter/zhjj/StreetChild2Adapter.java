/*
 * Lists Street.Work entries and colours the row at the chosen adapter position blue, with every
 * other row dark grey.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.Street;

public class StreetChild2Adapter extends BaseQuickAdapter<Street.Work,BaseViewHolder> {


    /**
     * -1 means no row is highlighted, since adapter positions start at 0.
     */
    int selected = -1;

    public StreetChild2Adapter() {
        super(R.layout.item_selected_area);
    }

    /**
     * Unlike StreetChild1Adapter, the value is stored as given, so setSelected(0) highlights
     * position 0. The caller must refresh the adapter to see the change.
     */
    public void setSelected(int position){
        selected = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Street.Work item) {
        TextView tv = helper.getView(R.id.tv);

        tv.setText(item.getName());

        if (helper.getAdapterPosition() == selected){
            //选中
            tv.setTextColor(Color.parseColor("#0064c8"));
        }else {
            tv.setTextColor(Color.parseColor("#333333"));
        }
    }
}
