/*
 * Lists push-notification categories, each with a switch. A value of 0 means on and any other
 * value means off; the switch and its accessibility description are set from this on bind and
 * updated on every toggle. When a listener is registered through setOnSwitchListener, a toggle
 * writes the new value back to the item and reports the state and row position to it.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.PushBean;
import com.nordania.csp.app.customview.ShSwitchView;

/**
 * 消息推送设置适配器
 */
public class PushSettingAdapter extends BaseQuickAdapter<PushBean,BaseViewHolder>{
    public PushSettingAdapter() {
        super(R.layout.item_push_setting);
    }
    @Override
    protected void convert(final BaseViewHolder helper, PushBean item) {

        final TextView tvName=helper.getView(R.id.tvName);
        final ShSwitchView shswitchView=helper.getView(R.id.shswitchView);
        final String strName = item.getName();
        tvName.setText(strName);
        shswitchView.setOn(item.getValue()==0);
        String isOn= item.getValue()==0?mContext.getString(R.string.tx155_text):mContext.getString(R.string.close_text);
        // The description joins the state word and the category name, so a screen reader announces
        // the state followed by the name.
        shswitchView.setContentDescription(isOn+strName);
        shswitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // The bean is updated only when a listener is registered; on is stored as 0 and
                // off as 1.
                if(api!=null) {
                    // The position is read when the toggle happens, so a recycled holder acts on
                    // the row it currently shows.
                    getData().get(helper.getPosition()).setValue(on?0:1);
                    api.onSwitchStateChange(on,helper.getPosition());
                }
                if(on){
                    shswitchView.setContentDescription(mContext.getString(R.string.tx155_text)+strName);
                }else{
                    shswitchView.setContentDescription(mContext.getString(R.string.close_text)+strName);
                }
            }
        });
    }

    public void setOnSwitchListener(ISwitchViewListener api){
        this.api=api;
    }
    /**
     * Receiver of switch changes; it stays null until setOnSwitchListener is called.
     */
    ISwitchViewListener api;
    public interface ISwitchViewListener{
       public void onSwitchStateChange(boolean on,int position);
    }
}
