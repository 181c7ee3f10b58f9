/*
 * Binds each CanteenStatisticsResult.Result to a statistics row: the user name, the money value, a
 * level label chosen by type, three counts and a computed total. Only the total is derived; every
 * other view shows a field or a labelled copy of one.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticsResult;
import com.nordania.csp.app.utils.Arithmetic;

public class CanteenStatisticsDetailAdapter extends BaseQuickAdapter<CanteenStatisticsResult.Result, BaseViewHolder> {

    public CanteenStatisticsDetailAdapter() {
        super(R.layout.item_canteen_statistics_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanteenStatisticsResult.Result item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMoney = helper.getView(R.id.tvMoney);
        TextView tvLevel = helper.getView(R.id.tvLevel);
        TextView tvSumNum = helper.getView(R.id.tvSumNum);
        TextView tvMoney2 = helper.getView(R.id.tvMoney2);
        TextView tvSCNum = helper.getView(R.id.tvSCNum);
        TextView tvZHCNum = helper.getView(R.id.tvZHCNum);

        String advanceduser_name = item.getAdvanceduser_name();
        // With an empty name the view is cleared.
        if (!TextUtils.isEmpty(advanceduser_name)) {
            tvName.setText(advanceduser_name);
        } else {
            tvName.setText("");
        }
        double money = item.getMoney();
        // money is printed with Java's default double formatting, so a value of 5 appears as 5.0
        // before the unit.
        tvMoney2.setText("补贴金额：" + money + "元");
        int num = item.getNum();
        tvSumNum.setText("总次数：" + num);
        int type = item.getType();
        // type 0 selects the first level label; any other value, not only 1, selects the second.
        tvLevel.setText("补助级别：" + (type == 0 ? "一类" : "二类"));
        tvSCNum.setText("送餐次数：" + item.getNum2());

        // Passes money and num, widened to double, to Arithmetic.mul and shows its result as a
        // string; for money 3.5 and num 4 the arguments are 3.5 and 4.0.
        tvMoney.setText(String.valueOf(Arithmetic.mul(money, num*1.0)));
        tvZHCNum.setText("助餐次数：" + item.getNum3());
    }
}
