/*
 * Binds the comment detail screen's views into MealRecordCommentInfoActivity's fields and sends
 * tvLeft clicks to its no-argument onViewClicked through a debouncing listener. Only tvLeft gets a
 * listener; the other five views are plain field lookups. unbind clears the six fields, then the
 * listener, then the target, and throws if it is called again.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class MealRecordCommentInfoActivity_ViewBinding<T extends MealRecordCommentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can reach tvLeft's listener even after the target's field has been nulled.
   */
  private View view2131297423;

  @UiThread
  public MealRecordCommentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps on back run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gvAddPic, "field 'gvAddPic'", MyGridView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvInfo = null;
    target.gvAddPic = null;
    target.ratingBar = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
