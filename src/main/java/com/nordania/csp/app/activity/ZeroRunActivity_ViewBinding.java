/*
 * Looks up ZeroRunActivity's annotated views in the given source view, stores them in the
 * activity's fields, and sends clicks on tvLeft2, flayTitleBar2 and tvLiuYan to onViewClicked. The
 * constructor does all of the binding. unbind() clears the fields and listeners and can be called
 * only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZeroRunActivity_ViewBinding<T extends ZeroRunActivity> implements Unbinder {
  /**
   * Set to null by unbind(), which uses that value to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners. tvLiuYan has a
   * listener but no field in the activity.
   */
  private View view2131297424;

  private View view2131297426;

  private View view2131296562;

  @UiThread
  public ZeroRunActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the view is absent or of the
    // wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.ivTitleBg, "field 'ivTitleBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft2, "field 'tvLeft2' and method 'onViewClicked'");
    target.tvLeft2 = Utils.castView(view, R.id.tvLeft2, "field 'tvLeft2'", TextView.class);
    view2131297424 = view;
    // Every click handler routes to the same onViewClicked, which tells the views apart by id. The
    // debouncing listener ignores repeated clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flayTitleBar2, "field 'flayTitleBar2' and method 'onViewClicked'");
    target.flayTitleBar2 = Utils.castView(view, R.id.flayTitleBar2, "field 'flayTitleBar2'", FrameLayout.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.etSearch2 = Utils.findRequiredViewAsType(source, R.id.etSearch2, "field 'etSearch2'", ClearEditText.class);
    target.ivYuYin2 = Utils.findRequiredViewAsType(source, R.id.ivYuYin2, "field 'ivYuYin2'", ImageView.class);
    target.tvSearch2 = Utils.findRequiredViewAsType(source, R.id.tvSearch2, "field 'tvSearch2'", TextView.class);
    target.rllaySearch2 = Utils.findRequiredViewAsType(source, R.id.rllaySearch2, "field 'rllaySearch2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLiuYan, "method 'onViewClicked'");
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the bound fields are cleared. The header views that the activity looked up itself are
    // not touched here.
    target.rv = null;
    target.ivTitleBg = null;
    target.tvLeft2 = null;
    target.tvTitle2 = null;
    target.flayTitleBar2 = null;
    target.swipeLayout = null;
    target.etSearch2 = null;
    target.ivYuYin2 = null;
    target.tvSearch2 = null;
    target.rllaySearch2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;

    this.target = null;
  }
}
