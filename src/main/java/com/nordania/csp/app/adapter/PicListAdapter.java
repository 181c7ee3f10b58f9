/*
 * Shows a report's attachment images as a plain list adapter with one image per attachment,
 * reusing recycled row views through a holder stored in the view tag.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.BLProgress;
import com.nordania.csp.app.utils.GlideUtils;

/**
 * 爆料图片列表
 */

public class PicListAdapter extends BaseArrayListAdapter<BLProgress.Fj> {
    public PicListAdapter(Activity context) {
        super(context);
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the tag-stored holder lets
        // later calls skip the view lookup.
        if (view == null) {
            holder = new ViewHolder();
            view = mContext.getLayoutInflater().inflate(R.layout.item_baoliao_photo_status, null);
            holder.img = view.findViewById(R.id.ivPhoto);
            // Visibility is turned on once at inflation; recycled rows keep it because nothing
            // here hides the image.
            holder.img.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String fileUrl = mList.get(position).getFileUrl();
        // An empty or null URL sets the placeholder directly, so a recycled row does not keep the
        // previous attachment's image.
        if(!TextUtils.isEmpty(fileUrl)){
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),fileUrl, R.drawable.shape_default_bg_gray,holder.img);
        } else {
            holder.img.setImageResource(R.drawable.shape_default_bg_gray);
        }
        return view;
    }


    static class ViewHolder {
        ImageView img;
    }
}
