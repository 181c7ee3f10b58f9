/*
 * Binds FeiShuiInfoActivity's fields to its layout views and sends clicks on tvLeft and tvPay to
 * onViewClicked. The constructor resolves every field by id in source and throws when a required
 * view is missing or has the wrong type. It keeps the two clickable views so that unbind() can
 * detach their listeners. unbind() nulls the target and each bound field, then removes the
 * listeners; a second call throws.
 */
package com.nordania.csp.app.activity.feishui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class FeiShuiInfoActivity_ViewBinding<T extends FeiShuiInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  protected T target;

  /**
   * Kept only for unbind(), which clears the listener set on this view.
   */
  private View view2131297423;

  private View view2131297463;

  @UiThread
  public FeiShuiInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // Back control: the click goes to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Every view bound here is required, so a missing id throws during binding instead of leaving
    // a null field for init() to hit.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvSHK = Utils.findRequiredViewAsType(source, R.id.tvSHK, "field 'tvSHK'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tvTZS = Utils.findRequiredViewAsType(source, R.id.tvTZS, "field 'tvTZS'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tvDWBM = Utils.findRequiredViewAsType(source, R.id.tvDWBM, "field 'tvDWBM'", TextView.class);
    target.tv331 = Utils.findRequiredViewAsType(source, R.id.tv331, "field 'tv331'", TextView.class);
    target.tvDWMC = Utils.findRequiredViewAsType(source, R.id.tvDWMC, "field 'tvDWMC'", TextView.class);
    target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", TextView.class);
    target.tvZJE = Utils.findRequiredViewAsType(source, R.id.tvZJE, "field 'tvZJE'", TextView.class);
    target.tv77 = Utils.findRequiredViewAsType(source, R.id.tv77, "field 'tv77'", TextView.class);
    target.tvJFZT = Utils.findRequiredViewAsType(source, R.id.tvJFZT, "field 'tvJFZT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    view2131297463 = view;
    // For tvPay, debouncing stops a quick double tap from sending two addOrder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.tv11 = null;
    target.tvSHK = null;
    target.tv22 = null;
    target.tvTZS = null;
    target.tv33 = null;
    target.tvDWBM = null;
    target.tv331 = null;
    target.tvDWMC = null;
    target.tv66 = null;
    target.tvZJE = null;
    target.tv77 = null;
    target.tvJFZT = null;
    target.tvPay = null;
    target.lv = null;

    // The listeners are detached after the fields are cleared, so the views no longer reach the
    // activity through them.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
  }
}
