/*
 * Connects WebAuthSucActivity to its layout: the constructor looks up each view by id, stores it
 * on the activity's fields and routes clicks on tvLeft and tvStart to onViewClicked, and unbind
 * reverses all of this. Every lookup is required, so the layout must already be set when binding
 * runs. unbind may be called once only, because a second call finds target null and throws.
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

public class WebAuthSucActivity_ViewBinding<T extends WebAuthSucActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so unbind can still
   * detach their listeners after it nulls those fields.
   */
  private View view2131296676;

  private View view2131297177;

  @UiThread
  public WebAuthSucActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131296676 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    view2131297177 = view;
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

    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;

    this.target = null;
  }
}
