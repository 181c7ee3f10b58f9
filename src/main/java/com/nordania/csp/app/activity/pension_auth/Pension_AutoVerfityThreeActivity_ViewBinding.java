/*
 * Wires the views of the Pension_AutoVerfityThreeActivity layout into the activity's fields
 * through ButterKnife, and sends taps on tvLeft and tvBack to the activity's onViewClicked. The
 * constructor runs on the UI thread with the inflated root as source. unbind undoes the binding
 * once, nulling every field and detaching both listeners.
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

public class Pension_AutoVerfityThreeActivity_ViewBinding<T extends Pension_AutoVerfityThreeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener on tvLeft, and view2131297319 does the same for tvBack,
   * because the activity's own fields are already null by then.
   */
  private View view2131297423;

  private View view2131297319;

  @UiThread
  public Pension_AutoVerfityThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a removed or renamed
    // view shows up at once rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivThree = null;
    target.ivTwo = null;
    target.iv = null;
    target.tv = null;
    target.tvBack = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;

    this.target = null;
  }
}
