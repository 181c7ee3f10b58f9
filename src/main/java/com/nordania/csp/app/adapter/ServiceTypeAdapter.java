/*
 * Binds ServiceType items into list rows that show an image and a name, and highlights the one row
 * whose adapter position equals selectIndex. The caller sets imageRootPath, which is put in front
 * of each item's pic to form the image address. The caller also sets selectIndex. setSelectIndex
 * does not redraw anything, so the list must be refreshed before the new highlight appears.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ServiceType;
import com.nordania.csp.app.utils.GlideUtils;

public class ServiceTypeAdapter extends BaseQuickAdapter<ServiceType, BaseViewHolder> {
    public ServiceTypeAdapter() {
        super(R.layout.item_service_type);
    }

    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until a
     * caller changes it.
     */
    int selectIndex = 0;

    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    String imageRootPath;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceType item) {
        ImageView ivFlag = helper.getView(R.id.ivFlag);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        LinearLayout llay = helper.getView(R.id.llay);
        String pic = item.getPic();
        // Plain string joining: root "img/" and pic "a.png" give "img/a.png".
        String imagePath = imageRootPath + pic;
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), imagePath, R.drawable.shape_default_bg_gray, iv);
        tv.setText(item.getName());
        // The check uses the holder's live adapter position, so only one row matches. Both
        // branches set the text color, the flag visibility and the selected state, so a recycled
        // row never keeps a highlight from the item it showed before.
        if (selectIndex == helper.getAdapterPosition()) {
            tv.setTextColor(Color.parseColor("#0064c8"));
            ivFlag.setVisibility(View.VISIBLE);
            llay.setSelected(true);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            ivFlag.setVisibility(View.INVISIBLE);
            llay.setSelected(false);
        }
    }
}
