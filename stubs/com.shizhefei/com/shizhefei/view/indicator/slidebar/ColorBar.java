/* Stand-in for ViewPagerIndicator (com.shizhefei, not served): only the members this app calls, written from its callers. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A solid line of one colour and a fixed height under the selected tab, as wide as the tab unless
 * getWidth is overridden.
 */
public class ColorBar implements ScrollBar {

    protected Context context;
    protected int color;
    protected int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorBar(Context context, int color, int height) {
        this.context = context;
        this.color = color;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public boolean isBackground() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
