/*
 * Connects SurroundingCanteenInfoActivity's annotated fields to views looked up in a laid-out
 * source and forwards tvLeft clicks to onViewClicked. A missing or wrongly typed view makes its
 * lookup throw. unbind clears all six fields, detaches the back label's listener and drops the
 * target; a second call throws IllegalStateException.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class SurroundingCanteenInfoActivity_ViewBinding<T extends SurroundingCanteenInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back label's click listener.
   */
  private View view2131297423;

  @UiThread
  public SurroundingCanteenInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These text fields get no listener, so they are not stored a second time in the binder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddrs = Utils.findRequiredViewAsType(source, R.id.tvAddrs, "field 'tvAddrs'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvAddrs = null;
    target.tvTel = null;
    target.tvDes = null;

    view2131297423.setOnClickListener(null);
    // Nulling the reference after the listener is detached means the binder no longer holds the
    // view.
    view2131297423 = null;

    this.target = null;
  }
}
