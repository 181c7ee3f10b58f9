/*
 * Binds recommended items to image cells, loading the root path plus each item's pic1 through
 * GlideUtils with a gray placeholder. setImageRootPath has to run before rows bind, because the
 * prefix is read on every bind.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.RecommendItem;
import com.nordania.csp.app.utils.GlideUtils;

public class HomeNewItemAdapter extends BaseQuickAdapter<RecommendItem,BaseViewHolder> {

    /**
     * No initial value, so it is null until set; Java string concatenation would then put the text
     * "null" in front of pic1.
     */
    String imageRootPath;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }


    public HomeNewItemAdapter() {
        super(R.layout.item_home_new_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendItem item)
    {

        ImageView iv = helper.getView(R.id.iv);
        String path = imageRootPath + item.getPic1();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), path, R.drawable.shape_default_bg_gray, iv);

    }
}
