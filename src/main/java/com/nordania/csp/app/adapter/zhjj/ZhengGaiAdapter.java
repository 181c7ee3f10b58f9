package com.nordania.csp.app.adapter.zhjj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhjj.ZhengGai;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Renders rectification records whose layout and button label depend on one list-wide status
 * string set by the caller.
 */
public class ZhengGaiAdapter extends BaseQuickAdapter<ZhengGai, BaseViewHolder> {

    /**
     * Shared by every row; empty until setStatus is called, which gives the non-"0" layout and an
     * empty button label.
     */
    String status = "";

    public ZhengGaiAdapter() {
        super(R.layout.item_zheng_gai);
    }

    /**
     * Does not redraw the list; the caller must refresh the adapter for rows to change.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhengGai item) {
        TextView tvAreaName = helper.getView(R.id.tvAreaName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvYinHuan = helper.getView(R.id.tvYinHuan);
        TextView tvPingJia = helper.getView(R.id.tvPingJia);
        TextView tvPingJiaValue = helper.getView(R.id.tvPingJiaValue);
        TextView tvWtValue = helper.getView(R.id.tvWtValue);
        LinearLayout llayWenTi = helper.getView(R.id.llayWenTi);
        TextView tvBtn = helper.getView(R.id.tvBtn);

        // The button's taps go to the adapter's child-click listener, which the host registers,
        // rather than being handled here.
        helper.addOnClickListener(R.id.tvBtn);

        tvAreaName.setText(item.getItem_name());
        tvTime.setText(item.getTime());

        String safelevel = "";
        // Safety levels 0 to 2 map to three labels; any other value shows an empty text.
        switch (item.getSafelevel()){
            case 0:safelevel = "重大安全隐患";break;
            case 1:safelevel = "较大安全隐患";break;
            case 2:safelevel = "一般安全隐患";break;
        }
        tvYinHuan.setText(safelevel);

        // This local holds the grade label, while the list-wide field is read below as
        // this.status.
        String status = "";
        switch (item.getGrade()){
            case 0:status = "优秀";break;
            case 1:status = "合格";break;
            case 2:status = "不合格";break;
        }
        tvPingJiaValue.setText(status);

        // Joins the problems into numbered lines without a trailing newline. For example,
        // {"a","b"} becomes "1.a", a newline, then "2.b". A null or empty array leaves the text
        // empty, which is shown as "无".
        StringBuilder sb = new StringBuilder();
        String[] wentilist = item.getWentilist();
        if (wentilist!= null && wentilist.length != 0){
            for (int i = 0;i<wentilist.length;i++){
                sb.append(i + 1);
                sb.append(".");
                sb.append(wentilist[i]);
                if (i != wentilist.length-1){
                    sb.append("\n");
                }
            }
        }
        tvWtValue.setText(TextUtil.isEmpty(sb.toString()) ? "无" : sb.toString());

        // Status "0" shows the grade and hides the problem list and hazard level; every other
        // status does the reverse.
        if ("0".equals(this.status)){
            llayWenTi.setVisibility(View.GONE);
            tvYinHuan.setVisibility(View.GONE);

            tvPingJia.setVisibility(View.VISIBLE);
            tvPingJiaValue.setVisibility(View.VISIBLE);
        }else {
            llayWenTi.setVisibility(View.VISIBLE);
            tvYinHuan.setVisibility(View.VISIBLE);

            tvPingJia.setVisibility(View.GONE);
            tvPingJiaValue.setVisibility(View.GONE);
        }

        String btnTxt = "";
        // Status "0" gives the checklist label, "1" the rectify label, and "2" or "3" the
        // rectification-content label. Any other status leaves the button text empty.
        if ("0".equals(this.status)){
            btnTxt = "查看检查表";
        }else if ("1".equals(this.status)){
            btnTxt = "我要整改";
        }else if ("2".equals(this.status)||"3".equals(this.status)){
            btnTxt = "整改内容";
        }
        tvBtn.setText(btnTxt);

    }
}
