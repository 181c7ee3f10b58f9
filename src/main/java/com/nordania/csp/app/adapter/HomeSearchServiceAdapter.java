/*
 * Shows each HomeSearchService as one row with its name and a divider under every row except the
 * last. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.HomeSearchService;

/**
 *  应用中心搜索结果  下级结构Adapter
 */
public class HomeSearchServiceAdapter extends BaseArrayListAdapter<HomeSearchService> {

    public HomeSearchServiceAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeSearchService app = mList.get(position);

        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_service, null);
            vh.tvServiceName = convertView.findViewById(R.id.tvServiceName);
            vh.lineView = convertView.findViewById(R.id.lineView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvServiceName.setText(app.getName());
        // Both branches set the divider because a recycled row may come from another position.
        // With three items, positions 0 and 1 show the line and position 2 hides it. INVISIBLE
        // keeps the line's space, so the last row keeps the same height.
        if(position!=mList.size()-1){//不是最后一条显示分割线
            vh.lineView.setVisibility(View.VISIBLE);
        }else{
            vh.lineView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView tvServiceName;
        View lineView;
    }

}
