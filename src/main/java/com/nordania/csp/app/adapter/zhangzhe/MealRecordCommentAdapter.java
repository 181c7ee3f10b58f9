/*
 * Binds each MealRecordCommentInfo to a comment row: the time, the text, a star rating from
 * comment_level and a read-only grid of photos. The grid is driven by a TaskEditPhoto5PicAdapter
 * created on each bind in non-edit mode. That adapter is filled with full picture addresses built
 * from MyConfig.getWebSite() and the names in comment_pic.
 */
package com.nordania.csp.app.adapter.zhangzhe;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.MealRecordCommentInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用餐记录-评论
 */

public class MealRecordCommentAdapter extends BaseQuickAdapter<MealRecordCommentInfo, BaseViewHolder> {

    public MealRecordCommentAdapter() {
        super(R.layout.item_meal_record_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealRecordCommentInfo item) {
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvInfo = helper.getView(R.id.tvInfo);
        MyGridView gvPic = helper.getView(R.id.gvPic);
        // The grid is made unclickable and disabled so that taps on the pictures do nothing in
        // this list.
        gvPic.setClickable(false);
        gvPic.setPressed(false);
        gvPic.setEnabled(false);

        // With maxNum 0 and isEdit false, the photo adapter never shows its add or delete buttons,
        // only the pictures themselves.
        TaskEditPhoto5PicAdapter adapter = new TaskEditPhoto5PicAdapter((Activity) mContext, 0);
        adapter.isEdit = false;
        gvPic.setAdapter(adapter);

        String comment_msg = item.getComment_msg();
        int comment_level = item.getComment_level();
        String comment_pic = item.getComment_pic();

        tvTime.setText(item.getTime());
        tvInfo.setText(comment_msg);
        ratingBar.setRating(comment_level);

        // setList runs only when comment_pic has text; with no pictures the grid keeps the newly
        // created adapter as it is.
        if (!TextUtils.isEmpty(comment_pic)){
            List<String> tl = new ArrayList<>();
            // Comma-separated names each get the site prefix, so "a.jpg,b.jpg" becomes two full
            // addresses. A single name gets the same prefix.
            if (comment_pic.contains(",")){
                String[] split = comment_pic.split(",");
                for (String s : split){
                    tl.add(MyConfig.getWebSite()+s);
                }
            }else{
                tl.add(MyConfig.getWebSite()+comment_pic);
            }

            adapter.setList(tl);
        }
    }
}
