/*
 * Binds each YuYueDepartmentSearchResult to a single-text row of
 * item_yuyue_department_search_result, showing only its bizname; the adapter keeps no state beyond
 * the list held by the base class.
 */
package com.nordania.csp.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.YuYueDepartmentSearchResult;

public class YuYueDepartmentSearchResultAdapter extends BaseQuickAdapter<YuYueDepartmentSearchResult, BaseViewHolder> {

    public YuYueDepartmentSearchResultAdapter() {
        super(R.layout.item_yuyue_department_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueDepartmentSearchResult item) {
        TextView tv = helper.getView(R.id.tv);

        tv.setText(item.getBizname());
    }
}
