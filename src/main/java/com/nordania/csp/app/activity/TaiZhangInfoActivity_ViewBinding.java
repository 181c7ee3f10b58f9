/*
 * Connects the views of TaiZhangInfoActivity's layout to its fields by id and sends taps on tvLeft
 * and llayBottom to onViewClicked. unbind() reverses all of it and can run only once per binding.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * Typed on T so that a subclass of the activity can reuse the same bindings.
 */
public class TaiZhangInfoActivity_ViewBinding<T extends TaiZhangInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view separately, so unbind can remove its listener after the target's
   * field has been cleared.
   */
  private View tvLeftView;

  private View llayBottomView;

  @UiThread
  public TaiZhangInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so one press calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // llayBottom is fetched untyped first, because the same View is also stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.llayBottom, "field 'llayBottom' and method 'onViewClicked'");
    target.llayBottom = Utils.castView(view, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
    llayBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.web = null;
    target.llayBottom = null;
    target.tvBottom = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    llayBottomView.setOnClickListener(null);
    llayBottomView = null;

    this.target = null;
  }
}
