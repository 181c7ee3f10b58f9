/*
 * Connects a ShiXiang_OneActivity to the views of its inflated layout. The constructor fills
 * nineteen view fields on the target by finding each id under `source` and casting it to the
 * field's type. `tvLeft`, `tvChoiceQx` and `tvNext` also get a debouncing click listener that
 * calls `target.onViewClicked`, which tells them apart by id. `unbind` nulls the fields, removes
 * those three listeners and clears `target`, so it can run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class ShiXiang_OneActivity_ViewBinding<T extends ShiXiang_OneActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of `unbind`. A null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * The three `view…` fields keep the clickable views only so `unbind` can detach their listeners.
   */
  private View view2131297423;

  private View view2131297344;

  private View view2131297444;

  /**
   * Must run on the UI thread, after the layout holding every listed id has been set. A missing id
   * or a wrong view type fails with the given description.
   */
  @UiThread
  public ShiXiang_OneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable field is looked up once and then cast, so the field and the listener's view are
    // the same object.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // Repeat taps in quick succession are dropped, so `onViewClicked` runs once per burst. This
    // matters for `tvNext`, which starts a new activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvQingXing = Utils.findRequiredViewAsType(source, R.id.tvQingXing, "field 'tvQingXing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceQx, "field 'tvChoiceQx' and method 'onViewClicked'");
    target.tvChoiceQx = Utils.castView(view, R.id.tvChoiceQx, "field 'tvChoiceQx'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlay1 = Utils.findRequiredViewAsType(source, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvAdrs = Utils.findRequiredViewAsType(source, R.id.tvAdrs, "field 'tvAdrs'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvCaiLiao = Utils.findRequiredViewAsType(source, R.id.tvCaiLiao, "field 'tvCaiLiao'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.rvSubmitCaiLiao = Utils.findRequiredViewAsType(source, R.id.rvSubmitCaiLiao, "field 'rvSubmitCaiLiao'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131297444 = view;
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
    // A second `unbind` ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view reference the activity holds, which lets the views be freed once the
    // activity goes.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv = null;
    target.tvName = null;
    target.tv1 = null;
    target.tvTel = null;
    target.tv3 = null;
    target.tvQingXing = null;
    target.tvChoiceQx = null;
    target.rlay1 = null;
    target.tv4 = null;
    target.tvAdrs = null;
    target.tv5 = null;
    target.tvCaiLiao = null;
    target.tv6 = null;
    target.rvSubmitCaiLiao = null;
    target.scrollView = null;
    target.tvNext = null;

    // The listeners capture `target`, so each is removed before the view reference is dropped.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
