/*
 * Connects PublishCommentActivity to its layout: it looks up each view field by ID in the source
 * view. Taps on tvLeft and tvSubmit go to onViewClicked through debouncing listeners. Those two
 * views are stored in fields so that unbind can remove their listeners. unbind clears every view
 * field, the listeners and the target; a second call throws IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class PublishCommentActivity_ViewBinding<T extends PublishCommentActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses this null as its sign that it has already run.
   */
  protected T target;

  private View view2131297423;

  private View view2131297525;

  @UiThread
  public PublishCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llay = Utils.findRequiredViewAsType(source, R.id.llay, "field 'llay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297525 = view;
    // Debouncing drops further taps while one is still pending, so a double tap on submit cannot
    // send the rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv = null;
    target.ratingBar = null;
    target.et = null;
    target.llay = null;
    target.tvSubmit = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;

    this.target = null;
  }
}
