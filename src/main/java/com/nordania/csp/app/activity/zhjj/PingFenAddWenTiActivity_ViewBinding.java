/*
 * Connects PingFenAddWenTiActivity to its layout with ButterKnife: it finds tvLeft, tvRight and
 * etValue by id, stores them in the activity and sends clicks on both text views to onViewClicked.
 * unbind sets those fields to null and removes the click listeners.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class PingFenAddWenTiActivity_ViewBinding<T extends PingFenAddWenTiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view2131232233;

  private View view2131232334;

  @UiThread
  public PingFenAddWenTiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the layout has no tvRight, findRequiredView throws, and the message includes the text
    // given here.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131232334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etValue has no listener, so it is not stored in a separate view field.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes any later call to unbind fail here rather than dereference
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvRight = null;
    target.etValue = null;

    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131232334.setOnClickListener(null);
    view2131232334 = null;

    this.target = null;
  }
}
