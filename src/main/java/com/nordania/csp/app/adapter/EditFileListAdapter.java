/*
 * Drives a grid of attached files in which each cell is either an add placeholder or a preview of
 * an image, voice or video file, with a delete button. Each cell's delete button carries its
 * position as a tag and has this adapter as its click listener. onClick reads the tag back and
 * passes it to the IFileDel callback registered through delFile, when one is set. isEdit and
 * imageRootPath are read at every bind, so changes to them apply on the next redraw.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.FileType;
import com.nordania.csp.app.utils.GlideUtils;

public class EditFileListAdapter extends BaseArrayListAdapter<FileType> implements View.OnClickListener {
    /**
     * Prefix joined to each image file's URL before loading.
     */
    public String imageRootPath = "";

    // 是否需要删除操作
    public boolean isEdit = true;

    public EditFileListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Receives the position of the cell whose delete button was tapped.
     */
    public interface IFileDel {
        void delFile(int position);
    }
    IFileDel api;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_edit_photo, null);
            holder.img = (ImageView) convertView.findViewById(R.id.ivPhoto);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
            holder.imgDel = (ImageView) convertView.findViewById(R.id.ivDel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgDel.setContentDescription(mContext.getString(R.string.tx147_text));
        FileType file = mList.get(position);
        String fileType = file.getFileType();
        String fileUrl = file.getFileUrl();
        // An empty URL marks the add placeholder: only the add icon shows, and the delete button
        // is INVISIBLE, so it still takes its space in the layout.
        if (TextUtils.isEmpty(fileUrl)) {
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.imgDel.setVisibility(View.INVISIBLE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.GONE);
            if (isEdit) {
                holder.imgDel.setVisibility(View.VISIBLE);
            } else {
                holder.imgDel.setVisibility(View.INVISIBLE);
            }
            // Spoken suffix holding the zero-based position and the count, e.g. the third of five
            // files gives ",2/5".
            String select ="," + (position) + "/"+mList.size();
            // Image files load from imageRootPath plus the URL and are described with their file
            // time. Voice and video files show fixed icons and take the position suffix.
            if ("image".equals(fileType)) {

                GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),imageRootPath + fileUrl, R.drawable.shape_default_bg_gray,holder.img);
                holder.img.setContentDescription(mContext.getString(R.string.tx148_text)+mList.get(position).getFiletime());
            } else if ("voice".equals(fileType)) {
                GlideUtils.getGlideUtils().loadGlide(mContext, R.mipmap.yuyin_icon,holder.img);
                holder.img.setContentDescription(mContext.getString(R.string.yy_text)+select);
            } else if ("video".equals(fileType)) {
                GlideUtils.getGlideUtils().loadGlide(mContext, R.mipmap.bofang_icon,holder.img);
                holder.img.setContentDescription(mContext.getString(R.string.tx150_text)+select);
            }
        }

        // The tag is reset on every bind, so a recycled cell reports its current position when
        // tapped.
        holder.imgDel.setTag(position);
        holder.imgDel.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (api != null) {
            api.delFile(position);
        }
    }
    public void delFile(IFileDel api){
        this.api = api;
    }

    static class ViewHolder {
        ImageView img, imgAdd, imgDel;
    }
}
