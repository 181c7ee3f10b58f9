/*
 * Shows a grid of photo paths for editing, where an empty path stands for the "add photo" slot.
 * getView uses the usual recycled-view holder and loads real paths through GlideUtils with a gray
 * placeholder. Deletions are not handled here: onClick hands a position to the ISharePhotoDel
 * callback set through delPhoto(ISharePhotoDel).
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.GlideUtils;

public class EditPhotoListAdapter extends BaseArrayListAdapter<String> implements View.OnClickListener
{
    /**
     * Upper limit on list entries, counting the empty "add" slot; it is read only when an
     * empty-path row binds.
     */
    int maxNum = 0;
    public boolean isEdit = true;

    public EditPhotoListAdapter(Activity activity, int maxNum)
    {
        super(activity);
        this.maxNum = maxNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_edit_photo, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.ivPhoto);
            viewHolder.imgAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String path = mList.get(position);
        // An empty or null path is the add slot. Example with maxNum 9: eight photos plus the
        // empty slot make size 9, so 9 >= 9 hides the add icon. Seven photos plus the slot make 8,
        // so it stays visible.
        if (TextUtils.isEmpty(path))
        {
            if (mList.size() >= maxNum)
            {
                viewHolder.imgAdd.setVisibility(View.GONE);
            } else
            {
                viewHolder.imgAdd.setVisibility(View.VISIBLE);
            }
            viewHolder.img.setVisibility(View.GONE);
        } else
        {
            viewHolder.img.setVisibility(View.VISIBLE);
            viewHolder.imgAdd.setVisibility(View.GONE);
			GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),path,R.drawable.shape_default_bg_gray,viewHolder.img);
        }

        return convertView;
    }

    @Override
    public void onClick(View v)
    {
		// Expects the clicked view's tag to be a boxed Integer holding the row position; any other
		// tag type throws on the cast.
		int position = (int) v.getTag();
		// With no callback registered, the click is ignored.
		if(api != null){
			api.delPhoto(position);
		}

    }

    static class ViewHolder
    {
        ImageView img;
        ImageView imgAdd;
    }

	public interface ISharePhotoDel{
		public void delPhoto(int position);
	}

	ISharePhotoDel api;

	/**
	 * Stores the callback onClick forwards to; a later call replaces the earlier one.
	 */
	public void delPhoto(ISharePhotoDel api){
		this.api = api;
	}
}
