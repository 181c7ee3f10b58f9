/*
 * Connects SHT_MealRecordInfoActivity's annotated fields to the views of a laid-out source and
 * routes clicks on tvLeft and tvDel to onViewClicked(View). The constructor looks up each view by
 * id and fails if one is absent or has the wrong type. It keeps the two clickable views so unbind
 * can detach their listeners. unbind nulls every bound field and the target, and a second call
 * throws IllegalStateException.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class SHT_MealRecordInfoActivity_ViewBinding<T extends SHT_MealRecordInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the tvLeft click listener.
   */
  private View view2131297423;

  /**
   * Kept so unbind can remove the tvDel click listener.
   */
  private View view2131297361;

  @UiThread
  public SHT_MealRecordInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no tvLeft; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    view2131297361 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvDel = null;

    // Removing the listeners drops the references that the anonymous listeners hold to target, so
    // the views no longer keep the activity reachable.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;

    this.target = null;
  }
}
