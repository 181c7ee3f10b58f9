/*
 * Wires LocationInfoActivity's views. The constructor looks up each required view in source and
 * stores it in the activity's field. It also attaches debouncing click listeners to ivBack, tvAdrs
 * and ivCall, and all three forward to onViewClicked, which tells them apart by id. unbind
 * reverses this by clearing the fields and the listeners, and it may be called only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class LocationInfoActivity_ViewBinding<T extends LocationInfoActivity> implements Unbinder {
  /**
   * Null after unbind; this doubles as the marker that makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners after the activity's own fields have
   * been nulled.
   */
  private View ivBackClick;
  private View tvAdrsClick;
  private View ivCallClick;

  @UiThread
  public LocationInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
    target.rlayName = Utils.findRequiredViewAsType(source, R.id.rlayName, "field 'rlayName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdrs, "field 'tvAdrs' and method 'onViewClicked'");
    target.tvAdrs = Utils.castView(view, R.id.tvAdrs, "field 'tvAdrs'", TextView.class);
    tvAdrsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayAdrs = Utils.findRequiredViewAsType(source, R.id.rlayAdrs, "field 'rlayAdrs'", RelativeLayout.class);
    target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 13 bound view fields so the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvJuli = null;
    target.rlayName = null;
    target.tvAdrs = null;
    target.ivCall = null;
    target.rlayAdrs = null;
    target.ivNoneHint = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;
    target.tvTime = null;
    target.web = null;

    // Listeners are removed through the saved views, because the activity's fields were just
    // cleared.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvAdrsClick.setOnClickListener(null);
    tvAdrsClick = null;
    ivCallClick.setOnClickListener(null);
    ivCallClick = null;

    this.target = null;
  }
}
