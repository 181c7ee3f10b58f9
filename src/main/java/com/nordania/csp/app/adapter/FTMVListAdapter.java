/*
 * Binds image-and-title entries into a list: each row loads its PIC through GlideUtils with a gray
 * placeholder and shows its TITLE. Views are recycled through a tag-stored holder, so the layout
 * is inflated only for new rows.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.FNewIndex;
import com.nordania.csp.app.utils.GlideUtils;

public class FTMVListAdapter extends BaseArrayListAdapter<FNewIndex.ImageFutian>
{
	public FTMVListAdapter(Activity activity)
	{
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_ft_mv_list, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.ivHead);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tvHead);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every bind reloads the image and rewrites the title, so a recycled row never keeps the
		// previous entry's picture or text.
		FNewIndex.ImageFutian bean = mList.get(position);
		String pic = bean.getPIC();
		GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),pic,R.drawable.shape_default_bg_gray,viewHolder.iv);
		String TITLE = bean.getTITLE();
		viewHolder.tv.setText(TITLE);
		return convertView;
	}

	static class ViewHolder
	{
		ImageView iv;
		TextView tv;
	}
}
