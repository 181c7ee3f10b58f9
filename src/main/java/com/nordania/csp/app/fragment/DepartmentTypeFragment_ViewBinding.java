/*
 * ButterKnife binder for DepartmentTypeFragment. The constructor assigns the required RecyclerView
 * and pull-to-refresh layout from the inflated view, and unbind nulls both fields and can run only
 * once.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;

public class DepartmentTypeFragment_ViewBinding<T extends DepartmentTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DepartmentTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
