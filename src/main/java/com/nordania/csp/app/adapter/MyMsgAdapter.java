/*
 * Shows each MyMsg as a row, with its CONTENT in the title view and its CREATETIME in the time
 * view. BaseQuickAdapter inflates the item_my_msg layout and calls convert for each row.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.MyMsg;

/**
 * 我的消息
 */
public class MyMsgAdapter extends BaseQuickAdapter<MyMsg, BaseViewHolder> {
    public MyMsgAdapter() {
        super(R.layout.item_my_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMsg item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        tvTitle.setText(item.getCONTENT());
        tvTime.setText(item.getCREATETIME());
    }
}
