/*
 * Connects FtActiveActivity's annotated fields to views in the inflated layout and undoes that on
 * unbind. The constructor looks up each required view by id and assigns it to the target's field.
 * The tvLeft view also gets a click listener that calls onViewClicked. unbind clears every field
 * and that listener and works only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FtActiveActivity_ViewBinding<T extends FtActiveActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  @UiThread
  public FtActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id, and this description, naming the field and
    // the method, goes into that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Kept so unbind can remove the click listener from this exact view.
    tvLeftView = view;
    // DebouncingOnClickListener forwards a click to onViewClicked and drops further clicks that
    // arrive right after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", ScrollIndicatorView.class);
    target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.moreTabIndicator = null;
    target.moreTabViewPager = null;

    // Removing the listener drops its reference to the target activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
