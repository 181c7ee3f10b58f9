/*
 * Shows the data_type text of each statistics type in a single-TextView row.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.EconomicsType;

/**
 * 投资：统计数据
 */
public class EconomicsTypeAdapter extends BaseQuickAdapter<EconomicsType,BaseViewHolder>{
    public EconomicsTypeAdapter(){
        super(R.layout.item_economics_type);
    }
    @Override
    protected void convert(BaseViewHolder helper, EconomicsType item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getData_type());
    }
}
