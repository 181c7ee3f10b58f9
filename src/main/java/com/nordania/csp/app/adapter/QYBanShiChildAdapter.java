/*
 * Lists the business items inside one category group and opens the matching page when a row is
 * tapped. An item with an info URL goes through the navigation helper that checks the user.
 * Otherwise an item with an id opens the guide screen. An item with neither does nothing on tap.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.ZhiNanActivity;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.app.utils.ActivityUtil;

public class QYBanShiChildAdapter extends BaseArrayListAdapter<FBusinessItem> {
    public QYBanShiChildAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FBusinessItem item = mList.get(position);
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_qy_banshi_item,null);
            holder.tvName=convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        String title = item.getTitle();
        holder.tvName.setText(title);
        // The click listener is replaced on every bind because rows are recycled; it reads the
        // item from the list at click time, using the bound position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FBusinessItem fBusinessItem = mList.get(position);
                int gdzwfw = fBusinessItem.getGdzwfw();
                String id = fBusinessItem.getId();
                String infourl= fBusinessItem.getInfourl();
                if(!TextUtils.isEmpty(infourl)){
                    // The gdzwfw flag is passed as a string along with the id and title; every
                    // other argument is a fixed literal for this entry point.
                    ActivityUtil.getInstance().checkUserIntentTo(mContext,2,infourl,1,1,"","",0,"0",String.valueOf(gdzwfw),id,fBusinessItem.getTitle());
                }else{
                  if(!TextUtils.isEmpty(id)){
                      // This route also passes the item's business id, which the URL route above
                      // does not send.
                      ZhiNanActivity.startActivity(mContext,id, fBusinessItem.getTitle(),fBusinessItem.getBizid());
                  }
                }
            }
        });
        return convertView;
    }

    final static class ViewHolder{
        TextView tvName;

    }
}
