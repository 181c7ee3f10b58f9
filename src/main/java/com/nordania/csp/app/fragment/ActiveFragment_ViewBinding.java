/*
 * Connects the three view fields of an ActiveFragment to the views with matching IDs in an
 * inflated layout, and clears them again on unbind. The constructor throws if a required view is
 * missing or has the wrong type. A second unbind throws because the target reference is already
 * null.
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

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.llayNoneData = null;
    target.tvNoneHint = null;
  }
}
