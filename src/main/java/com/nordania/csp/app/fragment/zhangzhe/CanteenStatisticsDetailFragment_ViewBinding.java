/*
 * Binds the five views that the detail fragment uses by id from its layout: the list, the data
 * container, the empty-state image and text, and the empty-state container. unbind nulls those
 * fields and then the target, so it can succeed only once.
 */
package com.nordania.csp.app.fragment.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class CanteenStatisticsDetailFragment_ViewBinding<T extends CanteenStatisticsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CanteenStatisticsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all five ids with the matching view
    // types or binding fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llayData = Utils.findRequiredViewAsType(source, R.id.llayData, "field 'llayData'", LinearLayout.class);
    target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.llayData = null;
    target.ivNoneHint = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Clearing the target marks this binding as used, so the check above rejects a later call.
    this.target = null;
  }
}
