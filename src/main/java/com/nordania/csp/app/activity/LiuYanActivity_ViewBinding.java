/*
 * Binds a LiuYanActivity to its layout. The constructor finds six views under source, writes them
 * into the activity's fields, and gives tvLeft, tvRight and tvSubmit a debouncing listener that
 * calls onViewClicked. unbind nulls those fields and detaches the three listeners through the
 * views saved in private fields. It then clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class LiuYanActivity_ViewBinding<T extends LiuYanActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views saved only so unbind can remove their listeners after the activity fields are
   * gone.
   */
  private View view2131297423;

  private View view2131297483;

  private View view2131297525;

  /**
   * A missing view id makes findRequiredView throw, naming the field in the message, and the
   * remaining views are left unbound.
   */
  @UiThread
  public LiuYanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // Each click, after debouncing, reaches onViewClicked, which switches on the view id to pick
    // finish, MyLiuYanActivity or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.etInfo = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // keeping the activity reachable.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;

    this.target = null;
  }
}
