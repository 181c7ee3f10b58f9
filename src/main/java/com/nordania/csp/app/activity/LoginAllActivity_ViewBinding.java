/*
 * Wires LoginAllActivity's views. The constructor finds each required view in source and assigns
 * it, type-checked, to the matching activity field. For the ten clickable views it installs a
 * debouncing listener that forwards to the single onViewClicked handler, which must tell them
 * apart by view id. Clickable views are also kept in private fields so unbind can detach their
 * listeners after the activity's fields are set to null. tvForgetPwd is clickable but never stored
 * on the activity, and unbind may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public class LoginAllActivity_ViewBinding<T extends LoginAllActivity> implements Unbinder {
  /**
   * Null after unbind; it also serves as the check that stops a second unbind.
   */
  protected T target;

  /**
   * One saved view for each click binding; these exist only so unbind can clear the listeners.
   */
  private View tvLeftClick;
  private View tvLoginPersonClick;
  private View tvLoginEnterpriseClick;
  private View tvRightClick;
  private View tvSubmitClick;
  private View tvGetVerCodeClick;
  private View ivLoginClick;
  private View tvChangeLoginClick;
  private View tvXyClick;
  private View tvForgetPwdClick;

  @UiThread
  public LoginAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Clickable views use findRequiredView and then castView, so the same View object serves as
    // the activity field, the listener owner and the saved reference.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginPerson, "field 'tvLoginPerson' and method 'onViewClicked'");
    target.tvLoginPerson = Utils.castView(view, R.id.tvLoginPerson, "field 'tvLoginPerson'", TextView.class);
    tvLoginPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginEnterprise, "field 'tvLoginEnterprise' and method 'onViewClicked'");
    target.tvLoginEnterprise = Utils.castView(view, R.id.tvLoginEnterprise, "field 'tvLoginEnterprise'", TextView.class);
    tvLoginEnterpriseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account and password fields are bound as SecurityEditText, while the enterprise account
    // is a plain EditText; the layout must declare these exact classes or the type check fails.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SecurityEditText.class);
    target.etEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.etEnterpriseAccount, "field 'etEnterpriseAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", SecurityEditText.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etVcode here and etCode further down are both ClearEditText, and are bound with no click
    // handler.
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.etVcode, "field 'etVcode'", ClearEditText.class);
    // The WebView and the flag image next to the code field are plain fields; this class sets no
    // WebView settings or listeners on them.
    target.webVcode = Utils.findRequiredViewAsType(source, R.id.webVcode, "field 'webVcode'", WebView.class);
    target.ivVCodeFlag = Utils.findRequiredViewAsType(source, R.id.ivVCodeFlag, "field 'ivVCodeFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbEye and, further down, cbXy are bound as CheckBox fields with no listener, so this class
    // routes no check events from them.
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.llayBody = Utils.findRequiredViewAsType(source, R.id.llayBody, "field 'llayBody'", LinearLayout.class);
    target.rlayAccount = Utils.findRequiredViewAsType(source, R.id.rlayAccount, "field 'rlayAccount'", RelativeLayout.class);
    target.rlayPwd = Utils.findRequiredViewAsType(source, R.id.rlayPwd, "field 'rlayPwd'", RelativeLayout.class);
    target.rlayCode = Utils.findRequiredViewAsType(source, R.id.rlayCode, "field 'rlayCode'", RelativeLayout.class);
    target.rlayPhoneCode = Utils.findRequiredViewAsType(source, R.id.rlayPhoneCode, "field 'rlayPhoneCode'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvGetVerCode'", TextView.class);
    tvGetVerCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogin, "field 'ivLogin' and method 'onViewClicked'");
    target.ivLogin = Utils.castView(view, R.id.ivLogin, "field 'ivLogin'", ImageView.class);
    ivLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The LinearLayout llay11 is bound as a field only, with no listener.
    target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChangeLogin, "field 'tvChangeLogin' and method 'onViewClicked'");
    target.tvChangeLogin = Utils.castView(view, R.id.tvChangeLogin, "field 'tvChangeLogin'", TextView.class);
    tvChangeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cbXy, "field 'cbXy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvXy, "field 'tvXy' and method 'onViewClicked'");
    target.tvXy = Utils.castView(view, R.id.tvXy, "field 'tvXy'", TextView.class);
    tvXyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since tvForgetPwd has no activity field; after
    // binding, the view can be reached only through tvForgetPwdClick.
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClicked'");
    tvForgetPwdClick = view;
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
    // Reached with target null only after a previous unbind, so a repeat call fails instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tvLeft = null;
    target.tvLoginPerson = null;
    target.tvLoginEnterprise = null;
    target.etAccount = null;
    target.etEnterpriseAccount = null;
    target.etPwd = null;
    target.tvRight = null;
    target.etVcode = null;
    target.webVcode = null;
    target.ivVCodeFlag = null;
    target.tvSubmit = null;
    target.cbEye = null;
    target.llayBody = null;
    target.rlayAccount = null;
    target.rlayPwd = null;
    target.rlayCode = null;
    target.rlayPhoneCode = null;
    target.etCode = null;
    target.tvGetVerCode = null;
    target.ivLogin = null;
    target.llay11 = null;
    target.tvChangeLogin = null;
    target.cbXy = null;
    target.tvXy = null;

    // Each listener is detached through its saved view, because the matching activity fields were
    // nulled above and tvForgetPwd never had one.
    tvLeftClick.setOnClickListener(null);
    tvLeftClick = null;
    tvLoginPersonClick.setOnClickListener(null);
    tvLoginPersonClick = null;
    tvLoginEnterpriseClick.setOnClickListener(null);
    tvLoginEnterpriseClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    tvGetVerCodeClick.setOnClickListener(null);
    tvGetVerCodeClick = null;
    ivLoginClick.setOnClickListener(null);
    ivLoginClick = null;
    tvChangeLoginClick.setOnClickListener(null);
    tvChangeLoginClick = null;
    tvXyClick.setOnClickListener(null);
    tvXyClick = null;
    tvForgetPwdClick.setOnClickListener(null);
    tvForgetPwdClick = null;

    // Clearing target last lets the null check at the top detect any later call.
    this.target = null;
  }
}
