/* Stand-in for ViewPagerIndicator (com.shizhefei, not served): only the members this app calls, written from its callers. */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * The mark of the selected tab. The indicator asks for its size from the tab size and draws it
 * centred on the tab: at the bottom, or behind the tab when isBackground is true.
 */
public interface ScrollBar {

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);

    boolean isBackground();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
