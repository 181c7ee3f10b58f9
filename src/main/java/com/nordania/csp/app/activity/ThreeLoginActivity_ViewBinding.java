/*
 * Wires the two clickable views of ThreeLoginActivity to its onViewClicked method. The constructor
 * looks up R.id.bt and R.id.ivBack in the source view and gives each a debouncing listener. unbind
 * removes both listeners and drops every reference. A second unbind call throws, because target is
 * already null by then.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class ThreeLoginActivity_ViewBinding<T extends ThreeLoginActivity> implements Unbinder {
  protected T target;

  private View view2131296338;

  private View view2131296672;

  @UiThread
  public ThreeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt, "method 'onViewClicked'");
    view2131296338 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding the view to
    // target.onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is reported instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;

    this.target = null;
  }
}
