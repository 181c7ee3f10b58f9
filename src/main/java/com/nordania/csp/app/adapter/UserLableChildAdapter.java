/*
 * Grid adapter for one group of user labels that draws each label's image, name and selection
 * tick, and toggles selection on tap. Selection lives in each label's s field, where 0 means off
 * and any other value means on. Each change is reported to an optional ISelectLable callback so
 * the parent can track chosen ids. Tapping an unselected label clears every other selected label
 * in mList and then selects the tapped one. Tapping a selected label clears it. Every tap ends
 * with notifyDataSetChanged so the ticks redraw.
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
import com.nordania.csp.app.bean.UserLabelType;
import com.nordania.csp.app.utils.GlideUtils;

import java.util.ArrayList;

public class UserLableChildAdapter extends BaseArrayListAdapter<UserLabelType.UserLabel> {
    ArrayList<UserLabelType.UserLabel> list = null;
    Activity context;
    String imageRootPath;

    public UserLableChildAdapter(Activity context, ArrayList<UserLabelType.UserLabel> list, String imageRootPath) {
        super(context);
        this.context = context;
        this.imageRootPath = imageRootPath;
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // View-holder reuse: a row is inflated only when convertView is null. Its child views are
        // cached in the tag, so recycled rows skip findViewById.
        ViewHolder holder = null;
        final UserLabelType.UserLabel item = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lable, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.llay = (LinearLayout) convertView.findViewById(R.id.llay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = item.getName();
        // When s is 0, the tick is hidden and the content description is the plain title. Any
        // nonzero s shows the tick and puts the tx72 string before the title for accessibility.
        if (item.getS() == 0) {
            holder.ivSelect.setVisibility(View.GONE);
            holder.tv.setContentDescription(title);
        } else {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tv.setContentDescription(mContext.getString(R.string.tx72_text) + title);
        }
        holder.tv.setText(title);
        String pic = item.getPic();
        // The same root-plus-pic joining the parent uses. imageRootPath is the value the parent
        // passed to the constructor.
        final String imagePath = imageRootPath + pic;
        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), imagePath, R.drawable.shape_default_bg_gray, holder.iv);
        // A new listener is set on each getView call, so the captured position always matches the
        // current binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v.findViewById(R.id.tv);
                UserLabelType.UserLabel select = mList.get(position);
                // State is read from mList at click time. For example, s values [1,0,0] with a tap
                // on index 2 become [0,0,1]: noSelectLable is sent for index 0, then selectLable
                // for index 2.
                if (select.getS() == 0) {
                    // single choice: clear every other selected label first
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getS() != 0) {
                            mList.get(i).setS(0);
                            if (api != null) {
                                api.noSelectLable(mList.get(i).getId());
                            }
                        }
                    }
                    mList.get(position).setS(1);
                    if (api != null) {
                        api.selectLable(select.getId());
                    }
                } else {
                    mList.get(position).setS(0);
                    if (api != null) {
                        api.noSelectLable(select.getId());
                    }
                }
                // Redraws every row so the ticks and content descriptions follow the new s values.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv;
        ImageView iv;
        ImageView ivSelect;
        LinearLayout llay;

        public ViewHolder() {
        }
    }

    /**
     * Optional listener. Every call site checks it for null, so the adapter also works without
     * one.
     */
    ISelectLable api;

    public void setSelectLable(ISelectLable api) {
        this.api = api;
    }

    /**
     * Receives the id of each label whose s changes: selectLable when a label turns on,
     * noSelectLable when it turns off.
     */
    public interface ISelectLable {
        public void selectLable(String id);

        public void noSelectLable(String id);
    }
}
