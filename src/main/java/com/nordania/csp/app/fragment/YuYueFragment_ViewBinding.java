/*
 * Looks up the list, empty-state container and hint text views in a fragment's inflated layout and
 * stores them in the fragment's fields, then clears those fields again on unbind. The constructor
 * must run before the fragment reads its views, and unbind can succeed only once per instance.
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

public class YuYueFragment_ViewBinding<T extends YuYueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YuYueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail with
    // the quoted field name in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.llayNoneData = null;
    target.tvNoneHint = null;

    this.target = null;
  }
}
