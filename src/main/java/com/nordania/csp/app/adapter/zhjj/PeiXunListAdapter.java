/*
 * BaseQuickAdapter version of Main_PeiXunListAdapter that binds HuiYi records into the same
 * item_peixun layout. convert looks up the views through the helper, then sets text for title,
 * start time, end time, address and category. The way and status flags drive the same two
 * visibility switches. The picture is loaded through GlideUtils with the application context taken
 * from the inherited mContext.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.HuiYi;
import com.nordania.csp.app.utils.GlideUtils;

public class PeiXunListAdapter extends BaseQuickAdapter<HuiYi, BaseViewHolder> {

    public PeiXunListAdapter() {
        super(R.layout.item_peixun);
    }


    @Override
    protected void convert(BaseViewHolder helper, HuiYi entity) {
        ImageView ivStatus = (ImageView) helper.getView( R.id.ivStatus);
        ImageView iv = (ImageView) helper.getView( R.id.iv);
        RelativeLayout rlay1 = (RelativeLayout) helper.getView( R.id.rlay1);

        TextView tvTitle = (TextView) helper.getView( R.id.tvTitle);
        TextView tvTime = (TextView) helper.getView( R.id.tvTime);
        TextView tvTime2 = (TextView) helper.getView( R.id.tvTime2);
        TextView tvAddress = (TextView) helper.getView( R.id.tvAddress);
        TextView tvType = (TextView) helper.getView( R.id.tvType);


        String way = entity.getWay();
        String status = entity.getStatus();
        // A way of "0" hides the rlay1 block. Any other value, including null, shows it, and both
        // branches are written so recycled holders are reset.
        if ("0".equals(way)) {
            rlay1.setVisibility(View.GONE);
        } else {
            rlay1.setVisibility(View.VISIBLE);
        }
        // Only status "0" shows ivStatus. For example, status "2" or null hides it.
        if ("0".equals(status)) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

        tvTitle.setText(entity.getTitle());
        tvTime.setText(entity.getMeetingtime());
        tvTime2.setText(entity.getEndtime());
        tvAddress.setText(entity.getAddress());
        tvType.setText(entity.getClassifyname());
        String path = entity.getPic();
        // The path is passed unchecked, with the gray shape as the placeholder drawable.
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), path, R.drawable.shape_default_bg_gray, iv);
    }


}
