/*
 * Shows each MyCheck as an item_my_check row: the item name goes in tvName, and tvTime gets the
 * time followed by a property-rating label built from the grade code.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.MyCheck;

public class MyCheckAdapter extends BaseQuickAdapter<MyCheck, BaseViewHolder> {


    public MyCheckAdapter() {
        super(R.layout.item_my_check);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCheck item) {

        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);

        String grade = item.getGrade();

//数据  0优秀 1合格 2不合格
        String kaoshi = "";
        // An empty grade or an unlisted code leaves kaoshi as "". For example, time "T" with grade
        // "1" displays "T  物业评价：合格", while grade "5" displays "T  物业评价：".
        if (!TextUtils.isEmpty(grade)) {
            switch (grade) {
                case "0":
                    kaoshi = "优秀";
                    break;
                case "1":
                    kaoshi = "合格";
                    break;
                case "2":
                    kaoshi = "不合格";
                    break;
            }
        }

        String item_name = item.getItem_name();
        String time = item.getTime() + "  物业评价：" + kaoshi;
        tvName.setText(item_name);
        tvTime.setText(time);

    }


}
