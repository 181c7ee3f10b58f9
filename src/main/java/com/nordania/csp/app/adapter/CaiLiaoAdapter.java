/*
 * Lists required materials with their name and requirement text. Each row has two buttons whose
 * taps go to the adapter's child-click listener: tvCheck, enabled when a sample file exists, and
 * tvDownload, enabled when a file URL exists.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.QingXing;

public class CaiLiaoAdapter extends BaseQuickAdapter<QingXing.CaiLiao,BaseViewHolder> {

    public CaiLiaoAdapter() {
        super(R.layout.item_cai_liao);
    }

    @Override
    protected void convert(BaseViewHolder helper, QingXing.CaiLiao item) {

        TextView tvName = helper.getView(R.id.tvName);
        TextView tvHint = helper.getView(R.id.tvHint);
        TextView tvCheck = helper.getView(R.id.tvCheck);
        TextView tvDownload = helper.getView(R.id.tvDownload);

        // Registering these ids makes taps on the two buttons reach the adapter's child-click
        // listener instead of counting as a click on the whole row.
        helper.addOnClickListener(R.id.tvCheck);
        helper.addOnClickListener(R.id.tvDownload);

        String name = item.getNAME();
        String requirements = item.getREQUIREMENTS();
        tvName.setText(name);
        tvHint.setText(requirements);

        String file_URL = item.getFILE_URL();
        String sample_FILE = item.getSAMPLE_FILE();
        // A null or empty file URL disables the download button and gives it the light gray shape.
        // Each button is decided on its own, so a material may have a sample to check but nothing
        // to download, or the reverse.
        if (!TextUtils.isEmpty(file_URL)){
            tvDownload.setEnabled(true);
            tvDownload.setBackgroundResource(R.drawable.shape_blue_btn);
        }else{
            tvDownload.setEnabled(false);
            tvDownload.setBackgroundResource(R.drawable.shape_light_gray_btn);
        }

        if (!TextUtils.isEmpty(sample_FILE)){
            tvCheck.setEnabled(true);
            tvCheck.setBackgroundResource(R.drawable.shape_blue_btn);
        }else{
            tvCheck.setEnabled(false);
            tvCheck.setBackgroundResource(R.drawable.shape_light_gray_btn);
        }



    }
}
