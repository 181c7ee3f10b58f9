/*
 * Connects CanteenStatisticsResultActivity's fields to views in the source view and routes clicks
 * on the back view to the no-argument onViewClicked. unbind clears those fields and the one
 * listener, and it may run only once; a second call throws.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CanteenStatisticsResultActivity_ViewBinding<T extends CanteenStatisticsResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View tvLeftView;

  @UiThread
  public CanteenStatisticsResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted description, rather than
    // showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", ScrollIndicatorView.class);
    target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.moreTabIndicator = null;
    target.moreTabViewPager = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
