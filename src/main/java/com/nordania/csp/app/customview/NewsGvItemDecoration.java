/*
 * Draws light grey grid lines over each visible child of a RecyclerView. Every child gets a bottom
 * edge, and children from the fourth visible one on also get a top edge. Each child also gets
 * short left and right edges that cover only the middle third of its height.
 */
package com.nordania.csp.app.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for the 3-column news type grid, drawn like TypeGvItemDecoration: the first row of
 * visible children gets no top edge.
 */
public class NewsGvItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COLUMNS = 3;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#cccccc"));
        paint.setStrokeWidth(1);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float left = child.getX();
            float top = child.getY();
            int height = child.getHeight();
            int width = child.getWidth();

            // The first COLUMNS visible children skip the top edge, so the top row of whatever is
            // on screen has no line above it.
            if (i >= COLUMNS) {
                c.drawLine(left, top, left + width, top, paint);
            }
            // Integer division sets where the side edges start and end: a height of 100 gives 100
            // / 3 = 33 and 33 * 2 = 66, so each side line runs from top + 33 to top + 66.
            c.drawLine(left, top + height / 3, left, top + height / 3 * 2, paint);
            c.drawLine(left + width, top + height / 3, left + width, top + height / 3 * 2, paint);
            c.drawLine(left, top + height, left + width, top + height, paint);
        }

        super.onDraw(c, parent, state);
    }
}
