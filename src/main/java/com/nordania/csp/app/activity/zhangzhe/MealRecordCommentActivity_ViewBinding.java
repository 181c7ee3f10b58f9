/*
 * Looks up the comment-entry screen's views in a source view, casts them into the activity's
 * fields, and sends clicks on tvLeft and tvSubmit to the activity's onViewClicked(View) through
 * debouncing listeners. The constructor does all of the binding. unbind reverses it by nulling the
 * fields, detaching both listeners and dropping the target, so it can run only once.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class MealRecordCommentActivity_ViewBinding<T extends MealRecordCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tvLeft view so unbind can still detach its click listener after the target's field
   * has been cleared.
   */
  private View view2131297423;

  /**
   * Holds the tvSubmit view, which has no field on the target, so this reference is the only way
   * unbind can reach it to remove its listener.
   */
  private View view2131297525;

  @UiThread
  public MealRecordCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description string goes into the
    // message. One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    target.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gvAddPic, "field 'gvAddPic'", MyGridView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2131297525 = view;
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
    // A second call finds target already null and throws, so the listeners are never detached
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.etInfo = null;
    target.gvAddPic = null;
    target.ratingBar = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;

    this.target = null;
  }
}
