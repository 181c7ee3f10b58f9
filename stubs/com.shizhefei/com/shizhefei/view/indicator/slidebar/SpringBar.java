/* Stand-in for ViewPagerIndicator (com.shizhefei, not served): only the members this app calls, written from its callers. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded pill of one colour drawn behind the selected tab.
 */
public class SpringBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringBar(Context context, int color) {
        paint.setColor(color);
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth * 4 / 5;
    }

    @Override
    public int getHeight(int tabHeight) {
        return tabHeight * 2 / 3;
    }

    @Override
    public boolean isBackground() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        rect.set(left, top, right, bottom);
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
