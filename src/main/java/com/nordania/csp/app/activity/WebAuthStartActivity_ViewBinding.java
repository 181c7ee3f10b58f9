/*
 * Binds tvLeft, tvTitle, tv and tvStart of WebAuthStartActivity and sends taps on tvLeft and
 * tvStart to its onViewClicked through debounced listeners. The two clickable views are kept here
 * so unbind can remove their listeners. unbind clears the target's fields, then those listeners,
 * then target itself, so a second call throws IllegalStateException.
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

public class WebAuthStartActivity_ViewBinding<T extends WebAuthStartActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  private View tvStartView;

  /**
   * Must run on the UI thread. Each of the four ids must exist in source, or the required lookup
   * throws with the field name in its message.
   */
  @UiThread
  public WebAuthStartActivity_ViewBinding(final T target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tv is the prompt whose XXX placeholder init replaces with the name.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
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
    target.tv = null;
    target.tvStart = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;

    this.target = null;
  }
}
