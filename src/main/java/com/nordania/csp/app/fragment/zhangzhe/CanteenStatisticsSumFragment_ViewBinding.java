/*
 * Binds the summary fragment's ten views by id: a container and three number text views for each
 * of the two rows, plus the empty-state text and container. unbind nulls them all. The fragment
 * must be constructed with its inflated root before it reads those fields, and unbind clears the
 * target so it can succeed only once.
 */
package com.nordania.csp.app.fragment.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class CanteenStatisticsSumFragment_ViewBinding<T extends CanteenStatisticsSumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CanteenStatisticsSumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // All lookups are required, so the layout must hold every id with the given view type,
    // including both rows even when only one will be made visible.
    target.tvType1JCNum = Utils.findRequiredViewAsType(source, R.id.tvType1JCNum, "field 'tvType1JCNum'", TextView.class);
    target.tvType1SCNum = Utils.findRequiredViewAsType(source, R.id.tvType1SCNum, "field 'tvType1SCNum'", TextView.class);
    target.llayType1 = Utils.findRequiredViewAsType(source, R.id.llayType1, "field 'llayType1'", LinearLayout.class);
    target.tvType2JCNum = Utils.findRequiredViewAsType(source, R.id.tvType2JCNum, "field 'tvType2JCNum'", TextView.class);
    target.tvType2SCNum = Utils.findRequiredViewAsType(source, R.id.tvType2SCNum, "field 'tvType2SCNum'", TextView.class);
    target.llayType2 = Utils.findRequiredViewAsType(source, R.id.llayType2, "field 'llayType2'", LinearLayout.class);
    target.tvType1ZHCNum = Utils.findRequiredViewAsType(source, R.id.tvType1ZHCNum, "field 'tvType1ZHCNum'", TextView.class);
    target.tvType2ZHCNum = Utils.findRequiredViewAsType(source, R.id.tvType2ZHCNum, "field 'tvType2ZHCNum'", TextView.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType1JCNum = null;
    target.tvType1SCNum = null;
    target.llayType1 = null;
    target.tvType2JCNum = null;
    target.tvType2SCNum = null;
    target.llayType2 = null;
    target.tvType1ZHCNum = null;
    target.tvType2ZHCNum = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Dropping the target marks this binding as used, so the check above rejects any later unbind.
    this.target = null;
  }
}
