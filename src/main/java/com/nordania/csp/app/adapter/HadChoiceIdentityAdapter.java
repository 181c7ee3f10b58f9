/*
 * Shows the user's chosen identity labels. Each row displays the label name, with a lit background
 * when the name is non-empty and a grey one when it is null or empty, so blank entries still take
 * space as placeholders.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.UserLabel;

public class HadChoiceIdentityAdapter extends BaseQuickAdapter<UserLabel, BaseViewHolder> {


    public HadChoiceIdentityAdapter() {
        super(R.layout.item_had_choice_identity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserLabel item) {
        LinearLayout llay = helper.getView(R.id.llay);
        TextView tv = helper.getView(R.id.tv);
        String label_name = item.getLabel_name();
        tv.setText(label_name);
        // The background is set in both branches, so recycled rows always match their own label.
        if (!TextUtils.isEmpty(label_name)){
            llay.setBackgroundResource(R.mipmap.y_liang);
        }
        else {
            llay.setBackgroundResource(R.mipmap.y_hui);
        }

    }

}
