/*
 * Binds CityService_MainActivity's three view fields from the given root view and sends taps on
 * tvLeft to onViewClicked through a debouncing listener. unbind undoes all of this and may run
 * only once.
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

public class CityService_MainActivity_ViewBinding<T extends CityService_MainActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  @UiThread
  public CityService_MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the view is also kept in tvLeftView so
    // unbind can remove its click listener.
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
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.rv = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
