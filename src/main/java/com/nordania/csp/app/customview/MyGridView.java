/*
 * GridView whose height always covers all of its rows instead of scrolling inside a fixed height.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以最大高度测量，使GridView展开全部内容
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode takes the top two bits of a MeasureSpec, so MAX_VALUE shifted right by 2 is a
        // very large size that still fits; AT_MOST with it lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>> 2, View.MeasureSpec.AT_MOST));
    }
}
