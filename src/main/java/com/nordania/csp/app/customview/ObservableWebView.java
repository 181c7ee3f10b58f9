/*
 * A WebView that reports vertical scrolling to one optional listener. Each time the view's scroll
 * offset changes, the overridden onScrollChanged first runs the normal WebView handling. It then
 * passes the current getScrollY() to the registered callback, if one is set.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 一个监听web的相关动态的自定义web组件
 *
 */

public class ObservableWebView extends WebView {
    /**
     * Only one callback is held at a time; setting a new one replaces the previous one.
     */
    public interface OnScrollChangedCallback {
        /**
         * Called on scroll with the current vertical scroll position.
         */
        void onScroll(int dy);
    }

    /**
     * Null by default, in which case scroll changes are handled only by WebView itself.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(final Context context) {
        super(context);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The value passed is the absolute vertical offset from getScrollY(), not the difference
        // between t and oldt; for example, scrolling from 300 to 350 reports 350.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScroll(getScrollY());
    }

    /**
     * Passing null stops further scroll reports.
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }
}
