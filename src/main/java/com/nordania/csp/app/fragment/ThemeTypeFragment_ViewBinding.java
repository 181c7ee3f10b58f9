/*
 * Fills the two view fields of a ThemeTypeFragment, the grid and its refresh layout, from an
 * inflated layout by id, and nulls them again when unbind is called.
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

public class ThemeTypeFragment_ViewBinding<T extends ThemeTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ThemeTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The view at swipeLayout must be the FixRequestDisallowTouchEventPtrFrameLayout subclass; any
    // other type fails the type check and throws.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
