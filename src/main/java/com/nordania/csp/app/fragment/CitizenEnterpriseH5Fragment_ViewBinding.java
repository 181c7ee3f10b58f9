/*
 * Binds the CitizenEnterpriseH5Fragment's title bar texts and WebView to its fields, and wires a
 * click on tvLeft to onViewClicked. unbind nulls the fields and removes the click listener.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class CitizenEnterpriseH5Fragment_ViewBinding<T extends CitizenEnterpriseH5Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View tvLeftView;

  @UiThread
  public CitizenEnterpriseH5Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's back
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.webTxtImg = Utils.findRequiredViewAsType(source, R.id.web_txt_img, "field 'webTxtImg'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.webTxtImg = null;

    // Removing the listener stops the view from holding on to the fragment after unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
