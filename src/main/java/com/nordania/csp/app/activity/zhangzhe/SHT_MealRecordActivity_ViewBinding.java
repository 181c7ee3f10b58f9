/*
 * Connects the activity's annotated fields to views in its layout by id and routes clicks on four
 * of those views to onViewClicked. The constructor performs the lookups and casts and installs
 * debounced click listeners. It keeps each clickable view so that unbind can remove those
 * listeners and null every field. Calling unbind a second time fails.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SHT_MealRecordActivity_ViewBinding<T extends SHT_MealRecordActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views after binding, so unbind can detach their
   * listeners.
   */
  private View tvLeftView;

  private View ivYuYinView;

  private View tvSearchView;

  private View tvRightView;

  @UiThread
  public SHT_MealRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops rapid repeat clicks across bound views. It also handles the
    // performClick issued after voice input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to the field's type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivYuYin, "field 'ivYuYin' and method 'onViewClicked'");
    target.ivYuYin = Utils.castView(view, R.id.ivYuYin, "field 'ivYuYin'", ImageView.class);
    ivYuYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvTS = Utils.findRequiredViewAsType(source, R.id.tvTS, "field 'tvTS'", TextView.class);
    target.tvWM = Utils.findRequiredViewAsType(source, R.id.tvWM, "field 'tvWM'", TextView.class);
    target.tvZHC = Utils.findRequiredViewAsType(source, R.id.tvZHC, "field 'tvZHC'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.swipeLayout = null;
    target.ivNoneHint = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;
    target.etSearch = null;
    target.ivYuYin = null;
    target.tvSearch = null;
    target.tvRight = null;
    target.tvAll = null;
    target.tvTS = null;
    target.tvWM = null;
    target.tvZHC = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that point at
    // the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    ivYuYinView.setOnClickListener(null);
    ivYuYinView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Clearing target makes any later unbind call hit the exception above.
    this.target = null;
  }
}
