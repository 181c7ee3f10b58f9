/*
 * Binds multi-choice form options: each row shows the option NAME, and the check icon is visible
 * only when the item's isCheck flag is set. Toggling isCheck has no effect on screen until the
 * adapter rebinds that row.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ShiXiangTwo;

public class FormDuoXuanAdapter extends BaseQuickAdapter<ShiXiangTwo.FieldDatasource, BaseViewHolder> {

    public FormDuoXuanAdapter() {
        super(R.layout.item_duo_xuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShiXiangTwo.FieldDatasource item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getNAME());

        // The icon is set both ways on every bind, so a recycled row cannot keep a previous item's
        // check mark.
        ImageView iv = helper.getView(R.id.iv);
        if (item.isCheck()){
            iv.setVisibility(View.VISIBLE);
        }else {
            iv.setVisibility(View.GONE);
        }

    }

}
