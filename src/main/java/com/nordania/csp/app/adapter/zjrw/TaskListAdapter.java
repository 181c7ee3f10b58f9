/*
 * Binds each TaskBean to an item_task_list row: event content, receiver name, address and time go
 * straight into their TextViews, and the numeric status becomes a text label.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zjrw.TaskBean;

public class TaskListAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    public TaskListAdapter() {
        super(R.layout.item_task_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        TextView tvInfo = helper.getView(R.id.tvInfo);
        TextView tvRecive = helper.getView(R.id.tvRecive);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        TextView tvDate = helper.getView(R.id.tvDate);

        String Info = item.getEvent_content();
        String Recive = item.getReciveusername();
        // Only status 0 shows "待处理" (pending); any other value shows "已处理" (handled).
        String  Status = item.getStatus() == 0 ? "待处理" : "已处理";
        String Address = item.getAddress();
        String Date = item.getTime();
        tvInfo.setText(Info);
        tvRecive.setText(Recive);
        tvStatus.setText(Status);
        tvAddress.setText(Address);
        tvDate.setText(Date);
    }
}
