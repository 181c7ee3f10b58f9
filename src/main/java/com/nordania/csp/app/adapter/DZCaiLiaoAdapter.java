/*
 * Binds each required-material row. A row shows a name with a colored span, a check icon chosen by
 * whether a file URL exists, and the uploaded file names. Its upload and create buttons are
 * registered with the adapter's child-click mechanism, so their taps go to the adapter's
 * item-child click listener.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.DZCaiLiao;
import com.nordania.csp.app.utils.TextViewUtil;

public class DZCaiLiaoAdapter extends BaseQuickAdapter<DZCaiLiao,BaseViewHolder>{
    public DZCaiLiaoAdapter(){
        super(R.layout.item_dzcl);
    }
    @Override
    protected void convert(BaseViewHolder helper, DZCaiLiao item) {
        TextView tvFileName = helper.getView(R.id.tvFileName);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvUpload = helper.getView(R.id.tvUpload);
        TextView tvCreate = helper.getView(R.id.tvCreate);
        // The create button shows only when IS_CREATE equals "0"; null or any other value hides
        // it.
        if("0".equals(item.getIS_CREATE())){
            tvCreate.setVisibility(View.VISIBLE);
        }else {
            tvCreate.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tvUpload);
        helper.addOnClickListener(R.id.tvCreate);
        // 设置资料名称
        String cl_name = item.getCL_NAME();
        String isNecessary = item.getIS_NULL();
        if ("0".equals(isNecessary)) {

            // IS_NULL "0" marks a required item: " * " is put before the name and its first three
            // characters (space, star, space) get the #ff0000 span. Other items have the whole
            // name spanned with #333333.
            tvName.setText(TextViewUtil.setForegroundColorSpan(" * " + cl_name, 0, 3, "#ff0000"));
        } else {

            tvName.setText(TextViewUtil.setForegroundColorSpan(cl_name, 0, cl_name.length(), "#333333"));
        }
        if (!TextUtils.isEmpty(item.getFILE_URL())) {

            ivCheck.setImageResource(R.mipmap.bsqx_xz);
        } else {
            ivCheck.setImageResource(R.mipmap.bsxq_wxz);
        }
        String fileNameStr = item.getFILE_NAME();
        if (!TextUtils.isEmpty(fileNameStr)) {
            // Comma-separated names are split one per line inside the quotes, e.g. "a.pdf,b.pdf"
            // becomes "a.pdf,\nb.pdf".
            fileNameStr = "已上传“" + fileNameStr.replace(",", ",\n") + "”";
            tvFileName.setVisibility(View.VISIBLE);
        } else {
            tvFileName.setVisibility(View.GONE);
        }
        tvFileName.setText(fileNameStr);
    }
}
