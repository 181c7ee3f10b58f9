/*
 * Wires QYHomeActivity's bound fields and click handler to the views under a given root. The
 * constructor looks up each required view by id, casts it and stores it in the target. For each of
 * the five clickable views it installs a debouncing listener that forwards to
 * target.onViewClicked. It keeps its own references to those clickable views so unbind can detach
 * the listeners after it has nulled the target's fields. unbind may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.customview.ObservableScrollView;

public class QYHomeActivity_ViewBinding<T extends QYHomeActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * View references are kept only for clickable views, solely so unbind can remove their
   * listeners.
   */
  private View tvLoginView;

  private View tvNameView;

  private View tvNoticeMoreView;

  private View tvServiceMoreView;

  /**
   * ivBack has no target field, so this reference is the only handle unbind has on it.
   */
  private View ivBackView;

  @UiThread
  public QYHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // The view is found once and cast separately, so the same instance gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a quick double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayName = Utils.findRequiredViewAsType(source, R.id.llayName, "field 'llayName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNoticeMore, "field 'tvNoticeMore' and method 'onViewClicked'");
    target.tvNoticeMore = Utils.castView(view, R.id.tvNoticeMore, "field 'tvNoticeMore'", TextView.class);
    tvNoticeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tvNoticeInfo, "field 'tvNoticeInfo'", TextView.class);
    target.llayNotice = Utils.findRequiredViewAsType(source, R.id.llayNotice, "field 'llayNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvServiceMore, "field 'tvServiceMore' and method 'onViewClicked'");
    target.tvServiceMore = Utils.castView(view, R.id.tvServiceMore, "field 'tvServiceMore'", TextView.class);
    tvServiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvService = Utils.findRequiredViewAsType(source, R.id.gvService, "field 'gvService'", MyGridView.class);
    target.llayService = Utils.findRequiredViewAsType(source, R.id.llayService, "field 'llayService'", LinearLayout.class);
    target.lvBS = Utils.findRequiredViewAsType(source, R.id.lvBS, "field 'lvBS'", MyListView.class);
    target.llayBS = Utils.findRequiredViewAsType(source, R.id.llayBS, "field 'llayBS'", LinearLayout.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ObservableScrollView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
    // Only the click method is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvLogin = null;
    target.tvName = null;
    target.llayName = null;
    target.tvNoticeMore = null;
    target.tvNoticeTitle = null;
    target.tvNoticeInfo = null;
    target.llayNotice = null;
    target.tvServiceMore = null;
    target.gvService = null;
    target.llayService = null;
    target.lvBS = null;
    target.llayBS = null;
    target.scrollView1 = null;
    target.swipeLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvNoticeMoreView.setOnClickListener(null);
    tvNoticeMoreView = null;
    tvServiceMoreView.setOnClickListener(null);
    tvServiceMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
