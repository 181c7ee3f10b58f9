/*
 * Renders home-page category entries as an icon loaded from the item's picture URL, with the
 * category name beneath or beside it as the layout sets.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.NewsType;
import com.nordania.csp.app.utils.GlideUtils;

/**
 * 首页分类适配器
 */
public class NewestNewTypeAdapter extends BaseQuickAdapter<NewsType, BaseViewHolder>{
    public NewestNewTypeAdapter() {
        super(R.layout.item_newest_new_type);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsType item) {
        ImageView iv=helper.getView(R.id.iv);
        TextView tv=helper.getView(R.id.tv);

        String pic = item.getPic();

        // The image is loaded with the application context rather than the activity, and the gray
        // shape drawable is passed as the placeholder.
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),pic,
                R.drawable.shape_default_bg_gray,iv);
        tv.setText(item.getName());

    }
}
