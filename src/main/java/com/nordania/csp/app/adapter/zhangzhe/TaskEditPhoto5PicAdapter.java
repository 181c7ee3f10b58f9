/*
 * Grid adapter over a list of picture paths. An empty entry marks an add slot, and a non-empty one
 * is a picture loaded through GlideUtils. Row views are reused through a ViewHolder stored as the
 * view's tag. Each delete button carries its row position in its tag, and taps on it go to an
 * IPhotoDel registered with delPhoto. isEdit and maxNum decide whether the add and delete buttons
 * appear.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.utils.GlideUtils;

/**
 *用餐记录-评论
 */

public class TaskEditPhoto5PicAdapter extends BaseArrayListAdapter<String> implements View.OnClickListener {

    /**
     * The list size, including the empty entry, must be below this value for the add button to
     * show.
     */
    int maxNum = 0;
    public boolean isEdit = true;//是否可编辑

    public TaskEditPhoto5PicAdapter(Activity activity,int maxNum) {
        super(activity);
        this.maxNum = maxNum;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder hold;

        if(convertView==null){
            hold=new ViewHolder();
            // This is the first use of this row view, so it is inflated and its three image views
            // are cached in a holder kept as the tag.
            convertView=mContext.getLayoutInflater().inflate(R.layout.item_comment_edit_photo, null);
            hold.img = (ImageView) convertView.findViewById(R.id.ivPhoto);
            hold.imgAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
            hold.imgDel = (ImageView) convertView.findViewById(R.id.ivDel);
            convertView.setTag(hold);
        }else{
            hold=(ViewHolder) convertView.getTag();
        }

        String path = mList.get(position);
        // An empty path is the add slot. With maxNum 5, four photos plus the empty entry make a
        // size of 5, so the add button hides; three photos plus the empty entry make 4, so it
        // shows.
        if(TextUtils.isEmpty(path)){
            if(mList.size()<maxNum&&isEdit){
                //小于当前最大数显示加号
                hold.imgAdd.setVisibility(View.VISIBLE);
            }else{
                hold.imgAdd.setVisibility(View.GONE);
            }
            hold.img.setVisibility(View.GONE);
            hold.imgDel.setVisibility(View.GONE);
        }else{
            hold.img.setVisibility(View.VISIBLE);
            hold.imgAdd.setVisibility(View.GONE);
            if (isEdit){
                hold.imgDel.setVisibility(View.VISIBLE);
            }else{
                hold.imgDel.setVisibility(View.GONE);
            }
            GlideUtils.getGlideUtils().loadGlide(
                    mContext.getApplicationContext(),
                    path,
                    R.drawable.shape_default_bg_gray,
                    hold.img
            );
        }
        //每一条的“删除按钮”对应记录
        hold.imgDel.setTag(position);
        // The listener is set even while the button is hidden. The tag is refreshed on every bind,
        // so a reused view reports its current position.
        hold.imgDel.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Reads back the position stored when the row was bound; if no listener is registered, the
        // tap is ignored.
        int pos=(Integer) v.getTag();
        if (api != null) {
            api.delPhoto(pos);
        }
    }
    static class ViewHolder{
        ImageView img;
        ImageView imgAdd;
        ImageView imgDel;
    }

    public interface IPhotoDel {
        public void delPhoto(int pos);
    }

    IPhotoDel api;

    /**
     * Only stores the callback that onClick invokes; it does not delete anything itself.
     */
    public void delPhoto(IPhotoDel api) {
        this.api = api;
    }
}
