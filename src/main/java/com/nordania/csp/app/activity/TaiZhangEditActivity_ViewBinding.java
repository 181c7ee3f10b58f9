/*
 * Binds TaiZhangEditActivity's six view fields by id and sends clicks on both tvLeft and tvRight
 * to the same onViewClicked, which switches on the view id to either finish or send the reply.
 * Each clickable view is kept so unbind can detach its listener. unbind nulls the fields and
 * listeners and may run only once.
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
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.MyGridView;

public class TaiZhangEditActivity_ViewBinding<T extends TaiZhangEditActivity> implements Unbinder {
  protected T target;

  private View tvLeftClickView;

  private View tvRightClickView;

  @UiThread
  public TaiZhangEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this message if the layout lacks tvLeft, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight reuses the same view variable and the same handler as tvLeft; onViewClicked tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // Debouncing keeps a double tap on the send button from starting two reply requests through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticTitle, "field 'tvNoticTitle'", TextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", ClearEditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNoticTitle = null;
    target.etInfo = null;
    target.gv = null;

    // Both listeners are removed so neither view still holds the anonymous classes that reference
    // target.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;

    this.target = null;
  }
}
