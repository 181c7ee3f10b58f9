/*
 * Shows each classification's name as a single text row.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.FgetClassify;

public class ChoiceTypeAdapter extends BaseQuickAdapter<FgetClassify,BaseViewHolder> {
    public ChoiceTypeAdapter() {
        super(R.layout.item_choice_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, FgetClassify item) {

        TextView tv = helper.getView(R.id.tv);

        // Prefixing "" turns the name into a string, so a null name appears as the text null.
        tv.setText(""+item.getName());

    }
}
