/*
 * Connects ChangePassWordActivity to its layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it on the target. It also gives tvLeft and
 * tvSure debounced click listeners that forward to onViewClicked. unbind reverses this by clearing
 * every field and both listeners and then dropping the target, so it can succeed only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;
import com.gs.keyboard.SecurityEditText;

public class ChangePassWordActivity_ViewBinding<T extends ChangePassWordActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View tvLeftView;

  private View tvSureView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener passes clicks to doClick, so a rapid second tap can be dropped
    // instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.ceInputYuanShi = Utils.findRequiredViewAsType(source, R.id.ceInputYuanShi, "field 'ceInputYuanShi'", SecurityEditText.class);
    target.ceInputNewPassWord = Utils.findRequiredViewAsType(source, R.id.ceInputNewPassWord, "field 'ceInputNewPassWord'", SecurityEditText.class);
    target.ceInputAgain = Utils.findRequiredViewAsType(source, R.id.ceInputAgain, "field 'ceInputAgain'", SecurityEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.etVcode, "field 'etVcode'", ClearEditText.class);
    target.webVcode = Utils.findRequiredViewAsType(source, R.id.webVcode, "field 'webVcode'", WebView.class);
    target.llaybody = Utils.findRequiredViewAsType(source, R.id.llaybody, "field 'llaybody'", LinearLayout.class);
    target.ivVCodeFlag = Utils.findRequiredViewAsType(source, R.id.ivVCodeFlag, "field 'ivVCodeFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.ceInputYuanShi = null;
    target.ceInputNewPassWord = null;
    target.ceInputAgain = null;
    target.tvSure = null;
    target.etVcode = null;
    target.webVcode = null;
    target.llaybody = null;
    target.ivVCodeFlag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
