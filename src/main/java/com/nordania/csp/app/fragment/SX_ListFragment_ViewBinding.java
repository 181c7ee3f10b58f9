/*
 * Writes the pull layout, list, empty-state container and hint into the fields declared on
 * SX_ListFragment. Any missing or mistyped id throws while binding. Because the bound is the raw
 * SX_ListFragment type, any of its subclasses can be the target.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SX_ListFragment_ViewBinding<T extends SX_ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SX_ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the fields are nulled, and the cleared target makes a later call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout = null;
    target.rv = null;
    target.llayNoneData = null;
    target.tvNoneHint = null;

    this.target = null;
  }
}
