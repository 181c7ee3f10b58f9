/*
 * Connects TaiZhangStatusInfoActivity's layout views to its fields by id and sends taps on tvLeft
 * to onViewClicked. All the other views, including tvLocation, tvResult, rlayTitle and the grid,
 * are only bound. unbind() clears every field and the single click listener and throws if called
 * twice.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

/**
 * Typed on T so that a subclass of the activity can reuse these bindings.
 */
public class TaiZhangStatusInfoActivity_ViewBinding<T extends TaiZhangStatusInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only tvLeft has a listener, so it is the only view kept for unbind to detach.
   */
  private View tvLeftView;

  @UiThread
  public TaiZhangStatusInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.tvBaoLiaoTitle = Utils.findRequiredViewAsType(source, R.id.tvBaoLiaoTitle, "field 'tvBaoLiaoTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBaoLiaoInfo = Utils.findRequiredViewAsType(source, R.id.tvBaoLiaoInfo, "field 'tvBaoLiaoInfo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlayTitle, "field 'rlayTitle'", RelativeLayout.class);
    // The grid is cast to the app's MyGridView type. A view of another class under this id makes
    // the cast check fail.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.layoutTitleBar = null;
    target.tvBaoLiaoTitle = null;
    target.tvStatus = null;
    target.tvBaoLiaoInfo = null;
    target.tvLocation = null;
    target.tvResult = null;
    target.rlayTitle = null;
    target.gv = null;

    // The listener is removed before the reference is dropped, so the view no longer reaches the
    // activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
