/*
 * Fills the same single-choice row layout with each CaiLiaoEdit.PortBean's head text, so port
 * entries can be picked from a list styled like the other options.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.CaiLiaoEdit;

public class FormDanXuanCaiLiaoAdapter2 extends BaseQuickAdapter<CaiLiaoEdit.PortBean, BaseViewHolder> {

    public FormDanXuanCaiLiaoAdapter2() {
        super(R.layout.item_dan_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CaiLiaoEdit.PortBean item) {
        TextView tv = helper.getView(R.id.tv);
        String show_value = item.getHead();
        tv.setText(show_value);
    }

}
