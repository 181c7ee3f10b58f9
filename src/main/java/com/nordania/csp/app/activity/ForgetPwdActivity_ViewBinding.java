/*
 * Connects ForgetPwdActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the back, get-code and confirm views to onViewClicked. The constructor must run before
 * the activity touches any bound field. unbind() nulls every field and detaches the three click
 * listeners, and it can succeed only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;
import com.gs.keyboard.SecurityEditText;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind() can detach their listeners later.
   */
  private View view2131297423;

  private View view2131297389;

  private View view2131297528;

  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView checks the
    // view's type, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener drops clicks that come too close together and forwards the rest to
    // onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SecurityEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvGetVerCode'", TextView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceNewPassWord = Utils.findRequiredViewAsType(source, R.id.ceNewPassWord, "field 'ceNewPassWord'", SecurityEditText.class);
    target.rlayBody = Utils.findRequiredViewAsType(source, R.id.rlayBody, "field 'rlayBody'", RelativeLayout.class);
    target.rlayPwd = Utils.findRequiredViewAsType(source, R.id.rlayPwd, "field 'rlayPwd'", RelativeLayout.class);
    target.rlayAccount = Utils.findRequiredViewAsType(source, R.id.rlayAccount, "field 'rlayAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.cbEye = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetVerCode = null;
    target.ceNewPassWord = null;
    target.rlayBody = null;
    target.rlayPwd = null;
    target.rlayAccount = null;
    target.tvSure = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;

    this.target = null;
  }
}
