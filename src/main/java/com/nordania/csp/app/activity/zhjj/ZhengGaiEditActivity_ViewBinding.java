/*
 * Connects the activity's view fields to views found in the inflated layout and routes clicks on
 * the left and right header views through debouncing listeners to onViewClicked. unbind reverses
 * this, so the two click targets are kept in fields for detaching.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class ZhengGaiEditActivity_ViewBinding<T extends ZhengGaiEditActivity> implements Unbinder {
  protected T target;

  private View view2131297423;

  private View view2131297483;

  @UiThread
  public ZhengGaiEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWenTiValue = Utils.findRequiredViewAsType(source, R.id.tvWenTiValue, "field 'tvWenTiValue'", TextView.class);
    target.tvBoHuiHint = Utils.findRequiredViewAsType(source, R.id.tvBoHuiHint, "field 'tvBoHuiHint'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvYinHuan = Utils.findRequiredViewAsType(source, R.id.tvYinHuan, "field 'tvYinHuan'", TextView.class);
    // The field etWenTiInfo is bound to the id tvWenTiInfo, so that layout element must be an
    // EditText or the cast fails.
    target.etWenTiInfo = Utils.findRequiredViewAsType(source, R.id.tvWenTiInfo, "field 'etWenTiInfo'", EditText.class);
    target.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gvAddPic, "field 'gvAddPic'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvWenTiValue = null;
    target.tvBoHuiHint = null;
    target.tvArea = null;
    target.tvYinHuan = null;
    target.etWenTiInfo = null;
    target.gvAddPic = null;

    // Listeners are detached so the views no longer hold references to the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;

    this.target = null;
  }
}
