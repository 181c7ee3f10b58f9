/*
 * Looks up the six views SurroundServicesActivity binds, the title bar, the list, the
 * pull-to-refresh frame and the empty-data panel, and stores them in the activity's fields. Only
 * tvLeft gets a listener, and its debounced tap calls the no-argument onViewClicked, which
 * finishes the screen. unbind clears all six fields and the listener, and throws if called again.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SurroundServicesActivity_ViewBinding<T extends SurroundServicesActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference to tvLeft, so its listener can still be removed after target.tvLeft is
   * nulled.
   */
  private View viewTvLeft;

  @UiThread
  public SurroundServicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.swipeLayout = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;

    this.target = null;
  }
}
