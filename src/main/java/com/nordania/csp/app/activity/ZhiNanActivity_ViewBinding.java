/*
 * Connects ZhiNanActivity's annotated fields and click method to the views under a given root.
 * Each required view is looked up by id and cast to its field type, and the four clickable views
 * get a debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ZhiNanActivity_ViewBinding<T extends ZhiNanActivity> implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other three ClickView fields serve
   * the same purpose.
   */
  private View tvLeftClickView;

  private View tvRightClickView;

  private View tvYuYueClickView;

  private View tvShenBaoClickView;

  @UiThread
  public ZhiNanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id in the layout fails
    // with a message pointing at both, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'indicatorView'", ScrollIndicatorView.class);
    target.vPagerInfo = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'vPagerInfo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvYuYue, "field 'tvYuYue' and method 'onViewClicked'");
    target.tvYuYue = Utils.castView(view, R.id.tvYuYue, "field 'tvYuYue'", TextView.class);
    tvYuYueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShenBao, "field 'tvShenBao' and method 'onViewClicked'");
    target.tvShenBao = Utils.castView(view, R.id.tvShenBao, "field 'tvShenBao'", TextView.class);
    tvShenBaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.indicatorView = null;
    target.vPagerInfo = null;
    target.tvYuYue = null;
    target.tvShenBao = null;
    target.llayBottom = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvYuYueClickView.setOnClickListener(null);
    tvYuYueClickView = null;
    tvShenBaoClickView.setOnClickListener(null);
    tvShenBaoClickView = null;

    this.target = null;
  }
}
