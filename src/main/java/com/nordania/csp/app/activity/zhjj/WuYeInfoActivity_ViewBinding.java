/*
 * Butter Knife binding for WuYeInfoActivity. The constructor finds each required view in the
 * source view and stores it in the matching activity field. It also routes clicks on tvLeft to
 * onViewClicked. unbind reverses this once, clearing every field and the click listener, and
 * throws if it is called again.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class WuYeInfoActivity_ViewBinding<T extends WuYeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvLeft view so unbind can remove the click listener that the constructor attached to
   * it.
   */
  private View view2131297423;

  @UiThread
  public WuYeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing view fails here
    // during binding rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing wrapper drops a second tap that arrives before the first is handled, so a
    // fast double tap on tvLeft calls finish through onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tvAreaName, "field 'tvAreaName'", TextView.class);
    target.tvAreaAdrs = Utils.findRequiredViewAsType(source, R.id.tvAreaAdrs, "field 'tvAreaAdrs'", TextView.class);
    target.tvAreaNumber = Utils.findRequiredViewAsType(source, R.id.tvAreaNumber, "field 'tvAreaNumber'", TextView.class);
    target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tvManagerName, "field 'tvManagerName'", TextView.class);
    target.tvManagerTel = Utils.findRequiredViewAsType(source, R.id.tvManagerTel, "field 'tvManagerTel'", TextView.class);
    target.tvWuYeCompany = Utils.findRequiredViewAsType(source, R.id.tvWuYeCompany, "field 'tvWuYeCompany'", TextView.class);
    target.tvGuanLiTel = Utils.findRequiredViewAsType(source, R.id.tvGuanLiTel, "field 'tvGuanLiTel'", TextView.class);
    target.tvIsSetUp = Utils.findRequiredViewAsType(source, R.id.tvIsSetUp, "field 'tvIsSetUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second unbind call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvAreaName = null;
    target.tvAreaAdrs = null;
    target.tvAreaNumber = null;
    target.tvManagerName = null;
    target.tvManagerTel = null;
    target.tvWuYeCompany = null;
    target.tvGuanLiTel = null;
    target.tvIsSetUp = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // through the final target parameter.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
