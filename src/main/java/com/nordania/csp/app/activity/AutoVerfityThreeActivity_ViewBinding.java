/*
 * Connects AutoVerfityThreeActivity's four annotated views to its layout and sends clicks on
 * tvLeft and tvBack to onViewClicked, which treats both as back. Each lookup requires the view to
 * exist and have the expected type. unbind sets the fields to null, removes both click listeners,
 * and throws if called again.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class AutoVerfityThreeActivity_ViewBinding<T extends AutoVerfityThreeActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;
  private View tvBackView;

  @UiThread
  public AutoVerfityThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBack = null;

    // tvTitle and tvRight are bound without listeners, so only the two stored click views need
    // their listeners removed here.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
