/*
 * Finds the title bar, paged list and refresh frame of ChuanGanChartActivity by id, stores them in
 * its fields, and sends taps on tvLeft to onViewClicked. unbind clears the same fields and the
 * click listener. The chart views are not bound here because they live in the header that the
 * activity inflates itself.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChuanGanChartActivity_ViewBinding<T extends ChuanGanChartActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  @UiThread
  public ChuanGanChartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming both the field and the method, if the layout has no tvLeft.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvLeftView = view;
    // A repeat tap that arrives before the first one is handled is dropped, so onViewClicked runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.rvChuanGan = Utils.findRequiredViewAsType(source, R.id.rvChuanGan, "field 'rvChuanGan'", RecyclerView.class);
    target.swipeLayoutChuanGan = Utils.findRequiredViewAsType(source, R.id.swipeLayoutChuanGan, "field 'swipeLayoutChuanGan'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.layoutTitleBar = null;
    target.rvChuanGan = null;
    target.swipeLayoutChuanGan = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
