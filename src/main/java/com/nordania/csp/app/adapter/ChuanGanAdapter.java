/*
 * Lists sensors with a picture, name, address, creation date and a status badge. The badge
 * background depends on whether the status is 正常.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ChuanGan;
import com.nordania.csp.app.utils.GlideUtils;

public class ChuanGanAdapter extends BaseQuickAdapter<ChuanGan,BaseViewHolder> {

    public ChuanGanAdapter() {
        super(R.layout.item_chuan_gan);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuanGan item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvAds = helper.getView(R.id.tvAds);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvStatus = helper.getView(R.id.tvStatus);

        String pic = item.getPIC();
        // INVISIBLE, unlike GONE, keeps the image's space, so rows without a picture stay aligned
        // with rows that have one.
        if (!TextUtils.isEmpty(pic)){
            iv.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlideAutoWidth(mContext.getApplicationContext(),pic,R.drawable.shape_default_bg_gray,iv);
        }else{
            iv.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(item.getNAME());
        tvAds.setText(item.getADDR());
        tvTime.setText(item.getCREATEDATE());
        String status = item.getSTATUS();
        tvStatus.setText(status);
        // Only the exact string 正常 gets the first badge shape. Any other status, including null,
        // gets the second, while the text shown is the status as given.
        if("正常".equals(status)){
            tvStatus.setBackgroundResource(R.drawable.shape_chuangan_status1);
        } else{
            tvStatus.setBackgroundResource(R.drawable.shape_chuangan_status2);
        }


    }
}
