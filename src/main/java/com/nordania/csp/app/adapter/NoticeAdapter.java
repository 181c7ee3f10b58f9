/*
 * Binds notices to rows showing the title and a second line built from the type name and the
 * insert time.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Notice;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_bao_liao);
    }


    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvType=helper.getView(R.id.tvType);

        tvTitle.setText(item.getTitle());
        // The two parts are joined by two spaces, e.g. "Policy" and "T" give "Policy  T"; a null
        // part shows as the text "null".
        tvType.setText(item.getTypeName()+"  "+item.getInsertTime());
    }
}
