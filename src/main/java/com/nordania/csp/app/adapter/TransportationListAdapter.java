/*
 * Shows traffic entries with an image, a name, a direction, a line giving the speed index and
 * speed, and a colored status badge. The status text from getTbcase chooses one of five badge
 * backgrounds by exact string match. imageRootPath is set by the caller and put in front of each
 * item's pic.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Transportation;
import com.nordania.csp.app.utils.GlideUtils;

public class TransportationListAdapter extends BaseQuickAdapter<Transportation, BaseViewHolder> {

    String imageRootPath;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    public TransportationListAdapter() {
        super(R.layout.item_transportation);
    }

    @Override
    protected void convert(BaseViewHolder helper, Transportation item) {
        ImageView iv = helper.getView(R.id.tvIv);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvFang = helper.getView(R.id.tvFang);
        TextView tvTitle2 = helper.getView(R.id.tvTitle2);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        String imagePath = imageRootPath + item.getPic();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), imagePath, R.drawable.shape_default_bg_gray, iv);
        tvTitle.setText(item.getName());
        tvFang.setText(item.getDirection());
        // The line reads: the first resource label, the index, two spaces, the second resource
        // label, then the speed. With index 3 and speed 40, the numbers appear as "3" and "40".
        tvTitle2.setText(mContext.getString(R.string.tx157_text) + item.getSpeedindex() + "  " + mContext.getString(R.string.tx158_text) + item.getSpeed());
        // A status that matches none of the five strings leaves bg at 0. setBackgroundResource(0)
        // removes the background, so the badge shows only its text.
        int bg = 0;
        // Putting the constant first means a null status falls through every branch instead of
        // throwing.
        if ("缓行".equals(item.getTbcase())) {
            bg = R.drawable.shape_tran_status1;
        } else if ("畅通".equals(item.getTbcase())) {
            bg = R.drawable.shape_tran_status2;
        } else if ("基本畅通".equals(item.getTbcase())) {
            bg = R.drawable.shape_tran_status3;
        } else if ("较拥堵".equals(item.getTbcase())) {
            bg = R.drawable.shape_tran_status4;
        } else if ("拥堵".equals(item.getTbcase())) {
            bg = R.drawable.shape_tran_status5;
        }
        tvStatus.setText(item.getTbcase());
        tvStatus.setBackgroundResource(bg);
    }
}
