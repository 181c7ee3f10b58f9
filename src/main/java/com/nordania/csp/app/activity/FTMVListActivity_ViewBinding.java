/*
 * Connects FTMVListActivity's view fields to views in the given layout, and sends clicks on seven
 * of those views to onViewClicked. The constructor looks up each id in source and casts the view
 * to the field's type. For clickable views it also stores the view in a private field and attaches
 * a DebouncingOnClickListener. unbind reverses all of this: it nulls the activity's fields,
 * removes the listeners and clears target. It can succeed only once after construction.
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
import com.nordania.csp.app.customview.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FTMVListActivity_ViewBinding<T extends FTMVListActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View tvLeftClickView;

  private View llayHeadClickView;

  private View tab0LlayClickView;

  private View tab1LlayClickView;

  private View tab3LlayClickView;

  private View tab4LlayClickView;

  private View ivTab2ClickView;

  @UiThread
  public FTMVListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, for the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // Passes the clicked view on, so onViewClicked can choose its action with a switch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one call, and no view is stored for
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llayHead, "field 'llayHead' and method 'onViewClicked'");
    target.llayHead = Utils.castView(view, R.id.llayHead, "field 'llayHead'", LinearLayout.class);
    llayHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab0Llay, "field 'tab0Llay' and method 'onViewClicked'");
    target.tab0Llay = Utils.castView(view, R.id.tab0Llay, "field 'tab0Llay'", LinearLayout.class);
    tab0LlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1Llay, "field 'tab1Llay' and method 'onViewClicked'");
    target.tab1Llay = Utils.castView(view, R.id.tab1Llay, "field 'tab1Llay'", LinearLayout.class);
    tab1LlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tab2Llay is bound but gets no listener. Taps for tab 2 are handled through ivTab2 instead.
    target.tab2Llay = Utils.findRequiredViewAsType(source, R.id.tab2Llay, "field 'tab2Llay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tab3Llay, "field 'tab3Llay' and method 'onViewClicked'");
    target.tab3Llay = Utils.castView(view, R.id.tab3Llay, "field 'tab3Llay'", LinearLayout.class);
    tab3LlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4Llay, "field 'tab4Llay' and method 'onViewClicked'");
    target.tab4Llay = Utils.castView(view, R.id.tab4Llay, "field 'tab4Llay'", LinearLayout.class);
    tab4LlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTab2, "field 'ivTab2' and method 'onViewClicked'");
    target.ivTab2 = Utils.castView(view, R.id.ivTab2, "field 'ivTab2'", ImageView.class);
    ivTab2ClickView = view;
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
    // A second unbind throws here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvHead = null;
    target.gv = null;
    target.swipeLayout = null;
    target.llayHead = null;
    target.tab0Llay = null;
    target.tab1Llay = null;
    target.tab2Llay = null;
    target.tab3Llay = null;
    target.tab4Llay = null;
    target.ivTab2 = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    llayHeadClickView.setOnClickListener(null);
    llayHeadClickView = null;
    tab0LlayClickView.setOnClickListener(null);
    tab0LlayClickView = null;
    tab1LlayClickView.setOnClickListener(null);
    tab1LlayClickView = null;
    tab3LlayClickView.setOnClickListener(null);
    tab3LlayClickView = null;
    tab4LlayClickView.setOnClickListener(null);
    tab4LlayClickView = null;
    ivTab2ClickView.setOnClickListener(null);
    ivTab2ClickView = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
