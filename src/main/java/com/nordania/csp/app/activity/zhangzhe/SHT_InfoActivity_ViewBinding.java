/*
 * Connects SHT_InfoActivity's annotated fields to views found under the given source view and
 * sends clicks on tvLeft and rlayDes to onViewClicked. The constructor looks up each id and throws
 * if a required view is missing or has the wrong type. unbind reverses this by clearing the fields
 * and both listeners. It may be called only once per binding.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class SHT_InfoActivity_ViewBinding<T extends SHT_InfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvLeft view so unbind can remove its click listener.
   */
  private View view2131297423;

  /**
   * Keeps the rlayDes view so unbind can remove its click listener.
   */
  private View view2131297060;

  @UiThread
  public SHT_InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener suppresses closely repeated clicks before calling doClick, so a
    // quick double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddrs = Utils.findRequiredViewAsType(source, R.id.tvAddrs, "field 'tvAddrs'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayDes, "field 'rlayDes' and method 'onViewClicked'");
    target.rlayDes = Utils.castView(view, R.id.rlayDes, "field 'rlayDes'", RelativeLayout.class);
    view2131297060 = view;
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
    // target is set to null at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvAddrs = null;
    target.tvDes = null;
    target.rlayDes = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;

    this.target = null;
  }
}
