/*
 * Binds SorroundSheShiType items as selectable category tiles, each with a name and an icon. The
 * tile at selectIndex gets the selected background and text color, and every other tile gets the
 * normal ones. Callers change selectIndex through the setter, read it back through the getter, and
 * refresh the list so the change is drawn.
 */
package com.nordania.csp.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.SorroundSheShiType;
import com.nordania.csp.app.utils.GlideUtils;

public class SorroundSheShiTypeAdapter extends BaseQuickAdapter<SorroundSheShiType, BaseViewHolder> {
    public SorroundSheShiTypeAdapter() {
        super(R.layout.item_sheshi_type);
    }

    /**
     * Starts at 0, so the first tile is selected by default.
     */
    int selectIndex = 0;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, SorroundSheShiType item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        LinearLayout llay = helper.getView(R.id.llay);
        LinearLayout llayMain = helper.getView(R.id.llayMain);
        tv.setText(item.getName());
        String pic = item.getPic();
        // Unlike the other adapters here, pic is used without a root prefix. Null or empty values
        // skip the load and show the placeholder.
        if (!TextUtils.isEmpty(pic)) {
            GlideUtils.getGlideUtils().loadGlide(mContext, pic, R.drawable.shape_default_bg_gray, iv);
        } else {
            iv.setImageResource(R.drawable.shape_default_bg_gray);
        }
        // Both branches set the text color, the background and the selected state, so a recycled
        // view takes the right look whatever row it showed last.
        if (selectIndex == helper.getAdapterPosition()) {
            tv.setTextColor(Color.parseColor("#ffffff"));
            llay.setBackgroundResource(R.drawable.shape_sorround_sheshi_click);
            llayMain.setSelected(true);
        } else {
            tv.setTextColor(Color.parseColor("#252525"));
            llay.setBackgroundResource(R.drawable.shape_sorround_sheshi);
            llayMain.setSelected(false);
        }
    }
}
