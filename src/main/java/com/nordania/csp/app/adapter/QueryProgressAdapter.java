/*
 * Shows progress records with an image, user name, creation time and status text. The image URL is
 * built by putting the root path given through setImageRootPath in front of each item's picture
 * path.
 */
package com.nordania.csp.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ProgressBean;
import com.nordania.csp.app.utils.GlideUtils;

/**
 * 查询进度适配器
 */
public class QueryProgressAdapter extends BaseQuickAdapter<ProgressBean,BaseViewHolder>{

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    /**
     * This is read on every bind, so the root path in effect when a row is bound is the one used;
     * a null value becomes the text "null" in the concatenation.
     */
    String imageRootPath=null;
    public QueryProgressAdapter() {
        super(R.layout.item_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressBean item) {
        ImageView iv=helper.getView(R.id.iv);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvTime=helper.getView(R.id.tvTime);
        TextView tvStatus=helper.getView(R.id.tvStatus);
        String picUrl= imageRootPath+item.getRcpic();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),picUrl,R.drawable.shape_default_bg_gray,iv);
        tvTitle.setText(item.getUname());
        tvTime.setText(item.getCreatetime());
        tvStatus.setText(item.getStatus());
    }
}
