/*
 * Looks up the list activity's five views in its layout and assigns them to its fields, failing if
 * any id is absent. Clicks on tvLeft and tvAdd are routed to the activity's onViewClicked through
 * debouncing listeners. The constructor does all the binding. unbind nulls the fields, detaches
 * both listeners and clears the target, so it can succeed only once; a second call throws
 * IllegalStateException.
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
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ZhangZhe_CanteenSendActivity_ViewBinding<T extends ZhangZhe_CanteenSendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the tvLeft view.
   */
  private View view2131297423;

  /**
   * Kept so unbind can remove the click listener from the tvAdd view.
   */
  private View view2131297299;

  @UiThread
  public ZhangZhe_CanteenSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeMenuRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view2131297299 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.swipeLayout = null;
    target.tvAdd = null;

    // The listeners are detached after the fields are cleared, and then the held views are
    // released as well.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;

    this.target = null;
  }
}
