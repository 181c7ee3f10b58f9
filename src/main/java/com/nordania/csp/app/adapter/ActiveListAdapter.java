/*
 * Binds each activity entry to a row of the item_activie layout. convert fills in the title,
 * street, address and a start-to-end time span. The picture is loaded through GlideUtils only when
 * the entry has one; otherwise the image view is removed from the row.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.ActiveType;
import com.nordania.csp.app.utils.GlideUtils;

public class ActiveListAdapter extends BaseQuickAdapter<ActiveType.Active, BaseViewHolder> {

    String imageRootPath = null;

    public ActiveListAdapter() {
        super(R.layout.item_activie);
    }

    public void setImageRootPath(String path){
        this.imageRootPath = path;
    }
    @Override
    protected void convert(BaseViewHolder helper, ActiveType.Active active) {

        ImageView iv1 = helper.getView(R.id.iv);

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvStreet = helper.getView(R.id.tvStreet);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvAddress = helper.getView(R.id.tvAddress);


        tvTitle.setText(active.getTitle());
        tvStreet.setText(active.getStreet());
        // The two times are joined with a hyphen, so a start of 09:00 and an end of 11:00 read as
        // 09:00-11:00.
        tvTime.setText(active.getStart_time() + "-" + active.getEnd_time());
        tvAddress.setText(active.getAddress());




        String  pic = active.getPic();
        // TextUtils.isEmpty counts both null and "" as empty, and either one hides the image with
        // GONE so it takes no space. Both branches set the visibility because recycled rows keep
        // the state of the item they showed before.
        if (!TextUtils.isEmpty(pic)){
            iv1.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlideCutHeight(mContext.getApplicationContext(),pic,R.drawable.shape_default_bg_gray,iv1);
        }else{
            iv1.setVisibility(View.GONE);
        }


    }
}
