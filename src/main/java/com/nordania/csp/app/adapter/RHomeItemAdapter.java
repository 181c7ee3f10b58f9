/*
 * Binds home list items into fixed-width cards showing the department and the item name, sizing
 * each card from the hosting activity's window width.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.bean.RHomeItem;

public class RHomeItemAdapter extends BaseQuickAdapter<RHomeItem,BaseViewHolder>{
    public RHomeItemAdapter() {
        super(R.layout.item_rhomeitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, RHomeItem item) {
        RelativeLayout rlay=helper.getView(R.id.rlay);
        ViewGroup.LayoutParams layoutParams = rlay.getLayoutParams();
        // item takes 54% of the window width
        int width=((BaseActivity)mContext).getWindowWidth()/100*54;
        layoutParams.width=width;
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvContent=helper.getView(R.id.tvContent);
        String item_dpt=item.getItem_dpt();
        // Prefixing an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        String item_name = ""+item.getItem_name();

        // A fixed place-name text is removed from the department wherever it occurs; a null or
        // empty department skips the check.
        if(!TextUtils.isEmpty(item_dpt)&&item_dpt.contains("深圳市福田区")){
            item_dpt=item_dpt.replace("深圳市福田区","");
        }

        tvTitle.setText(item_dpt);
        tvContent.setText(item_name);
    }
}
