/*
 * ButterKnife view binding for ShiXiangPJEditActivity. The constructor looks up each annotated
 * view in source, casts it to the field's type and assigns it on the target. It also attaches
 * click listeners to tvLeft and tvBtn that forward to onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyListView;

public class ShiXiangPJEditActivity_ViewBinding<T extends ShiXiangPJEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listeners installed here.
   */
  private View tvLeftView;
  private View tvBtnView;

  @UiThread
  public ShiXiangPJEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed or removed view shows up as an error at bind time.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener suppresses repeated clicks until the main thread has run after the
    // first one, so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvLSNo = Utils.findRequiredViewAsType(source, R.id.tvLSNo, "field 'tvLSNo'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ratingBarZT = Utils.findRequiredViewAsType(source, R.id.ratingBarZT, "field 'ratingBarZT'", RatingBar.class);
    target.ratingBarSX = Utils.findRequiredViewAsType(source, R.id.ratingBarSX, "field 'ratingBarSX'", RatingBar.class);
    target.ratingBarFW = Utils.findRequiredViewAsType(source, R.id.ratingBarFW, "field 'ratingBarFW'", RatingBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv11 = null;
    target.tvLSNo = null;
    target.tvApplyName = null;
    target.tvApplyTime = null;
    target.tvStatus = null;
    target.ratingBarZT = null;
    target.ratingBarSX = null;
    target.ratingBarFW = null;
    target.lv = null;
    target.tvBtn = null;
    target.et = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;

    this.target = null;
  }
}
