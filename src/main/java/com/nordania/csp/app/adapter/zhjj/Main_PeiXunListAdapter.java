/*
 * Binds HuiYi records into item_peixun rows of a BaseArrayListAdapter list, showing title, start
 * and end times, address, category name and picture. Two string flags control visibility: way "0"
 * hides the rlay1 block, and status "0" shows the ivStatus badge. Rows are recycled through a
 * tagged ViewHolder, and every bind sets both visibilities, so a recycled row never keeps the
 * state of its previous item. PeiXunListAdapter binds the same layout the same way for a
 * BaseQuickAdapter list.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhjj.HuiYi;
import com.nordania.csp.app.utils.GlideUtils;

public class Main_PeiXunListAdapter extends BaseArrayListAdapter<HuiYi> {
    public Main_PeiXunListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_peixun, null);
            holder.ivStatus = convertView.findViewById(R.id.ivStatus);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvTime2 = convertView.findViewById(R.id.tvTime2);
            holder.tvAddress = convertView.findViewById(R.id.tvAddress);
            holder.tvType = convertView.findViewById(R.id.tvType);
            holder.rlay1 = convertView.findViewById(R.id.rlay1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HuiYi entity = mList.get(position);
        String way = entity.getWay();
        String status = entity.getStatus();
        // Writing "0".equals(way) sends a null way to the else branch, so a null way leaves rlay1
        // visible.
        if ("0".equals(way)) {
            holder.rlay1.setVisibility(View.GONE);
        } else {
            holder.rlay1.setVisibility(View.VISIBLE);
        }
        // A null or non-"0" status hides the badge. For example, status "1" gives GONE.
        if ("0".equals(status)) {
            holder.ivStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(entity.getTitle());
        holder.tvTime.setText(entity.getMeetingtime());
        holder.tvTime2.setText(entity.getEndtime());
        holder.tvAddress.setText(entity.getAddress());
        holder.tvType.setText(entity.getClassifyname());
        String path = entity.getPic();
        // The picture path goes to Glide without an emptiness check, and the gray shape serves as
        // the placeholder.
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), path, R.drawable.shape_default_bg_gray, holder.iv);
        return convertView;
    }


    static class ViewHolder {
        ImageView ivStatus, iv;
        TextView tvTitle, tvTime, tvTime2,tvAddress, tvType;
        RelativeLayout rlay1;

    }


}
