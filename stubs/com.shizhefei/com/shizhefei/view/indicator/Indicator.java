/* Stand-in for ViewPagerIndicator (com.shizhefei, not served): only the members this app calls, written from its callers. */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs: built from an IndicatorAdapter, one of them selected, with an optional slide bar
 * under (or behind) the selected tab and a transition listener that styles each tab.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /** Follows the pager while it is dragged, so the bar and the tab styles move with it. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Called on a tab click; returning true keeps the current tab. */
    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** selectPercent is 1 for the selected tab, 0 for the others, in between while scrolling. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {
        private Runnable observer;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            if (observer != null) {
                observer.run();
            }
        }

        void setObserver(Runnable observer) {
            this.observer = observer;
        }
    }
}
