/*
 * Looks up the four views of TaskListActivity in the inflated layout and stores them in the
 * activity's fields. It also forwards taps on tvLeft to onViewClicked. unbind reverses all of this
 * and may only be called once per binding.
 */
package com.nordania.csp.app.activity.zjrw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from it.
   */
  private View tvLeftView;

  @UiThread
  public TaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in the message, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.swipeLayout = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
