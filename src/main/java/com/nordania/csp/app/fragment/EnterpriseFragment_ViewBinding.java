/*
 * Connects EnterpriseFragment's bound fields to views found under the given source view and sends
 * clicks on the search label and the voice icon to onViewClicked. unbind undoes this: it clears
 * the fields and listeners and can run only once.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class EnterpriseFragment_ViewBinding<T extends EnterpriseFragment> implements Unbinder {
  protected T target;

  private View view2131297489;

  private View view2131296736;

  @UiThread
  public EnterpriseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the layout lacks that id.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297489 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
    target.vPagerInfo = Utils.findRequiredViewAsType(source, R.id.vPagerInfo, "field 'vPagerInfo'", ViewPager.class);
    // The voice icon has no field; it is kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ivYuYin, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearch = null;
    target.indicatorView = null;
    target.vPagerInfo = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;

    this.target = null;
  }
}
