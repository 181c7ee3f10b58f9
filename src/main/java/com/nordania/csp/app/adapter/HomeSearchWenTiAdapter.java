/*
 * Shows question search results as rows whose answer text expands under the title when tapped. The
 * open state is stored on each item through isOpen. getView restores the answer's visibility, the
 * arrow icon and the accessibility description from that flag on every bind. The adapter's own
 * onClick flips the flag, finding the holder in the header's tag and the position in the answer
 * view's tag.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.HomeSearchWenTi;

/**
 * 搜索问题
 */
public class HomeSearchWenTiAdapter extends BaseArrayListAdapter<HomeSearchWenTi> implements View.OnClickListener {
    /**
     * Layout from the caller that is made focusable and asked to take focus on every toggle.
     */
    LinearLayout llayAll;

    public HomeSearchWenTiAdapter(Activity context, LinearLayout llayAll) {
        super(context);
        this.llayAll = llayAll;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeSearchWenTi app = mList.get(position);

        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wenti, null);
            vh.ivJjanTou = (ImageView) convertView.findViewById(R.id.ivJjanTou);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

            vh.tvFooter = (TextView) convertView.findViewById(R.id.tvFooter);
            vh.rlayItemChild = (RelativeLayout) convertView.findViewById(R.id.rlayItemChild);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The answer text is set even while the answer is hidden, so it is already in place when
        // the row expands.
        vh.tvTitle.setText(app.getTitel());
        vh.tvFooter.setText(app.getAnswer());
        // Both states are applied on every bind because recycled rows may still show another
        // item's expanded answer.
        if (app.isOpen()) {
            vh.tvFooter.setVisibility(View.VISIBLE);
            vh.ivJjanTou.setImageResource(R.mipmap.zhankaijiantou);
        } else {
            vh.tvFooter.setVisibility(View.GONE);
            vh.ivJjanTou.setImageResource(R.mipmap.jiantou_wd);
        }
        // The position goes on the answer view and the holder on the header. Both are refreshed on
        // each bind for onClick to read.
        vh.tvFooter.setTag(position);
        vh.rlayItemChild.setTag(vh);
        vh.rlayItemChild.setOnClickListener(this);
        // The description starts with tx153_text when the row is open and tx152_text when it is
        // closed, followed by the title.
        vh.rlayItemChild.setContentDescription(mContext.getString(app.isOpen() ? R.string.tx153_text : R.string.tx152_text) + app.getTitel());
        return convertView;
    }

    static final class ViewHolder {
        ImageView ivJjanTou;
        TextView tvTitle;
        RelativeLayout rlayItemChild;
        TextView tvFooter;
    }


    /**
     * Flips the item's flag and changes only the tapped row's views, without notifying the
     * adapter. For example, an open item at position 0 collapses: the answer turns GONE, the arrow
     * becomes jiantou_wd, and the description becomes tx152_text plus the title.
     */
    @Override
    public void onClick(View v) {

        ViewHolder vh = (ViewHolder) v.getTag();
        // The position is unboxed from the tag set in getView, so the row must have been bound
        // before it can be tapped.
        int position = (int) vh.tvFooter.getTag();
        llayAll.setFocusableInTouchMode(true);
        llayAll.setFocusable(true);
        llayAll.requestFocus();
        if (mList.get(position).isOpen()) {
            vh.tvFooter.setVisibility(View.GONE);
            vh.ivJjanTou.setImageResource(R.mipmap.jiantou_wd);
            mList.get(position).setOpen(false);
            v.setContentDescription(mContext.getString(R.string.tx152_text) + vh.tvTitle.getText().toString());
        } else {
            vh.tvFooter.setVisibility(View.VISIBLE);
            vh.ivJjanTou.setImageResource(R.mipmap.zhankaijiantou);
            mList.get(position).setOpen(true);
            v.setContentDescription(mContext.getString(R.string.tx153_text) + vh.tvTitle.getText().toString());
        }
    }
}
