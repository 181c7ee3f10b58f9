/*
 * ButterKnife binder for CitizenFragment. The constructor finds each required view in the inflated
 * layout, assigns it to the fragment's package-visible fields and connects both clickable views to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * can run only once.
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

public class CitizenFragment_ViewBinding<T extends CitizenFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvSearchView;

  private View ivYuYinView;

  @UiThread
  public CitizenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    // Looked up as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
    target.vPagerInfo = Utils.findRequiredViewAsType(source, R.id.vPagerInfo, "field 'vPagerInfo'", ViewPager.class);
    // The voice icon has no field in the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ivYuYin, "method 'onViewClicked'");
    ivYuYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearch = null;
    target.indicatorView = null;
    target.vPagerInfo = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivYuYinView.setOnClickListener(null);
    ivYuYinView = null;

    this.target = null;
  }
}
