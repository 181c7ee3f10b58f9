/*
 * Connects FeiShuiCheckActivity's annotated fields to the views in its layout and routes clicks on
 * tvLeft, ivScan and tvCheck to onViewClicked. The constructor looks up each view by id in source
 * and throws if a required view is missing or has the wrong type. It keeps the three clickable
 * views in private fields so unbind() can remove their listeners. unbind() clears the target's
 * fields and the listeners, and only its first call succeeds.
 */
package com.nordania.csp.app.activity.feishui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class FeiShuiCheckActivity_ViewBinding<T extends FeiShuiCheckActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks bindings that are already released.
   */
  protected T target;

  /**
   * Holds a clickable view so unbind() can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131297423;

  private View view2131296716;

  private View view2131297337;

  @UiThread
  public FeiShuiCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one press leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", TextView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNoticeNo = Utils.findRequiredViewAsType(source, R.id.etNoticeNo, "field 'etNoticeNo'", EditText.class);
    target.etCompanyNo = Utils.findRequiredViewAsType(source, R.id.etCompanyNo, "field 'etCompanyNo'", EditText.class);
    target.llay3 = Utils.findRequiredViewAsType(source, R.id.llay3, "field 'llay3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivScan = null;
    target.etNoticeNo = null;
    target.etCompanyNo = null;
    target.llay3 = null;
    target.tvCheck = null;
    target.tvHint = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
  }
}
