/*
 * Binds ShiXiangTwoFragment's title bar and body layout from its inflated view and clears both on
 * unbind. Each lookup throws, naming the field, when the id is missing or the view has another
 * type. unbind nulls target first, so a second call throws.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class ShiXiangTwoFragment_ViewBinding<T extends ShiXiangTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShiXiangTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.llayBody = Utils.findRequiredViewAsType(source, R.id.llayBody, "field 'llayBody'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.llayBody = null;
  }
}
