/*
 * Lists second-level child areas as text rows, reusing the same item layout as the first level.
 * The row at the stored selected position is drawn blue and the others are drawn gray.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ShiXiangOne;

public class AreaChild2Adapter extends BaseQuickAdapter<ShiXiangOne.Children2 ,BaseViewHolder> {

    /**
     * A value of -1 leaves every row gray. setSelected only stores the position, so the new colour
     * shows after the caller notifies the adapter and the rows bind again.
     */
    int selected = -1;
    public AreaChild2Adapter() {
        super(R.layout.item_selected_area1);
    }

    public void setSelected(int position){
        this.selected = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShiXiangOne.Children2 s) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(s.getName());
        if (selected == holder.getAdapterPosition()){
            tv.setTextColor(Color.parseColor("#0064c8"));
        }else{
            tv.setTextColor(Color.parseColor("#333333"));
        }
    }
}
