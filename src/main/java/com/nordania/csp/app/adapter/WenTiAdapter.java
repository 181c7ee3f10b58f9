/*
 * Shows QingXing.WenTi question-and-answer entries as rows that expand to reveal the answer. The
 * answer is normalized so that both "</br>" and newlines become "<br/>" before it is parsed as
 * HTML. Each item's open flag sets the starting state. Tapping the header toggles the answer's
 * visibility, the arrow icon and the stored flag, so the state survives recycling.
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

public class WenTiAdapter extends BaseQuickAdapter<QingXing.WenTi, BaseViewHolder> {
    public WenTiAdapter() {
        super(R.layout.item_zhinan);
    }

    @Override
    protected void convert(BaseViewHolder helper, QingXing.WenTi item) {
        TextView tvTitle = helper.getView(R.id.tvName);
        ImageView ivJT = helper.getView(R.id.ivArrow);
        TextView tvInfo = helper.getView(R.id.tvInfo);
        RelativeLayout rlay = helper.getView(R.id.rlay);
        ImageView iv = helper.getView(R.id.iv);
        // The row layout's iv image is always hidden in this list.
        iv.setVisibility(View.GONE);
        String title = item.getQUESTION();
        tvTitle.setText(title);
        String info = item.getANSWER();
        if (!TextUtils.isEmpty(info)) {
            // Html.fromHtml treats plain newlines as spaces, so they are turned into <br/> tags.
            // For example, "a\nb" then renders on two lines.
            if (info.contains("</br>")) {
                info = info.replace("</br>", "<br/>");
            }
            if (info.contains("\n")) {
                info = info.replace("\n", "<br/>");
            }
        }
        // A null or empty answer shows empty text and is never passed to the parser.
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        if (item.isOpen()) {
            tvInfo.setVisibility(View.VISIBLE);
            ivJT.setImageResource(R.mipmap.zhankaijiantou);
        } else {
            tvInfo.setVisibility(View.GONE);
            ivJT.setImageResource(R.mipmap.jiantou_wd);
        }

        // The click changes the views directly instead of notifying the adapter. It also writes
        // the new flag into the data item at the holder's current position, so a later rebind
        // shows the same state.
        rlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isOpen()) {
                    tvInfo.setVisibility(View.GONE);
                    ivJT.setImageResource(R.mipmap.jiantou_wd);
                    getData().get(helper.getAdapterPosition()).setOpen(false);
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                    ivJT.setImageResource(R.mipmap.zhankaijiantou);
                    getData().get(helper.getAdapterPosition()).setOpen(true);
                }
            }
        });
    }
}
