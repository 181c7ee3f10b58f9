/*
 * ButterKnife view binding for FindFTNewFragment. The constructor finds the required RecyclerView
 * by id in the source view and stores it in the fragment's rv field. unbind clears that field and
 * drops the stored fragment.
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
 * Binds FindFTNewFragment's list.
 */
public class FindFTNewFragment_ViewBinding<T extends FindFTNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFTNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
