/*
 * Binds the registration screen's views from a root view onto the activity's fields and sends
 * clicks on six of them to its single onViewClicked handler. The constructor looks up each view by
 * resource id and casts it to the field's type. For each clickable view it keeps a private
 * reference and attaches a debouncing click listener. unbind reverses this by nulling every target
 * field, detaching the listeners through the saved references and clearing target, so a second
 * unbind call throws. It must be built on the UI thread with a source view that contains every id,
 * because a missing id or a wrong view type makes construction fail.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;
import com.gs.keyboard.SecurityEditText;

public class RegAllActivity_ViewBinding<T extends RegAllActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are also held in these private fields so that unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View tvLeftClickView;

  private View tvPersonRegClickView;

  private View tvEnterpriseRegClickView;

  private View tvGetVerCodeClickView;

  private View tvSubmitRegClickView;

  private View tvXyClickView;

  @UiThread
  public RegAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when tvLeft is absent from
    // source; the view is then cast separately so the same reference can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // ButterKnife's debouncing listener passes a click on only when no other debounced click is
    // being handled in the same main-loop pass, so fast taps on two buttons do not both fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so target.onViewClicked must tell them
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonReg, "field 'tvPersonReg' and method 'onViewClicked'");
    target.tvPersonReg = Utils.castView(view, R.id.tvPersonReg, "field 'tvPersonReg'", TextView.class);
    tvPersonRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnterpriseReg, "field 'tvEnterpriseReg' and method 'onViewClicked'");
    target.tvEnterpriseReg = Utils.castView(view, R.id.tvEnterpriseReg, "field 'tvEnterpriseReg'", TextView.class);
    tvEnterpriseRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click method are bound with findRequiredViewAsType, which looks up and casts
    // in one call and keeps no extra reference.
    target.etRegNickName = Utils.findRequiredViewAsType(source, R.id.etRegNickName, "field 'etRegNickName'", ClearEditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SecurityEditText.class);
    target.etRegVerCode = Utils.findRequiredViewAsType(source, R.id.etRegVerCode, "field 'etRegVerCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvGetVerCode'", TextView.class);
    tvGetVerCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegPwd = Utils.findRequiredViewAsType(source, R.id.etRegPwd, "field 'etRegPwd'", SecurityEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitReg, "field 'tvSubmitReg' and method 'onViewClicked'");
    target.tvSubmitReg = Utils.castView(view, R.id.tvSubmitReg, "field 'tvSubmitReg'", TextView.class);
    tvSubmitRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cbXy, "field 'cbXy'", CheckBox.class);
    target.rlayNickName = Utils.findRequiredViewAsType(source, R.id.rlayNickName, "field 'rlayNickName'", RelativeLayout.class);
    target.rlayPwd = Utils.findRequiredViewAsType(source, R.id.rlayPwd, "field 'rlayPwd'", RelativeLayout.class);
    target.rlayPhone = Utils.findRequiredViewAsType(source, R.id.rlayPhone, "field 'rlayPhone'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llayBody = Utils.findRequiredViewAsType(source, R.id.llayBody, "field 'llayBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvXy, "field 'tvXy' and method 'onViewClicked'");
    target.tvXy = Utils.castView(view, R.id.tvXy, "field 'tvXy'", TextView.class);
    tvXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind twice fails here instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvPersonReg = null;
    target.tvEnterpriseReg = null;
    target.etRegNickName = null;
    target.etAccount = null;
    target.etRegVerCode = null;
    target.tvGetVerCode = null;
    target.etRegPwd = null;
    target.tvSubmitReg = null;
    target.cbEye = null;
    target.cbXy = null;
    target.rlayNickName = null;
    target.rlayPwd = null;
    target.rlayPhone = null;
    target.scrollView = null;
    target.llayBody = null;
    target.tvXy = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // just above.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvPersonRegClickView.setOnClickListener(null);
    tvPersonRegClickView = null;
    tvEnterpriseRegClickView.setOnClickListener(null);
    tvEnterpriseRegClickView = null;
    tvGetVerCodeClickView.setOnClickListener(null);
    tvGetVerCodeClickView = null;
    tvSubmitRegClickView.setOnClickListener(null);
    tvSubmitRegClickView = null;
    tvXyClickView.setOnClickListener(null);
    tvXyClickView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
