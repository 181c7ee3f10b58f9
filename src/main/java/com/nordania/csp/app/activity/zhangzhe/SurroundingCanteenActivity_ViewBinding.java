/*
 * Connects SurroundingCanteenActivity's annotated fields to views found in a laid-out source and
 * forwards taps on tvLeft to the no-argument onViewClicked. Each lookup throws if the id is
 * missing or the view has the wrong type. Only tvLeft gets a listener, so it is the only view kept
 * for later detaching. unbind clears all nine fields, that listener and the target, and throws if
 * it is called a second time.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SurroundingCanteenActivity_ViewBinding<T extends SurroundingCanteenActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach its click listener.
   */
  private View view2131297423;

  @UiThread
  public SurroundingCanteenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, for the error message if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument form, because this activity's onViewClicked takes no view.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The requested type must match the view in the layout, here PtrClassicFrameLayout, or the
    // lookup fails.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.rv = null;
    target.swipeLayout = null;
    target.ivNoneHint = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Removing the listener drops the view's reference, held through the listener, to target.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
