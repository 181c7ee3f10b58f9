/*
 * A Butter Knife binding for MyProjectActivity. It finds tvLeft, tvTitle and rvItem by id and
 * stores them on the activity. It routes clicks on tvLeft to onViewClicked through a debouncing
 * listener. unbind nulls the fields, removes that listener and clears target.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class MyProjectActivity_ViewBinding<T extends MyProjectActivity> implements Unbinder {
  protected T target;

  private View leftView;

  @UiThread
  public MyProjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks tvLeft; the string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Held only so that unbind can remove the click listener.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvItem = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
