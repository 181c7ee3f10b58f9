/*
 * Connects FanKuiActivity's annotated fields to views in the given layout and routes taps. The
 * constructor looks up each required view by id and casts it to the field's type. It puts a
 * debouncing click listener on tvLeft and on tvRight that calls onViewClicked(View), where the
 * view id decides between closing and submitting. unbind() reverses this and may run only once.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class FanKuiActivity_ViewBinding<T extends FanKuiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener after the target's field has been cleared.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public FanKuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so a missing view fails at bind time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further taps until the current one has been dispatched and
    // is re-enabled on a later main-thread post, so a quick double tap on submit fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvFanKuiInfo = Utils.findRequiredViewAsType(source, R.id.tvFanKuiInfo, "field 'tvFanKuiInfo'", EditText.class);
    target.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gvAddPic, "field 'gvAddPic'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNoticeTitle = null;
    target.tvFanKuiInfo = null;
    target.gvAddPic = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
