/*
 * Connects MainActivity2's annotated fields to views found in a source view and sends clicks on
 * tvLeft2 and tvAddCheck to onViewClicked. It keeps the clicked views so that unbind can detach
 * their listeners and clear every bound field. A second unbind throws, because the first one
 * clears target.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainActivity2_ViewBinding<T extends MainActivity2> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here because the activity has no field for tvAddCheck, and unbind
   * still has to remove its listener.
   */
  private View tvLeft2ClickView;

  private View tvAddCheckView;

  @UiThread
  public MainActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rvMyCheck = Utils.findRequiredViewAsType(source, R.id.rvMyCheck, "field 'rvMyCheck'", RecyclerView.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.ivTitleBg, "field 'ivTitleBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft2, "field 'tvLeft2' and method 'onViewClicked'");
    target.tvLeft2 = Utils.castView(view, R.id.tvLeft2, "field 'tvLeft2'", TextView.class);
    tvLeft2ClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.flayTitleBar2 = Utils.findRequiredViewAsType(source, R.id.flayTitleBar2, "field 'flayTitleBar2'", FrameLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddCheck, "method 'onViewClicked'");
    tvAddCheckView = view;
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
    // The check relies on target being set to null at the end, so each binding can be released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyCheck = null;
    target.ivTitleBg = null;
    target.tvLeft2 = null;
    target.tvTitle2 = null;
    target.flayTitleBar2 = null;
    target.swipeLayout = null;

    tvLeft2ClickView.setOnClickListener(null);
    tvLeft2ClickView = null;
    tvAddCheckView.setOnClickListener(null);
    tvAddCheckView = null;

    this.target = null;
  }
}
