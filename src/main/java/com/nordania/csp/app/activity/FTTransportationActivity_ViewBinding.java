/*
 * Binds seven FTTransportationActivity view fields from the source layout, and sends clicks on
 * tvLeft and tvSearch to onViewClicked through debouncing listeners. The two clickable views are
 * kept so that unbind can remove their listeners after nulling the activity's fields. unbind then
 * clears target, so calling it a second time throws.
 */
package com.nordania.csp.app.activity;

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
import com.nordania.csp.app.customview.ClearEditText;

public class FTTransportationActivity_ViewBinding<T extends FTTransportationActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  private View tvLeftClickView;

  private View tvSearchClickView;

  @UiThread
  public FTTransportationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both clickable views get the field cast and the listener from the same lookup, so the field
    // and the listened view are the same object.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // The activity's initView calls performClick on this view, which fires this listener, so it
    // must already be attached when initView runs.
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
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.etSearch = null;
    target.rv = null;
    target.tvSearch = null;

    // Removes both listeners before dropping the stored views, so the views no longer call into
    // the activity.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;

    this.target = null;
  }
}
