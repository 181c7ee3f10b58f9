/*
 * Connects Pension_AutoVerfityOneActivity's @BindView fields and @OnClick handler to its layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * target, and unbind reverses this. Required lookups fail with an exception naming the field when
 * an id is absent from the layout. The three clickable views, tvLeft, ivCamera and tvNext, are
 * also kept here so unbind can detach their listeners.
 */
package com.nordania.csp.app.activity.pension_auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class Pension_AutoVerfityOneActivity_ViewBinding<T extends Pension_AutoVerfityOneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tvLeft view itself so unbind can still clear its listener after target.tvLeft is set
   * to null; the next two fields do the same for ivCamera and tvNext.
   */
  private View view2131297423;

  private View view2131296674;

  private View view2131297444;

  @UiThread
  public Pension_AutoVerfityOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // Forwards the click to onViewClicked, which tells the three views apart by id. The debouncing
    // listener ignores clicks that arrive before its re-enable step runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
    target.rlayAutoVerfity = Utils.findRequiredViewAsType(source, R.id.rlay_auto_verfity, "field 'rlayAutoVerfity'", RelativeLayout.class);
    // Found and cast in two steps, like tvLeft, because the same view also needs the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.etIdNum, "field 'etIdNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131297444 = view;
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
    // this.target is set to null at the end, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.rlayAutoVerfity = null;
    target.ivCamera = null;
    target.etName = null;
    target.etIdNum = null;
    target.tvNext = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    this.target = null;
  }
}
