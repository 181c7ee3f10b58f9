/*
 * Binds each GongGao notice to an item_gong_gao row, showing its title, time and type name in
 * three text views. BaseQuickAdapter handles inflation and holder reuse, and convert copies the
 * three strings into their views for each bound item.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.GongGao;

public class GongGaoAdapter extends BaseQuickAdapter<GongGao, BaseViewHolder> {

    public GongGaoAdapter() {
        super(R.layout.item_gong_gao);
    }


    @Override
    protected void convert(BaseViewHolder helper, GongGao item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvType = (TextView) helper.getView(R.id.tvType);


        String title = item.getTitle();
        String time = item.getTime();
        String type_name = item.getType_name();
        tvTitle.setText(title);
        tvTime.setText(time);
        tvType.setText(type_name);
    }


}
