/*
 * Shows business categories as groups. Each row holds the group name and a nested list whose own
 * adapter binds that group's items. The nested adapter is rebuilt on every bind, so a recycled row
 * always lists the items of the group it now shows.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.app.bean.QYBanShi;
import com.nordania.csp.app.customview.MyListView;

import java.util.ArrayList;

public class QYBanShiAdapter extends BaseArrayListAdapter<QYBanShi> {
    public QYBanShiAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QYBanShi banShi = mList.get(position);

        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_qy_banshi,null);
            holder.tvType=convertView.findViewById(R.id.tvType);
            holder.lvChild=convertView.findViewById(R.id.lvChild);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
         String name = banShi.getName();
        ArrayList<FBusinessItem> items = banShi.getItems();
        // A fresh child adapter per bind keeps a previous group's items out of a recycled row. The
        // group's list is assigned directly, so the child list reads the same list object the
        // group holds.
        QYBanShiChildAdapter adapter = new QYBanShiChildAdapter(mContext);
        adapter.mList = items;
        holder.lvChild.setAdapter(adapter);


        holder.tvType.setText(name);
        return convertView;
    }



    final static class ViewHolder{
        TextView tvType;
        MyListView lvChild;
    }
}
