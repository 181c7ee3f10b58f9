/*
 * Shows stored files as a selectable list, one row per file with its full name and a check icon
 * that follows the item's check flag.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.NetworkDisk;

public class NetworkDiskAdapter extends BaseQuickAdapter<NetworkDisk,BaseViewHolder>{
    public NetworkDiskAdapter() {
        super(R.layout.item_network_disk);
    }
    @Override
    protected void convert(BaseViewHolder helper, NetworkDisk item) {
        TextView tvName=helper.getView(R.id.tvName);
        ImageView ivCheck=helper.getView(R.id.ivCheck);
        // Both icons are registered as child-click targets, so taps on them are delivered through
        // the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.ivCheck);
        helper.addOnClickListener(R.id.ivLoad);

        // Name and extension are joined with a dot, e.g. name "report" and from "pdf" give
        // "report.pdf".
        String strName= item.getFILE_NAME()+"."+item.getFILE_FROM();

        tvName.setText(strName);
        if(item.isCheck()){
            ivCheck.setImageResource(R.mipmap.bsqx_xz);
        }else{
            ivCheck.setImageResource(R.mipmap.bsxq_wxz);
        }
    }
}
