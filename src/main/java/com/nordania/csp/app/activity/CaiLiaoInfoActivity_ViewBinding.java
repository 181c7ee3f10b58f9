/*
 * Binds the views of CaiLiaoInfoActivity. The constructor looks up each required view in source,
 * stores it in the target's field and routes clicks on tvLeft and tvRight to onViewClicked. unbind
 * undoes all of that and may run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CaiLiaoInfoActivity_ViewBinding<T extends CaiLiaoInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are nulled.
   */
  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public CaiLiaoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this view, the lookup throws with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener filters a rapid second click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webTxtImg = Utils.findRequiredViewAsType(source, R.id.web_txt_img, "field 'webTxtImg'", WebView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.webTxtImg = null;
    target.swipeLayout = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
