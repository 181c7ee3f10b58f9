/*
 * Connects AdrsLocationInfoActivity's annotated fields to the views in its layout and routes
 * clicks on the back icon, route, map-choice and phone views to the activity's onViewClicked. The
 * constructor looks up each view by id and throws with the field's name when a required view is
 * missing or of the wrong type. Each clickable view is kept in its own field so that unbind can
 * detach its listener. unbind nulls every bound field on the activity, removes the four listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordania.csp.R;

public class AdrsLocationInfoActivity_ViewBinding<T extends AdrsLocationInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296672;

  private View view2131297339;

  private View view2131297442;

  private View view2131297468;

  @UiThread
  public AdrsLocationInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296672 = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a rapid
    // double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckLine, "field 'tvCheckLine' and method 'onViewClicked'");
    target.tvCheckLine = Utils.castView(view, R.id.tvCheckLine, "field 'tvCheckLine'", TextView.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyMap, "field 'tvMyMap' and method 'onViewClicked'");
    target.tvMyMap = Utils.castView(view, R.id.tvMyMap, "field 'tvMyMap'", TextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails instead of touching views
    // that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvCheckLine = null;
    target.tvMyMap = null;
    target.tvPhone = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;

    this.target = null;
  }
}
