/*
 * Shows multi-select options as text rows with a tick that is visible only for items whose check
 * flag is set.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.CaiLiaoEdit;

public class CaiLiaoDuoXuanAdapter extends BaseQuickAdapter<CaiLiaoEdit,BaseViewHolder> {

    public CaiLiaoDuoXuanAdapter() {
        super(R.layout.item_duo_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaiLiaoEdit item) {

        TextView tv = helper.getView(R.id.tv);
        ImageView ivCheck = helper.getView(R.id.iv);

        tv.setText(item.getShow_value());
        // Binding only toggles the tick's visibility, so a changed check flag appears after the
        // adapter is notified. GONE removes the tick's space entirely.
        if (item.isCheck()){
            ivCheck.setVisibility(View.VISIBLE);
        }else{
            ivCheck.setVisibility(View.GONE);
        }

    }
}
