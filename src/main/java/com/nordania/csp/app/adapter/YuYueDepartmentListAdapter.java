/*
 * Binds each YuYueDepartment to a row of item_yuyue_department, showing the department name and
 * its count in parentheses; for example, a count of 7 shows as (7).
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.YuYueDepartment;

public class YuYueDepartmentListAdapter extends BaseQuickAdapter<YuYueDepartment, BaseViewHolder> {
    public YuYueDepartmentListAdapter() {
        super(R.layout.item_yuyue_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueDepartment item) {
        TextView tv = helper.getView(R.id.tv);
        TextView tvNum = helper.getView(R.id.tvNum);
        tv.setText(item.getDeptname());
        tvNum.setText("(" + item.getNum() + ")");
    }
}
