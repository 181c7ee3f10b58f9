/*
 * Binds each QingXing.ZhiNan to an expandable row: a picture loaded through GlideUtils, a name,
 * and an HTML-rendered body shown or hidden under a header. The expanded flag lives on the item,
 * so convert restores it when a row is rebound. A click on the header both flips the views at once
 * and writes the new flag back to the list entry at the row's adapter position.
 */
package com.nordania.csp.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.QingXing;
import com.nordania.csp.app.utils.GlideUtils;

public class ZhiNanAdapter extends BaseQuickAdapter<QingXing.ZhiNan, BaseViewHolder> {

    public ZhiNanAdapter() {
        super(R.layout.item_zhinan);
    }

    @Override
    protected void convert(BaseViewHolder helper, QingXing.ZhiNan item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        TextView tvInfo = helper.getView(R.id.tvInfo);
        RelativeLayout rlay = helper.getView(R.id.rlay);
        ImageView iv = helper.getView(R.id.iv);

        String pic = item.getPic();
        // Shows the gray shape as a placeholder in the image view until the picture at pic loads.
        GlideUtils.getGlideUtils().loadGlide(
                mContext.getApplicationContext(),
                pic,
                R.drawable.shape_default_bg_gray,
                iv
        );
        tvName.setText(item.getName());
        String value = item.getValue();
        // Html.fromHtml treats line breaks in its text as whitespace, so both the "</br>" form and
        // raw newlines become "<br/>" before parsing. An empty or null value leaves the info view
        // blank.
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("</br>")) {
                value = value.replace("</br>", "<br/>");
            }
            if (value.contains("\n")) {
                value = value.replace("\n", "<br/>");
            }
        }
        tvInfo.setText(TextUtils.isEmpty(value) ? "" : Html.fromHtml(value));

        // Expanded rows show the info view with the open arrow; collapsed rows hide it and show
        // the other arrow.
        if (item.isOpen()) {
            tvInfo.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.zhankaijiantou);
        } else {
            tvInfo.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.jiantou_wd);
        }

        // A new listener is set on every bind, so it closes over this row's views and item. It
        // decides the direction from the item's current flag and stores the new flag on the entry
        // at the holder's adapter position.
        rlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isOpen()) {
                    tvInfo.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.jiantou_wd);
                    getData().get(helper.getAdapterPosition()).setOpen(false);
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.zhankaijiantou);
                    getData().get(helper.getAdapterPosition()).setOpen(true);
                }
            }
        });
    }
}
