/*
 * Binds the Pension_AutoVerfityTwoActivity layout to the fields the activity reads and writes, and
 * sends taps on tvLeft and tvNext to onViewClicked, which tells them apart by view id.
 * ButterKnife.bind in onCreate builds it right after setContentView. unbind reverses it once,
 * nulling every field and detaching both listeners.
 */
package com.nordania.csp.app.activity.pension_auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class Pension_AutoVerfityTwoActivity_ViewBinding<T extends Pension_AutoVerfityTwoActivity> implements Unbinder {
  protected T target;

  private View view2131297423;

  /**
   * Holds the tvNext view so unbind can remove its click listener after the activity's own field
   * has been nulled.
   */
  private View view2131297444;

  @UiThread
  public Pension_AutoVerfityTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is absent, so a layout change that drops a
    // bound view is caught when the screen opens.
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
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tvNum4, "field 'tvNum4'", TextView.class);
    // tvNext starts the camera flow, and debouncing keeps a quick double tap from calling
    // onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field is named tvHint but bound to R.id.tv; its text is what the activity
    // speaks once speech init succeeds.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; after it, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivTwo = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNext = null;
    target.tvHint = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    this.target = null;
  }
}
