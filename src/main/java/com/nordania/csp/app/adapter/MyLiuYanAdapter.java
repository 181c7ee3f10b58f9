/*
 * Lists the current user's own messages. On every row the avatar and nickname come from the
 * application's userInfo, not from the item, while the time, content and reply come from the item.
 * The content block is hidden when the content is empty. The reply block appears only when a reply
 * exists, and the status label then hides.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.bean.MyLiuYan;
import com.nordania.csp.app.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 我的留言
 */
public class MyLiuYanAdapter extends BaseQuickAdapter<MyLiuYan, BaseViewHolder> {
    public MyLiuYanAdapter() {
        super(R.layout.item_liu_yan);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiuYan item) {
        RoundedImageView ivHead = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tv = helper.getView(R.id.tvContent);
        RelativeLayout rllayContent = helper.getView(R.id.rllayContent);

        TextView tvReply = helper.getView(R.id.tvReply);
        RelativeLayout rllayReply = helper.getView(R.id.rllayReply);
        // The same nickname is shown on every row, because it belongs to the logged-in user.
        String name = BaseApplication.getInstance().userInfo.getNickname();

        // The presence of headimgurl only decides the branch; the image itself loads from
        // getAbsoluteImgUrl with touxiang as the placeholder. Without a head image, the touxiang
        // resource is loaded directly.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().userInfo.getHeadimgurl())) {
            String url = BaseApplication.getInstance().userInfo.getAbsoluteImgUrl();
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), url, R.mipmap.touxiang, ivHead);
        } else {
            GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), R.mipmap.touxiang, ivHead);
        }
        // Adding an empty string hands setText a String; a null nickname shows as the text null.
        tvName.setText(name + "");

        tvTime.setText(item.getTime());
        if (!TextUtils.isEmpty(item.getContent())) {
            tv.setText(item.getContent());
            rllayContent.setVisibility(View.VISIBLE);
        } else {
            rllayContent.setVisibility(View.GONE);
        }
        // The status label and the reply block are never visible together: a non-empty reply shows
        // the reply and hides the status, and no reply does the reverse.
        if (!TextUtils.isEmpty(item.getReply())) {
            tvReply.setText(item.getReply());
            rllayReply.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            rllayReply.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
        }
    }
}
