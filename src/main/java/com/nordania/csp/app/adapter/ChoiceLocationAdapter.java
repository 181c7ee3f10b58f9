/*
 * Lists map points of interest from the AMap search service so the user can pick a location. Each
 * row shows the title above the city, district and snippet.
 */
package com.nordania.csp.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;

public class ChoiceLocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public ChoiceLocationAdapter() {
        super(R.layout.item_choice_location);
    }

    private int selectedPosition = 0;

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView textTitle = helper.getView(R.id.textTitle);
        TextView textTitleSub = helper.getView(R.id.textTitleSub);

        textTitle.setText(item.getTitle());
        // The parts are joined with no separator, so city A, district B and snippet C read as ABC.
        String content = item.getCityName() + item.getAdName() + item.getSnippet();
        textTitleSub.setText(content);
        // The subtitle is hidden only when the first row is the entry whose POI id is "regeo";
        // every other row shows it. getPoiId must not be null here, because equals is called on
        // it.
        textTitleSub.setVisibility((helper.getAdapterPosition() == 0 && item.getPoiId().equals("regeo")) ? View.GONE : View.VISIBLE);

    }
}
