/*
 * A ListView that, when measured, reports the combined height of all its rows instead of a
 * scrollable window, so an enclosing scrolling container can show every row.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that shows all its rows inside a scroll view, like MyGridView.
 */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以最大高度测量，使ListView展开全部内容
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged. MeasureSpec keeps the mode in its top two bits
        // and the size in the low 30 bits, so the size is capped at Integer.MAX_VALUE >> 2 =
        // 536870911 so it cannot spill into the mode bits. With AT_MOST and that limit, ListView
        // sums the heights of every row, so all rows are measured on each pass.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
