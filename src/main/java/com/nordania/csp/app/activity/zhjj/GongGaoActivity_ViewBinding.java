/*
 * Binds GongGaoActivity's six view fields from the given layout and forwards tvLeft taps to the
 * no-argument onViewClicked(), which closes the screen. Each lookup is by id and fails at once if
 * the view is absent or has another type. unbind() clears the fields and the listener and throws
 * if called a second time.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GongGaoActivity_ViewBinding<T extends GongGaoActivity> implements Unbinder {
  protected T target;

  /**
   * Only tvLeft gets a listener, so it is the only view kept for unbind().
   */
  private View tvLeftView;

  @UiThread
  public GongGaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debounced, so repeat taps are ignored until the listener is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvGongGao = Utils.findRequiredViewAsType(source, R.id.rvGongGao, "field 'rvGongGao'", RecyclerView.class);
    target.swipeLayoutGongGao = Utils.findRequiredViewAsType(source, R.id.swipeLayoutGongGao, "field 'swipeLayoutGongGao'", PtrClassicFrameLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvGongGao = null;
    target.swipeLayoutGongGao = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Detaches the listener through the kept view, since target.tvLeft is already null by this
    // point.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
