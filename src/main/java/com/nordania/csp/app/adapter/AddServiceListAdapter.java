/*
 * Binds each complete-info result to a selectable row. convert loads the picture from the stored
 * root path plus the item's relative path, fills in the title and description, and marks the row
 * selected unless the item's num is "0". Callers set the root path with setImageRootPath before
 * rows are bound, because every picture URL is built from it.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.utils.GlideUtils;

public class AddServiceListAdapter extends BaseQuickAdapter<CompleteInfoResult,BaseViewHolder> {

    String imageRootPath = null;

    public AddServiceListAdapter() {
        super(R.layout.item_complete_info_result);
    }
    public void setImageRootPath(String path) {
        this.imageRootPath = path;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteInfoResult result) {
        LinearLayout llayInfoResult = helper.getView(R.id.llayInfoResult);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ImageView ivPic = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvDes = helper.getView(R.id.tvDes);

        // This is plain concatenation with no separator added. A root ending in a slash plus
        // img/1.png gives the root followed directly by img/1.png.
        String pic= imageRootPath+result.getPic();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),pic,R.drawable.shape_default_bg_gray,ivPic);
        tvTitle.setText(result.getTitle());
        tvDes.setText(result.getDescribe());
        // Only the exact string "0" counts as unselected. Any other value, such as "2" or null,
        // shows the tick and selects the layout. Both views are set in each branch because rows
        // are recycled.
        if ("0".equals(result.getNum())){
            ivSelect.setVisibility(View.GONE);
            llayInfoResult.setSelected(false);
        }else{
            ivSelect.setVisibility(View.VISIBLE);
            llayInfoResult.setSelected(true);
        }

    }
}
