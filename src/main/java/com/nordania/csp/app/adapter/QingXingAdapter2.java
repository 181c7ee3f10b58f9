/*
 * Uses the same situation-choice row layout, but binds the nested situation type of the matter
 * bean through its check flag and name.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ShiXiangOne;

/**
 * 情形选择
 */
public class QingXingAdapter2 extends BaseQuickAdapter<ShiXiangOne.QXing,BaseViewHolder>{

    public QingXingAdapter2() {
        super(R.layout.item_qing_xing);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiXiangOne.QXing item) {

        ImageView iv=helper.getView(R.id.iv);
        TextView tvName=helper.getView(R.id.tvName);
        // The marker is hidden with GONE rather than INVISIBLE, so unchecked rows give up the
        // icon's space; each bind sets the state explicitly for recycled rows.
        if(item.isCheck()){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
    }
}
