/*
 * Binds the web page screen's title, title bar, WebView, refresh layout and back view onto the
 * activity's fields, and sends back-view clicks to the activity's onClick. Only tvLeft gets a
 * listener, which is kept in tvLeftClickView so that unbind can detach it after nulling the
 * fields. unbind then clears target, so a second call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RegXieYiActivity_ViewBinding<T extends RegXieYiActivity> implements Unbinder {
  protected T target;

  private View tvLeftClickView;

  @UiThread
  public RegXieYiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.webTxtImg = Utils.findRequiredViewAsType(source, R.id.web_txt_img, "field 'webTxtImg'", WebView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    // tvLeft is found, cast and kept separately so that the same view can both fill the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.layoutTitleBar = null;
    target.webTxtImg = null;
    target.swipeLayout = null;
    target.tvLeft = null;

    // The listener is removed through the saved view because target.tvLeft was nulled just above.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;

    this.target = null;
  }
}
