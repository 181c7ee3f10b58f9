/*
 * Shows each language as a row with its name and a check icon that appears only for the selected
 * entry. BaseQuickAdapter inflates item_language and calls convert per row.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Language;

/**
 * 语言选择
 */
public class LanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {
    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    protected void convert(BaseViewHolder helper, Language item) {
        ImageView tvCheck = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv);
        // Visibility is set in both branches because a reused row may still show the check from
        // another language.
        if (item.isCheck()) {
            tvCheck.setVisibility(View.VISIBLE);

        } else {
            tvCheck.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
    }
}
