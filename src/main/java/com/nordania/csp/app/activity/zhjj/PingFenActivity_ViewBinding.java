/*
 * Connects PingFenActivity to its layout with ButterKnife: the constructor finds each required
 * view by id, stores it in the activity's fields and sends clicks on tvLeft and tvRight to
 * onViewClicked. unbind clears those fields and listeners, and can run only once.
 */
package com.nordania.csp.app.activity.zhjj;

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

public class PingFenActivity_ViewBinding<T extends PingFenActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable views so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131232233;

  private View view2131232334;

  @UiThread
  public PingFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131232233 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131232334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", ScrollIndicatorView.class);
    target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.moreTabIndicator = null;
    target.moreTabViewPager = null;

    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131232334.setOnClickListener(null);
    view2131232334 = null;

    this.target = null;
  }
}
