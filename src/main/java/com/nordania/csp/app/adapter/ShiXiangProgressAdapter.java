/*
 * Renders ShiXiangProgress records as expandable rows with a name, a time, a status label, a
 * number and two action buttons. Status code strings "-1" through "8" are mapped to display
 * labels. The evaluation fields decide the text of the evaluation button and whether it is
 * enabled. Each button stores its item in the view tag and reads it back on click. One button
 * opens the detail screen; the other opens the edit screen or the view screen for the evaluation.
 * The item's open flag controls whether the body is shown and which arrow icon appears.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.ShiXiangPJEditActivity;
import com.nordania.csp.app.activity.ShiXiangPJInfoActivity;
import com.nordania.csp.app.activity.ShiXiangProgressInfoActivity;
import com.nordania.csp.app.bean.ShiXiangProgress;

public class ShiXiangProgressAdapter extends BaseQuickAdapter<ShiXiangProgress, BaseViewHolder> {

    public ShiXiangProgressAdapter() {
        super(R.layout.item_shi_xiang_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiXiangProgress item) {
        TextView tvBSTitle = helper.getView(R.id.tvBSTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvCheckPJ = helper.getView(R.id.tvCheckPJ);
        TextView tvCheckInfo = helper.getView(R.id.tvCheckInfo);
        RelativeLayout rlayBody = helper.getView(R.id.rlayBody);
        tvBSTitle.setText("" + item.getItem_name());
        tvTime.setText("" + item.getInsert_time());
        String slzt = item.getStatus();
        // unknown status codes are shown as they are
        String zt = slzt;
        // A String switch compares with equals, so a value such as "06" or " 6" matches no case.
        switch (slzt) {
            case "-1":
                zt = "暂存";//暂存
                break;
            case "0":
                zt = "已提交";//已提交
                break;
            case "1":
                zt = "已预审";//已预审
                break;
            case "2":
                zt = "已受理";//已受理
                break;
            case "3":
                zt = "审批中";//审批中
                break;
            case "4":
                zt = "补交告知";//补交告知
                break;
            case "5":
                zt = "特别程序";//特别程序
                break;
            case "6":
                zt = "已批准";//已批准
                break;
            case "7":
                zt = "已驳回";//已驳回
                break;
            case "8":
                zt = "已领证";//已领证
                break;
        }
        tvStatus.setText("" + zt);
        tvNo.setText("" + item.getZs_sblsh());
        // The label stays the evaluate prompt unless eval_status is 1, which switches it to the
        // view-record text and enables the button. Otherwise is_eval 1 enables the button and any
        // other value disables it. For example, eval_status 0 with is_eval 0 gives the evaluate
        // prompt, disabled.
        String evalStr = "去评价";
        if (item.getEval_status() == 1) {
            evalStr = "查看评价记录";
            tvCheckPJ.setEnabled(true);
        } else {
            if (item.getIs_eval() == 1) {
                tvCheckPJ.setEnabled(true);
            } else {
                tvCheckPJ.setEnabled(false);
            }
        }
        tvCheckPJ.setText("" + evalStr);
        // The listener reads the item from the tag, not from a captured variable. Rebinding a
        // recycled row replaces both the tag and the listener, so a click always gets the item
        // shown at that moment.
        tvCheckInfo.setTag(item);
        tvCheckInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiXiangProgress p = (ShiXiangProgress) v.getTag();
                ShiXiangProgressInfoActivity.startActivity(mContext, p);
            }
        });
        tvCheckPJ.setTag(item);
        tvCheckPJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiXiangProgress p = (ShiXiangProgress) v.getTag();
                // Only eval_status 0 opens the edit screen, and that path casts mContext to
                // Activity. Every other value opens the read-only info screen.
                if (p.getEval_status() == 0) {
                    ShiXiangPJEditActivity.startActivity((Activity) mContext, p);
                } else {
                    ShiXiangPJInfoActivity.startActivity(mContext, p);
                }
            }
        });
        // Open rows show the body and one arrow. Closed rows set the body to GONE, so it takes no
        // space, and show the other arrow. The arrow sits in the end drawable slot of the time
        // text.
        if (item.isOpen()) {
            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cgq_jt, 0);
            rlayBody.setVisibility(View.VISIBLE);
        } else {
            rlayBody.setVisibility(View.GONE);
            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cgq_jt_r, 0);
        }
    }
}
