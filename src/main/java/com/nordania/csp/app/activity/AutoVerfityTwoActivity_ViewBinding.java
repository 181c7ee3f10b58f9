/*
 * Binds AutoVerfityTwoActivity's views. The constructor looks up each required view in source,
 * casts it into the matching target field, and wires tvLeft and tvNext to target.onViewClicked
 * through debouncing click listeners. unbind reverses this by nulling the fields, detaching both
 * listeners and clearing target, so a second call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class AutoVerfityTwoActivity_ViewBinding<T extends AutoVerfityTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View leftView;

  private View nextView;

  @UiThread
  public AutoVerfityTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    leftView = view;
    // Debouncing ignores a rapid second click, so one tap cannot start two camera launches or two
    // finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tvNum4, "field 'tvNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivTwo = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNext = null;

    leftView.setOnClickListener(null);
    leftView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Clearing target last lets the check above detect any later unbind call.
    this.target = null;
  }
}
