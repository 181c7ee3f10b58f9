/*
 * Looks up the add screen's five views in its layout and assigns them to its fields, failing if
 * any id is missing. Clicks on tvLeft and tvRight are routed to the activity's onViewClicked
 * through debouncing listeners; the two text fields get no listener. unbind nulls all fields,
 * removes both listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class ZhangZhe_CanteenSendAddActivity_ViewBinding<T extends ZhangZhe_CanteenSendAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tvLeft view so unbind can remove its click listener.
   */
  private View view2131297423;

  /**
   * Holds the tvRight view, the save button, so unbind can remove its click listener.
   */
  private View view2131297483;

  @UiThread
  public ZhangZhe_CanteenSendAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // Repeated taps are dropped while a click is still being handled, which keeps a quick double
    // tap on save from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etName = null;
    target.etPhoneNum = null;

    // Removing the listeners keeps the views from calling back into a released activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;

    this.target = null;
  }
}
