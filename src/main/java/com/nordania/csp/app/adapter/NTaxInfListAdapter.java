/*
 * Binds each fee item to one row of the fee list, putting the item's project name in one text view
 * and its amount in the other.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.NTaxInf;

/**
 * 费用计费
 */
public class NTaxInfListAdapter extends BaseQuickAdapter<NTaxInf.NTaxInfItem,BaseViewHolder>{

    public NTaxInfListAdapter() {
        super(R.layout.item_ntaxinflist);
    }

    @Override
    protected void convert(BaseViewHolder helper, NTaxInf.NTaxInfItem item) {
        TextView tvXMM=helper.getView(R.id.tvXMM);
        TextView tvJFJ=helper.getView(R.id.tvJFJ);
        String xmm = item.getFee_Itm_Prj_Nm();
        // The amount arrives as a string and is shown exactly as the bean returns it; this adapter
        // applies no number formatting or check.
        String jfj = item.getFee_Itm_Prj_Amt();
        tvXMM.setText(xmm);
        tvJFJ.setText(jfj);
    }
}
