/*
 * Connects NoticeInfoActivity to its layout: it looks up each view field by ID in the source view.
 * Taps on tvLeft and llayBottom go to onViewClicked through debouncing listeners. Those two views
 * are also kept in fields so that unbind can remove their listeners later. unbind clears every
 * field and the target; a second call throws IllegalStateException.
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

public class NoticeInfoActivity_ViewBinding<T extends NoticeInfoActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses this null as its sign that it has already run.
   */
  protected T target;

  private View view2131297423;

  private View view2131296805;

  @UiThread
  public NoticeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener drops further clicks that arrive while one is still pending, so a
    // double tap cannot finish or navigate twice.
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
    view = Utils.findRequiredView(source, R.id.llayBottom, "field 'llayBottom' and method 'onViewClicked'");
    target.llayBottom = Utils.castView(view, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
    view2131296805 = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.web = null;
    target.llayBottom = null;
    target.tvBottom = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;

    this.target = null;
  }
}
