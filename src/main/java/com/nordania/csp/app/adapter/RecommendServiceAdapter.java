/*
 * Shows recommended services as icon-and-name cells. The icon URL joins the image path set through
 * setImgPath with each item's picture path, and rows reuse recycled views through a holder kept in
 * the view tag.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.RecommendItem;
import com.nordania.csp.app.utils.GlideUtils;

public class RecommendServiceAdapter extends BaseArrayListAdapter<RecommendItem> {

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * This is read at bind time with no separator added; a null value turns into the text "null"
     * in front of the picture path.
     */
    String imgPath=null;
    public RecommendServiceAdapter(Activity context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecommendItem item = mList.get(position);
        ViewHolder holder=null;
        // Inflation and view lookup happen only for new rows; recycled rows take their holder from
        // the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_recommend_service,null);
            holder.tv=convertView.findViewById(R.id.tv);
            holder.iv=convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        holder.tv.setText(item.getName());

        String url= imgPath+item.getPic1();
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(),url,R.drawable.shape_default_bg_gray,holder.iv);

        return convertView;
    }

    final static class ViewHolder{
        ImageView iv;
        TextView tv;

    }
}
