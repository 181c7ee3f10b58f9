/*
 * Fills each grid cell of a city service group with a name and an icon, and routes taps. Icons
 * load from imageRootPath joined with the item's pic1 value, except for the entry named with the
 * tx144_text string, which gets a fixed icon. Tapping that entry passes the full list kept from
 * the constructor to setList and redraws; tapping any other entry records a statistics event with
 * the item id and opens its target through ActivityUtil.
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
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.GlideUtils;

import java.util.ArrayList;

public class CityServiceChildAdapter extends BaseArrayListAdapter<CityServicChild> {
    String imageRootPath;
    public CityServiceChildAdapter(Activity activity,ArrayList<CityServicChild> list,String imageRootPath){
        super(activity);
        this.imageRootPath=imageRootPath;
        // This runs after the field initializer below sets list to null, because instance
        // initializers run right after super, so the list passed in is the one kept.
        this.list = list;
    }

    /**
     * Full child list, handed back to setList when the tx144_text entry is tapped.
     */
    ArrayList<CityServicChild> list =null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityServicChild item = mList.get(position);
        ViewHolder holder = null;
        // Views are inflated only for a new cell; a recycled cell reuses the holder stored in its
        // tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_service_child,
                    null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.llay= (LinearLayout) convertView.findViewById(R.id.llay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = item.getName();
        holder.tv.setText(title);
        // Matching is by displayed name: any entry whose name equals the tx144_text string gets
        // the gengduo icon instead of a network image.
        if (mContext.getString(R.string.tx144_text).equals(title)) {
            holder.iv.setImageResource(R.mipmap.gengduo);

        }else{
            String path = imageRootPath+item.getPic1();
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),path, R.drawable.shape_default_bg_gray,holder.iv);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at tap time, using the position captured for this
                // bind.
                CityServicChild item1 = mList.get(position);
                String title = item1.getName();

                if (mContext.getString(R.string.tx144_text).equals(title)) {
                    setList(list);
                    notifyDataSetChanged();
                }else{
                    int type = item1.getType();
                    String url =item1.getUrl();
                    int ischeck =item1.getIscheck();
                    int isverify =item1.getIsverify();
                    String param_key =item1.getParam_key();
                    String name =item1.getName();
                    int isAppUrl =item1.getIsAppUrl();
                    BaseApplication.getInstance().addStatisticsInfo("f_servicetwo",item1.getId());
                    // The item's type, url, check and verify flags, param key, name and app-url
                    // flag are passed on unchanged.
                    ActivityUtil.getInstance().checkUserIntentTo(mContext, type, url, ischeck, isverify, param_key, name, isAppUrl);

                }
            }
        });


        return convertView;
    }
    final static class ViewHolder {
        TextView tv;
        ImageView iv;
        LinearLayout llay;
    }
}
