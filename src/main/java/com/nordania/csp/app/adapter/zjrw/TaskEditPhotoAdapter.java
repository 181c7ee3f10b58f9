/*
 * Binds photo URL strings to item views: a non-empty string shows the loaded photo plus, in edit
 * mode, a delete button, while an empty string is an add slot. Delete taps reach the IPhotoDel
 * callback set through delPhoto, carrying the item's position.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.utils.GlideUtils;

public class TaskEditPhotoAdapter extends BaseArrayListAdapter<String> implements View.OnClickListener {
    /**
     * Null until delPhoto(IPhotoDel) is called, and until then delete taps do nothing.
     */
    IPhotoDel api;
    int maxNum = 0;

    /**
     * getView reads this each time, so a change shows on the next bind; false hides both the add
     * and delete buttons.
     */
    public boolean isEdit = true;

    public TaskEditPhotoAdapter(Activity act, int maxNum) {
        super(act);
        this.maxNum = maxNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder helper;
        if (convertView == null) {
            helper = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_task_edit_photo, null);
            helper.img =  convertView.findViewById(R.id.ivPhoto);
            helper.imgAdd =  convertView.findViewById(R.id.ivAdd);
            helper.imgDel = convertView.findViewById(R.id.ivDel);
            convertView.setTag(helper);
        } else {
            helper = (ViewHolder) convertView.getTag();
        }
        String urlStr = mList.get(position);
        // The size check counts the empty placeholder itself. With maxNum 3, [url, ""] has size 2
        // and shows add, while [url, url, ""] has size 3 and hides it.
        if (TextUtils.isEmpty(urlStr)) {
            if(mList.size() < maxNum && isEdit){
                helper.imgAdd.setVisibility(View.VISIBLE);
            }else{
                helper.imgAdd.setVisibility(View.GONE);
            }
            helper.img.setVisibility(View.GONE);
            helper.imgDel.setVisibility(View.GONE);
        } else {
            helper.img.setVisibility(View.VISIBLE);
            helper.imgAdd.setVisibility(View.GONE);
            if (isEdit) {
                helper.imgDel.setVisibility(View.VISIBLE);
            } else {
                helper.imgDel.setVisibility(View.GONE);
            }
            GlideUtils.getGlideUtils().loadGlide(
                    mContext.getApplicationContext(),urlStr, R.drawable.shape_default_bg_gray, helper.img);
        }
        // Re-tagged on every bind because recycled views change position; onClick reads this tag
        // back as the index it reports.
        helper.imgDel.setTag(position);
        helper.imgDel.setOnClickListener(this);
        return convertView;
    }

    static class ViewHolder{
        ImageView img,imgDel,imgAdd;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        if(api != null) api.delPhoto(pos);
    }

    public interface IPhotoDel{
        void delPhoto(int pos);
    }
    public void delPhoto(IPhotoDel api){
        this.api = api;
    }
}
