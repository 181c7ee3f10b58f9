/*
 * Binds tvLeft, tvTitle and tvStart of WebAuthFailActivity and routes taps on tvLeft and tvStart
 * to its onViewClicked through debounced listeners. The two clickable views are kept in private
 * fields so unbind can remove their listeners after clearing the target's fields. unbind then
 * nulls target, so a second call throws IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class WebAuthFailActivity_ViewBinding<T extends WebAuthFailActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  private View tvStartView;

  /**
   * An id missing from source makes the required lookup throw, with the field name in its message.
   */
  @UiThread
  public WebAuthFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle has no click handler, so only its typed field is set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    tvStartView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvStart = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;

    this.target = null;
  }
}
