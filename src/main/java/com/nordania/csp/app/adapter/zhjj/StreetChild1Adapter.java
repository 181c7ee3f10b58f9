/*
 * Lists Street entries and colours one row blue as selected, with every other row dark grey.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.Street;

public class StreetChild1Adapter extends BaseQuickAdapter<Street,BaseViewHolder> {

    /**
     * -1 leaves every row unhighlighted, since adapter positions start at 0.
     */
    int selected = -1;
    public StreetChild1Adapter() {
        super(R.layout.item_selected_area);
    }


    /**
     * Stores the given value plus one and compares it with adapter positions, so setSelected(0)
     * highlights position 1 and setSelected(-1) highlights position 0. The list does not redraw
     * until the caller refreshes it.
     */
    public void setSelected(int id){
        selected = id+1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Street item) {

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
