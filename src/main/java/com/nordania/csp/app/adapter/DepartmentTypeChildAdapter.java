/*
 * Supplies grid cells for department sub-types, each showing the sub-type name and a vertical
 * divider line. A new cell inflates the layout and stores its views in a ViewHolder tag, while a
 * recycled cell reads them back. The text and divider visibility are then set again for the
 * current position.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.AllType;

public class DepartmentTypeChildAdapter extends BaseArrayListAdapter<AllType>{
    public DepartmentTypeChildAdapter(Activity activity){
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllType item = mList.get(position);
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_department_child_type,
                    null);
            holder.tv = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.lineVer = convertView.findViewById(R.id.lineVer);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(item.getName());
        // Even positions (0, 2, 4 …) show lineVer and odd ones hide it. Both branches set it, so a
        // recycled cell never keeps the previous setting.
        if(position%2==0){
            holder.lineVer.setVisibility(View.VISIBLE);
        }else{
            holder.lineVer.setVisibility(View.GONE);
        }

        return convertView;
    }
    final static class ViewHolder {
        TextView tv;
        View lineVer;

    }
}
