/*
 * Shows selectable tags as check boxes and writes each toggle straight back into the backing
 * FitMeMarkTagItem list. Rows are recycled, so the position is carried on the check box's tag, and
 * the listener is swapped around setChecked so restoring state does not count as a user change.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.FitMeMarkTagItem;

public class FitMeMarkTagAdapter extends BaseArrayListAdapter<FitMeMarkTagItem>
{
	public FitMeMarkTagAdapter(Activity activity)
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
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_fit_me_marktag, null);
			viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FitMeMarkTagItem item = mList.get(position);
		String  value = item.getValue();
		viewHolder.cb.setText(value+"");
		// The tag is refreshed on every bind, so the listener reads the row the box shows now, not
		// the one it was first created for.
		viewHolder.cb.setTag(position);
		// Removing the old listener first keeps setChecked from firing it, which would otherwise
		// copy this item's state onto whatever item the recycled box showed before.
		viewHolder.cb.setOnCheckedChangeListener(null);
		viewHolder.cb.setChecked(item.isCheck());
		viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int position = (int) buttonView.getTag();
				FitMeMarkTagItem fitMeMarkTagItem = mList.get(position);
				fitMeMarkTagItem.setCheck(isChecked);
			}
		});

		return convertView;
	}

	static class ViewHolder
	{
		CheckBox cb;
	}
}
