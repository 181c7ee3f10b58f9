/*
 * Butter Knife binding for ZhengGaiActivity. The constructor looks up eight required views by id,
 * including the list, the pull-to-refresh layout and the no-data views, and assigns them to the
 * activity's fields. It also wires the tvLeft click to onViewClicked. unbind nulls every field,
 * detaches the listener and clears the target, so it can succeed only once.
 */
package com.nordania.csp.app.activity.zhjj;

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

public class ZhengGaiActivity_ViewBinding<T extends ZhengGaiActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvLeft view so unbind can remove its listener after the fields are cleared.
   */
  private View view2131297423;

  @UiThread
  public ZhengGaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout without a tvLeft view fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing wrapper stops a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.rvZhengGai = Utils.findRequiredViewAsType(source, R.id.rvZhengGai, "field 'rvZhengGai'", RecyclerView.class);
    // findRequiredViewAsType also checks the type, so this id must be a PtrClassicFrameLayout, the
    // type the activity passes to RefreshUtils.
    target.swipeLayoutZhengGai = Utils.findRequiredViewAsType(source, R.id.swipeLayoutZhengGai, "field 'swipeLayoutZhengGai'", PtrClassicFrameLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.rvZhengGai = null;
    target.swipeLayoutZhengGai = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Detaching the listener releases the anonymous class that holds the activity through the
    // captured target.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
