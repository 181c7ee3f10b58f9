/*
 * Finds the views of ChangeTextActivity in source, casts them and stores them in its fields: the
 * title bar parts, two clearable text fields, the container of the second and a count hint. The
 * constructor needs the layout already inflated. unbind nulls every field, drops both click
 * listeners and leaves the binding unusable.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

/**
 * Binds ChangeTextActivity's views; tvLeft and tvRight go to onViewClicked(View).
 */
public class ChangeTextActivity_ViewBinding<T extends ChangeTextActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener after the target's tvLeft field is nulled.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public ChangeTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the id, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups without listeners; each view must exist in the inflated layout.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", ClearEditText.class);
    target.etText1 = Utils.findRequiredViewAsType(source, R.id.etText1, "field 'etText1'", ClearEditText.class);
    target.llayText1 = Utils.findRequiredViewAsType(source, R.id.llayText1, "field 'llayText1'", LinearLayout.class);
    target.tvNumHint1 = Utils.findRequiredViewAsType(source, R.id.tvNumHint1, "field 'tvNumHint1'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.etText = null;
    target.etText1 = null;
    target.llayText1 = null;
    target.tvNumHint1 = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
