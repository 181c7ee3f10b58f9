/*
 * Finds every view that ChuanGuanActivity declares with BindView, including the empty-data hint
 * and its container, stores each in its field, and sends taps on tvLeft to onViewClicked. unbind
 * clears the same fields and the listener, and it can only run once, since it nulls target at the
 * end.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChuanGuanActivity_ViewBinding<T extends ChuanGuanActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  @UiThread
  public ChuanGuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming both the field and the method, if the layout has no tvLeft.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvLeftView = view;
    // A repeat tap that arrives before the first one is handled is dropped, so finish is called
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    // Each required lookup throws if its id is missing, so a layout without the empty-data views
    // fails here rather than later in result.
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.rv = null;
    target.swipeLayout = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
