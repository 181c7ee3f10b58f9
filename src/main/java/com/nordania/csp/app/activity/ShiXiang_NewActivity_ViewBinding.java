/*
 * Connects a ShiXiang_NewActivity to the views of its inflated layout. The constructor finds each
 * required view under `source` by id, casts it, and writes it into the target's fields. Seven
 * views get a debouncing click listener, and every one of those listeners calls
 * `target.onViewClicked` with the clicked view. Those seven views are also held in private fields
 * so that `unbind` can remove their listeners. `unbind` clears the fields, the listeners and
 * `target`, so only the first call after construction succeeds.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ShiXiang_NewActivity_ViewBinding<T extends ShiXiang_NewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set once by the constructor and nulled as the last
   * step of `unbind`, which is how a repeated `unbind` is detected.
   */
  protected T target;

  /**
   * Each `view…` field holds one view that received a click listener. The fields exist only so
   * `unbind` can reach those views again and detach the listener.
   */
  private View view2131297423;

  private View view2131297444;

  private View view2131297405;

  private View view2131297404;

  private View view2131297403;

  private View view2131297402;

  private View view2131297406;

  /**
   * Must run on the UI thread. The order of lookups does not matter, but every id must exist under
   * `source`; the description strings are the text the library puts in its error when a view is
   * missing or of the wrong type.
   */
  @UiThread
  public ShiXiang_NewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the
    // stored field and the view that gets the listener are the same object.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
    // double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayItem2 = Utils.findRequiredViewAsType(source, R.id.llayItem2, "field 'llayItem2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItem2Save, "field 'tvItem2Save' and method 'onViewClicked'");
    target.tvItem2Save = Utils.castView(view, R.id.tvItem2Save, "field 'tvItem2Save'", TextView.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayItem3 = Utils.findRequiredViewAsType(source, R.id.llayItem3, "field 'llayItem3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItem2Next, "field 'tvItem2Next' and method 'onViewClicked'");
    target.tvItem2Next = Utils.castView(view, R.id.tvItem2Next, "field 'tvItem2Next'", TextView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", ScrollIndicatorView.class);
    target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
    // `tvItem2Step`, `tvItem3Step` and `tvItem3Submit` only get a listener and have no field on
    // the target, so the private fields are their only references here.
    view = Utils.findRequiredView(source, R.id.tvItem2Step, "method 'onViewClicked'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvItem3Step, "method 'onViewClicked'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvItem3Submit, "method 'onViewClicked'");
    view2131297406 = view;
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
    // `unbind` is valid only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the activity let go of its views after unbinding.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.llayItem2 = null;
    target.tvItem2Save = null;
    target.llayItem3 = null;
    target.tvItem2Next = null;
    target.moreTabIndicator = null;
    target.moreTabViewPager = null;

    // Each listener captures `target`, so removing the listeners keeps the views from pointing
    // back at the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;

    // Clearing `target` last makes any later `unbind` call fail at the guard above.
    this.target = null;
  }
}
