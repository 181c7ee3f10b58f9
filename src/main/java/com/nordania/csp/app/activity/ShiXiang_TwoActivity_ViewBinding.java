/*
 * Looks up the four views ShiXiang_TwoActivity uses, tvLeft, tvTitle, tvRight and the llayBody
 * container, and attaches a debounced listener to each of the two clickable ones. Each lookup
 * throws if its id is missing from source, and the message names the field. unbind reverses the
 * wiring and may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * Binds ShiXiang_TwoActivity's views; tvLeft and tvRight go to onViewClicked(View).
 */
public class ShiXiang_TwoActivity_ViewBinding<T extends ShiXiang_TwoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the target's own
   * fields are cleared.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public ShiXiang_TwoActivity_ViewBinding(final T target, View source) {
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
    // The local view is reused for the second clickable view, since tvLeftView already keeps the
    // first.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayBody = Utils.findRequiredViewAsType(source, R.id.llayBody, "field 'llayBody'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayBody = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
