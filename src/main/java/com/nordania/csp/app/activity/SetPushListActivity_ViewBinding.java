/*
 * Binds the push-settings screen's views onto the activity's fields and sends clicks on tvLeft and
 * tvFinish to its onViewClicked. Each clickable view is also stored privately with a debouncing
 * listener attached. unbind nulls the six target fields, detaches both listeners through the
 * stored views, and clears target, so a second unbind throws. It must be built on the UI thread
 * from a root view that contains every id.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class SetPushListActivity_ViewBinding<T extends SetPushListActivity> implements Unbinder {
  protected T target;

  private View tvLeftClickView;

  private View tvFinishClickView;

  @UiThread
  public SetPushListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call this one handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishClickView = view;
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
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv1 = null;
    target.rv = null;
    target.tvFinish = null;

    // Listeners are removed through the stored views because the target fields were nulled just
    // above.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;

    this.target = null;
  }
}
