/*
 * Grid of image paths in which an empty path marks the slot for adding a photo. getView chooses
 * between the add button, the loaded photo and the delete badge using the path, the list size
 * compared with maxNum, and isEdit. A tap on the delete badge reaches this adapter's onClick,
 * which reads the row position from the badge's tag and passes it to the IPhotoDel set through
 * delPhoto. The adapter itself never removes anything from the list.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.utils.GlideUtils;

public class EditPhotoAdapter extends BaseArrayListAdapter<String> implements View.OnClickListener {
    /**
     * maxnum is compared with the whole list size, empty slot included. With maxNum 3 and the list
     * ["a","b",""], the size is 3, so the add button stays hidden.
     */
    public EditPhotoAdapter(Activity activity, int maxnum) {
        super(activity);
        this.maxNum = maxnum;
    }

    int maxNum = 0;
    IPhotoDel api;

    public void delPhoto(IPhotoDel api) {
        this.api = api;
    }

    public interface IPhotoDel {
        void delPhoto(int pos);
    }

    /**
     * When false, the add button and the delete badge are both hidden and only the photos show.
     */
    public boolean isEdit = true;

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_zhjj_edit_photo, null);
            holder.img = convertView.findViewById(R.id.ivPhoto);
            holder.imgAdd = convertView.findViewById(R.id.ivAdd);
            holder.imgDel = convertView.findViewById(R.id.ivDel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first position gets a different add icon from every other position.
        if (position == 0) {
            holder.imgAdd.setImageResource(R.mipmap.tzfk_zxj);
        } else {
            holder.imgAdd.setImageResource(R.mipmap.tzfk_tj);
        }
        String path = mList.get(position);
        if (TextUtils.isEmpty(path)) {
            if (mList.size() < maxNum && isEdit)
                holder.imgAdd.setVisibility(View.VISIBLE);
            else
                holder.imgAdd.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.imgDel.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.GONE);
            if (isEdit)
                holder.imgDel.setVisibility(View.VISIBLE);
            else
                holder.imgDel.setVisibility(View.GONE);
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), path, R.drawable.shape_default_bg_gray, holder.img);
        }
        // The tag is rewritten on every bind because a recycled row still carries the position of
        // the item it showed before.
        holder.imgDel.setTag(position);
        holder.imgDel.setOnClickListener(this);
        return convertView;
    }

    static class ViewHolder {
        ImageView img, imgAdd, imgDel;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored in getView.
        int pos = (Integer) v.getTag();
        if (api != null)
            api.delPhoto(pos);
    }
}
