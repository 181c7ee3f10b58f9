/*
 * Fills each news row with title, source and publish time, trimming surrounding whitespace from
 * every non-empty value.
 */
package com.nordania.csp.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.News;

/**
 * 资讯列表
 */
public class NewsListAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        ImageView iv=helper.getView(R.id.iv);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvFrom=helper.getView(R.id.tvFrom);
        TextView tvTime=helper.getView(R.id.tvTime);
        String title = item.getTitle();
        tvTitle.setText(TextUtils.isEmpty(title)?title:title.trim());
        String newsfrom = item.getNewsfrom();
        // Only the source has a fallback: when it is null or empty the row shows a fixed string
        // resource, while an empty title or time is passed through unchanged.
        tvFrom.setText(TextUtils.isEmpty(newsfrom) ? mContext.getString(R.string.tx154_text) :newsfrom.trim());
        String  newstime= item.getNewstime();
        tvTime.setText(TextUtils.isEmpty(newstime)?newstime:newstime.trim());
    }
}
