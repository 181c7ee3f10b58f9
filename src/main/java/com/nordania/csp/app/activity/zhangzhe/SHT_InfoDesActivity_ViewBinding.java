/*
 * Connects SHT_InfoDesActivity's annotated fields to views found under the given source view.
 * Clicks on tvLeft and tvRight are routed to onViewClicked, which closes the screen or saves. Each
 * lookup throws if its view is missing or of the wrong type. unbind clears the four fields and
 * both listeners, and may be called only once.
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

public class SHT_InfoDesActivity_ViewBinding<T extends SHT_InfoDesActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvLeft view so unbind can remove its click listener.
   */
  private View view2131297423;

  /**
   * Keeps the tvRight view, the save button, so unbind can remove its listener.
   */
  private View view2131297483;

  @UiThread
  public SHT_InfoDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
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
    // Debouncing suppresses closely repeated taps, which helps keep a double tap on save from
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etDes has no click handler, so only its field is assigned.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etDes = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;

    this.target = null;
  }
}
