/*
 * Draws grey one-pixel grid lines under each RecyclerView child. Every child gets a bottom line
 * and short vertical lines on both sides, and children from the third on also get a top line.
 */
package com.nordania.csp.app.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TypeGvItemDecoration extends RecyclerView.ItemDecoration {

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

            // 第一行以外的条目画上边线
            if (i > 1) {
                c.drawLine(left,top,left+width,top,paint);
            }
            // Side lines cover only the middle third of the child; with integer division, a height
            // of 100 gives 33 to 66.
            c.drawLine(left,top+height/3,left,top+height/3*2,paint);
            c.drawLine(left+width,top+height/3,left+width,top+height/3*2,paint);
            c.drawLine(left,top+height,left+width,top+height,paint);
        }

        super.onDraw(c, parent, state);
    }
}
