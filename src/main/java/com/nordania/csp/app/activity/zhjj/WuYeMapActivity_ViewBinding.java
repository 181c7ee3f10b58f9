/*
 * Butter Knife binding for WuYeMapActivity. It assigns the tvLeft, mapView and tvTitle fields from
 * the layout and sends tvLeft clicks to onViewClicked through a debouncing listener. unbind clears
 * all three fields and the listener, and throws on a second call.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordania.csp.R;

public class WuYeMapActivity_ViewBinding<T extends WuYeMapActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the tvLeft click listener.
   */
  private View view2131297423;

  @UiThread
  public WuYeMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The activity forwards its lifecycle calls to this MapView, so it must be bound before
    // onCreate calls mapView.onCreate.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by a previous unbind makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLeft = null;
    target.mapView = null;
    target.tvTitle = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
