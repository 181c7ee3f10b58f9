/*
 * Renders Test items with a head image and a product name. It registers the bt button in each row
 * as a child click target, so taps on that button go to the child-click listener the caller sets
 * on this adapter.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Test;
import com.nordania.csp.app.utils.GlideUtils;

public class TestAdapter extends BaseQuickAdapter<Test, BaseViewHolder> {
    public TestAdapter() {
        super(R.layout.item_test);
    }

    @Override
    protected void convert(BaseViewHolder helper, Test item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        helper.addOnClickListener(R.id.bt);
        String pic = item.getHeadImage();
        // Unlike the adapters that use a root prefix, this one passes the head image value to the
        // loader as it is.
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), pic, R.drawable.shape_default_bg_gray, iv);
        tv.setText(item.getProductName());
    }
}
