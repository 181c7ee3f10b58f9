/*
 * Shows each MzIndex.AdvncedBean as a row with its name and a picture. BaseArrayListAdapter
 * supplies mList and mContext. The caller sets the image root through setImageRootPath, and
 * getView joins that root with the entry's pic to build the image address. Inflated rows keep
 * their two child views in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhangzhe.MzIndex;
import com.nordania.csp.app.utils.GlideUtils;

public class ZhangZheServiceAdapter extends BaseArrayListAdapter<MzIndex.AdvncedBean> {
    /**
     * Prefix put before every entry's pic. It starts as an empty string, so an unset root adds
     * nothing to the address.
     */
    String imageRootPath = "";

    /**
     * The root is read only inside getView, so a new value reaches only rows bound after this
     * call.
     */
    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    public ZhangZheServiceAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MzIndex.AdvncedBean entity = mList.get(position);
        // A fresh row is inflated and its views cached in a holder tag; the else branch depends on
        // that tag being set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zz_service, null);
            holder.tv = convertView.findViewById(R.id.tv);
            holder.iv =  convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(entity.getName());
        String url1 = imageRootPath + entity.getPic();
        // The placeholder branch needs both root and pic to be empty strings. For example, root ""
        // and pic "" join to "", but a non-empty root sends the load to Glide even when pic is
        // empty.
        if(!TextUtils.isEmpty(url1)) {
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), url1, R.drawable.shape_default_bg_gray,holder.iv);
        } else {
            holder.iv.setImageResource(R.drawable.shape_default_bg_gray);
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
