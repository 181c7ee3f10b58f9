/*
 * Finds ShiXiangThreeFragment's rvSubmitCaiLiao list under source and sets it on the fragment.
 * unbind clears the field again and works only once.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * Binds ShiXiangThreeFragment's list.
 */
public class ShiXiangThreeFragment_ViewBinding<T extends ShiXiangThreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShiXiangThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvSubmitCaiLiao = Utils.findRequiredViewAsType(source, R.id.rvSubmitCaiLiao, "field 'rvSubmitCaiLiao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable, so its field can still be cleared after
    // this.target is nulled.
    this.target = null;

    target.rvSubmitCaiLiao = null;
  }
}
