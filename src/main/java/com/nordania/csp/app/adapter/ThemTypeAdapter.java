/*
 * Binds AllType entries into cells that show an image and a name. The image address is
 * imageRootPath followed by the item's pic, so the setter is meant to be called before items are
 * bound.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.AllType;
import com.nordania.csp.app.utils.GlideUtils;

public class ThemTypeAdapter extends BaseQuickAdapter<AllType, BaseViewHolder> {
    public ThemTypeAdapter() {
        super(R.layout.item_them_type);
    }

    String imageRootPath = null;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllType item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        String pic = item.getPic();
        // For example, root "img/" and pic "a.png" load "img/a.png". The application context is
        // passed to the loader instead of the adapter's context.
        String imagePath = imageRootPath + pic;
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), imagePath, R.drawable.shape_default_bg_gray, iv);
        tv.setText(item.getName());
    }
}
