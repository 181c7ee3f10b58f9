/*
 * Connects the detail activity's fields to the views in its layout and routes taps on tvLeft to
 * onViewClicked through a debouncing listener; unbind undoes each assignment. It must be created
 * after the content view is set, because every lookup requires its view to be present.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class EconomicsTypeInfoDataActivity_ViewBinding<T extends EconomicsTypeInfoDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View tvLeftView;

  @UiThread
  public EconomicsTypeInfoDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing tvLeft id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CombinedChart.class);
    target.llayBody = Utils.findRequiredViewAsType(source, R.id.llayBody, "field 'llayBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvTable = null;
    target.chart = null;
    target.llayBody = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
