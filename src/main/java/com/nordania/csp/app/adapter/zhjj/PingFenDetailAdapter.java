/*
 * Renders each deduction option of a scoring group as one grid cell, coloured by its check flag.
 * It reuses a cached view holder for recycled cells.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhjj.PingFen;

public class PingFenDetailAdapter extends BaseArrayListAdapter<PingFen.Detail> {


    static class ViewHolder {
        TextView tvName;
    }

    public PingFenDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and its TextView cached in the tag only when no recycled view is
        // given; a recycled view reuses the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_pingfen_detail, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PingFen.Detail item = mList.get(position);


        // Checked options get blue text and the checked background; unchecked ones get dark grey
        // text and the plain background, so both branches fully reset a recycled cell.
        if (item.isCheck()){
            holder.tvName.setTextColor(Color.parseColor("#0080ff"));
            holder.tvName.setBackgroundResource(R.drawable.shape_pingfen_detail_check);
        }else {
            holder.tvName.setTextColor(Color.parseColor("#252525"));
            holder.tvName.setBackgroundResource(R.drawable.shape_pingfen_detail_uncheck);

        }

        // An empty title shows the fixed "无此项检查" label, which is how the trailing blank "none"
        // entry added by PingFenAdapter appears.
        holder.tvName.setText(TextUtils.isEmpty(item.getTitle()) ? "无此项检查" : item.getTitle());

        return convertView;
    }
}
