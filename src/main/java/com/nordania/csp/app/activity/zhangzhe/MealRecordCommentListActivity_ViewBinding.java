/*
 * Binds MealRecordCommentListActivity's five views from the source view and sends tvLeft clicks to
 * its no-argument onViewClicked through a debouncing listener. unbind nulls the fields, removes
 * the one listener, clears the target, and throws on a second call.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class MealRecordCommentListActivity_ViewBinding<T extends MealRecordCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * The only click-bound view, kept so unbind can detach its listener after target.tvLeft is
   * nulled.
   */
  private View view2131297423;

  @UiThread
  public MealRecordCommentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // Every lookup here is required, so a layout missing rvComment or any other id fails inside
    // the constructor instead of leaving a null field to fail later.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvMark = null;
    target.ratingBar = null;
    target.rvComment = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
