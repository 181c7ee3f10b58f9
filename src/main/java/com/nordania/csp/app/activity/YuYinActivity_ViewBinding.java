/*
 * Connects YuYinActivity to its layout: tvHint is assigned to its field, while button and ivClose
 * get no field but forward their clicks to onViewClicked. unbind clears tvHint, detaches both
 * listeners and drops the target, and it throws if called a second time.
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

public class YuYinActivity_ViewBinding<T extends YuYinActivity> implements Unbinder {
  protected T target;

  /**
   * These references are the only handle kept on button and ivClose, since the activity has no
   * fields for them; unbind needs them to detach the listeners.
   */
  private View view2131296424;

  private View view2131296635;

  @UiThread
  public YuYinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // The description names only the method, since no field is bound; it appears in the exception
    // message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view2131296635 = view;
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
    target.tvHint = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    this.target = null;
  }
}
