/*
 * Shows enterprise service entries as icon-and-name rows and routes a tap to the service. The icon
 * URL is the configured site address followed by the item's picture path. On a tap, a statistics
 * record for the entry is added first. Then the entry's type, URL, check and verify flags,
 * parameter key, name and app-URL flag are handed to the navigation helper.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.bean.CityServicChild;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.GlideUtils;

public class QYServiceAdapter extends BaseArrayListAdapter<CityServicChild> {
    public QYServiceAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityServicChild item = mList.get(position);
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_city_service_child_qy,null);
            holder.tv=convertView.findViewById(R.id.tv);
            holder.iv=convertView.findViewById(R.id.iv);
            holder.llay=convertView.findViewById(R.id.llay);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        String name = item.getName();
        holder.tv.setText(name);

        // This is plain concatenation with no separator inserted, so site address S and picture
        // path P become SP.
        String url= MyConfig.getWebSite()+item.getPic1();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),url,R.drawable.shape_default_bg_gray,holder.iv);
        // A new listener is set on every bind and reads the item by position at click time, so a
        // recycled row acts on its current entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityServicChild cityServicChild = mList.get(position);
                int type=cityServicChild.getType();
                String url=cityServicChild.getUrl();
                int ischeck = cityServicChild.getIscheck();
                int isverify = cityServicChild.getIsverify();
                String param_key = cityServicChild.getParam_key();
                String  name=cityServicChild.getName();
                int isAppUrl= cityServicChild.getIsAppUrl();
                // The record is added under a fixed key with the entry's id before navigation is
                // attempted, so each tap is counted ahead of the helper call.
                BaseApplication.getInstance().addStatisticsInfo("f_servicetwo",cityServicChild.getId());
                ActivityUtil.getInstance().checkUserIntentTo(mContext,type,url,ischeck,isverify,param_key,name,isAppUrl);
            }
        });
        return convertView;
    }

    final static class ViewHolder{
        ImageView iv;
        TextView tv;
        LinearLayout llay;

    }

}
