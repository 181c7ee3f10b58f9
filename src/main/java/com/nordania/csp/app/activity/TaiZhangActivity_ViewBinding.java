/*
 * Binds TaiZhangActivity's four view fields by id and routes clicks on tvLeft to onViewClicked,
 * which goes back. unbind reverses this, and it may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class TaiZhangActivity_ViewBinding<T extends TaiZhangActivity> implements Unbinder {
  protected T target;

  private View tvLeftClickView;

  @UiThread
  public TaiZhangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this message if the layout has no tvLeft, so the activity fails at bind time
    // instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Kept so unbind can remove the listener it attaches.
    tvLeftClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not trigger two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
    target.vPagerInfo = Utils.findRequiredViewAsType(source, R.id.vPagerInfo, "field 'vPagerInfo'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.indicatorView = null;
    target.vPagerInfo = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;

    this.target = null;
  }
}
