/*
 * Binds the MainActivity layout's views to the activity's fields and wires a click on tvLeft to
 * onViewClicked. The constructor runs once with the activity and its root view, and unbind later
 * clears everything it set. Each lookup uses ButterKnife's required-view helpers, which throw if
 * an id is missing or the view has the wrong type. unbind may run only once, because a second call
 * throws.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after target.tvLeft has been
   * nulled.
   */
  private View tvLeftView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.gvZhangZhe = Utils.findRequiredViewAsType(source, R.id.gvZhangZhe, "field 'gvZhangZhe'", MyGridView.class);
    target.gvShiTang = Utils.findRequiredViewAsType(source, R.id.gvShiTang, "field 'gvShiTang'", MyGridView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.tvZhangZhe = Utils.findRequiredViewAsType(source, R.id.tvZhangZhe, "field 'tvZhangZhe'", TextView.class);
    target.tvShiTang = Utils.findRequiredViewAsType(source, R.id.tvShiTang, "field 'tvShiTang'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets a second unbind fail with a clear message instead
    // of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.gvZhangZhe = null;
    target.gvShiTang = null;
    target.swipeLayout = null;
    target.tvZhangZhe = null;
    target.tvShiTang = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
