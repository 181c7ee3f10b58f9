/*
 * Binds service entries to image-only cells. Each image URL is built by prefixing the item's pic1
 * with a root path set by the caller. The item name becomes the image's content description, as
 * the cell has no visible text.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.FNewIndex;
import com.nordania.csp.app.utils.GlideUtils;

public class HomeFindFTAdapter extends BaseQuickAdapter<FNewIndex.ServiceBean, BaseViewHolder> {

    /**
     * Starts empty, so without a setImageRootPath call pic1 is used as the full address.
     */
    String imageRootPath = "";

    /**
     * 给数据源设置一个图片的前缀
     * @param imageRootPath
     */
    public void setImageRootPath(String imageRootPath){
        this.imageRootPath = imageRootPath;
    }

    public HomeFindFTAdapter() {
        super(R.layout.item_home_find_ft);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FNewIndex.ServiceBean item) {

        ImageView iv = helper.getView(R.id.iv);
        iv.setContentDescription(item.getName());

        //图片地址,加上前缀
        String url = imageRootPath + item.getPic1();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), url, R.drawable.shape_default_bg_gray, iv);

    }

}
