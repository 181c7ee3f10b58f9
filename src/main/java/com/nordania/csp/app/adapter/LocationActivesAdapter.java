/*
 * Binds each Facilitydetail.Active into a row with an image, name, info and a start-to-end time
 * span. The image URL joins a root path set by the caller with the item's pic value.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Facilitydetail;
import com.nordania.csp.app.utils.GlideUtils;

public class LocationActivesAdapter extends BaseQuickAdapter<Facilitydetail.Active, BaseViewHolder> {
    /**
     * Set through setImageRootPath before rows are bound. While it is null, the concatenation
     * yields a URL that begins with the text null.
     */
    String imageRootPath;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    public LocationActivesAdapter() {
        super(R.layout.item_location_actives);
    }

    @Override
    protected void convert(BaseViewHolder helper, Facilitydetail.Active item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvDes = helper.getView(R.id.tvDes);
        TextView tvTime = helper.getView(R.id.tvTime);

        // Plain concatenation with no separator added. A root of "img/" and a pic of "a.jpg" give
        // "img/a.jpg". The image loads with the application context and a grey placeholder.
        String url = imageRootPath + item.getPic();
        //加载图片
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), url, R.drawable.shape_default_bg_gray, iv);
        tvTitle.setText(item.getName());
        tvDes.setText(item.getInfo());
        // The start and end times are joined with a hyphen, so start A and end B show as "A-B".
        tvTime.setText(item.getStarttime() + "-" + item.getEndtime());
    }
}
