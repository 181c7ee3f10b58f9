/*
 * Binds each sensor row of a recycler list: code, name, address and status text, plus a nested
 * vertical list of its detail entries that is shown or hidden by the row's isOpen flag. Tapping
 * the row header writes the flipped flag back into the adapter's data and calls
 * notifyDataSetChanged, so rows are rebound from the stored flags rather than from view state.
 */
package com.nordania.csp.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ChuanGanNew;

/**
 * 传感器
 */
public class ChuanGanListAdapter extends BaseQuickAdapter<ChuanGanNew,BaseViewHolder> {
    public ChuanGanListAdapter(){
        super(R.layout.item_chuan_gan_new);
    }

    /**
     * A fresh ChuanGanChildAdapter is created on every bind, so a recycled holder's nested list
     * always shows the current item's detail list.
     */
    @Override
    protected void convert(final BaseViewHolder helper , final ChuanGanNew cgn) {
        final TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvLocation = helper.getView(R.id.tvlocation);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        final ImageView ivArrow = helper.getView(R.id.ivArrow);
        RelativeLayout rlayItem = helper.getView(R.id.rlayItem);
        final RecyclerView rv = helper.getView(R.id.rv);
        final ChuanGanChildAdapter adapter = new ChuanGanChildAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setNewData(cgn.getDetaiList());
        tvNo.setText(cgn.getCODE());
        tvName.setText(cgn.getNAME());
        tvLocation.setText(cgn.getADDR());
        tvStatus.setText(cgn.getSTATUS());
        // isOpen is read once here: 1 means expanded with the cgq_jt arrow, and any other value
        // means collapsed with the cgq_jt_r arrow.
        final int isOpen = cgn.getIsOpen();
        if(isOpen == 1) {
            rv.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.cgq_jt);
        }else{
            rv.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.cgq_jt_r);
        }
        rlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOpen == 1){
                    // The data index is the holder's adapter position minus one. The flag is
                    // flipped from the value captured at bind time, e.g. a row bound with isOpen 1
                    // is set to 0 and collapsed at once, before the rebind.
                    getData().get(helper.getAdapterPosition()-1).setIsOpen(0);
                    rv.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.cgq_jt_r);
                }else{
                    getData().get(helper.getAdapterPosition()-1).setIsOpen(1);
                    rv.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.cgq_jt);
                }
                notifyDataSetChanged();
            }
        });

    }
}
