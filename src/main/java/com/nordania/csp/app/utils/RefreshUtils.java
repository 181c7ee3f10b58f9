/*
 * Applies one shared pull-to-refresh setup to frames from the ptr library. Each method creates a
 * HeadRefreshLayoutView, installs it as both the header view and a UI handler, sets timing and
 * pull tuning, and returns the header to the caller. The two setRefreshLayout overloads differ
 * only in frame type, while setRefreshLayoutHome sets the minimum loading time to 1500 instead of
 * 1000. RefreshUtils holds no state, and its single instance is created on the first
 * getRefreshUtils call.
 */
package com.nordania.csp.app.utils;

import android.content.Context;

import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.customview.HeadRefreshLayoutView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 刷新布局样式管理类
 *
 */

public class RefreshUtils {

    private static RefreshUtils instance;

    private RefreshUtils() {

    }

    public static RefreshUtils getRefreshUtils() {
        if (instance == null) {
            instance = new RefreshUtils();
        }
        return instance;
    }

    public HeadRefreshLayoutView setRefreshLayout(PtrClassicFrameLayout frame, Context context) {
        HeadRefreshLayoutView header = new HeadRefreshLayoutView(context);
        frame.setHeaderView(header);
        // Setting the header view only places it; registering it as a handler is what feeds it the
        // pull and refresh callbacks.
        frame.addPtrUIHandler(header);
        frame.setLoadingMinTime(1000);
        frame.setDurationToCloseHeader(500);
        frame.setDurationToClose(200);
        frame.setKeepHeaderWhenRefresh(true);
        // false means refresh starts when the user releases, not as soon as the pull crosses the
        // threshold.
        frame.setPullToRefresh(false);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);

        return header;
    }

    public HeadRefreshLayoutView setRefreshLayout(FixRequestDisallowTouchEventPtrFrameLayout frame, Context context) {
        HeadRefreshLayoutView header = new HeadRefreshLayoutView(context);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLoadingMinTime(1000);
        frame.setDurationToCloseHeader(500);
        frame.setDurationToClose(200);
        frame.setKeepHeaderWhenRefresh(true);
        frame.setPullToRefresh(false);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        return header;
    }

    public HeadRefreshLayoutView setRefreshLayoutHome(FixRequestDisallowTouchEventPtrFrameLayout frame, Context context) {
        HeadRefreshLayoutView header = new HeadRefreshLayoutView(context);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLoadingMinTime(1500);
        frame.setDurationToCloseHeader(500);
        frame.setDurationToClose(200);
        frame.setKeepHeaderWhenRefresh(true);
        frame.setPullToRefresh(false);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        return header;
    }
}
