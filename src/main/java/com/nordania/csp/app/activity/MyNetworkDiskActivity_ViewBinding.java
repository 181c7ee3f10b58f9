/*
 * Binds the views of a MyNetworkDiskActivity to its fields and sends clicks on three title-bar
 * text views to its onViewClicked. The constructor looks up each view in source by id and assigns
 * it to the matching activity field. The lookup fails if a view is missing or has the wrong type.
 * For the clickable views, this class also keeps its own reference so unbind can detach their
 * listeners. unbind nulls the activity's eight view fields, removes the three listeners and clears
 * target, so a second call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyNetworkDiskActivity_ViewBinding<T extends MyNetworkDiskActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvSubmit so unbind can still reach the view to drop its listener after
   * the activity's field has been nulled.
   */
  private View tvSubmitView;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public MyNetworkDiskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops clicks that arrive in rapid succession. The three clickable
    // views share one handler, which receives the clicked view and must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle only needs a field and no listener, so the typed lookup is used and no extra
    // reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeMenuRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time lands here and throws
    // instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubmit = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.rv = null;
    target.swipeLayout = null;
    target.llayNoneData = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
