/*
 * Binds MealsRecordListActivity's tvLeft, tvTitle and rv from the source view and sends tvLeft
 * clicks to onViewClicked(View), passing the clicked view for the activity to switch on by id.
 * unbind nulls the three fields, removes the listener and clears the target, throwing if the
 * bindings were already cleared.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class MealsRecordListActivity_ViewBinding<T extends MealsRecordListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove tvLeft's listener after the target's field has been nulled.
   */
  private View view2131297423;

  @UiThread
  public MealsRecordListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
