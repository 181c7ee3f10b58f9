/*
 * Connects PingFenTwoActivity's annotated fields to the views in its layout and routes five of
 * those views' clicks to onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type, and for the clickable ones it also keeps the view and attaches a debouncing
 * listener. unbind() reverses all of this, clearing the fields, detaching the listeners and
 * dropping the target, and it can run only once.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyListView;

public class PingFenTwoActivity_ViewBinding<T extends PingFenTwoActivity> implements Unbinder {
  /**
   * Set to null by unbind(). A second call sees null and throws.
   */
  protected T target;

  /**
   * Only the views given click listeners are kept, so unbind() can detach those listeners later.
   */
  private View tvLeftView;
  private View tvRightView;
  private View tvChoiceShPView;
  private View tvChoiceZJTCView;
  private View tvChoiceShPLevelView;

  @UiThread
  public PingFenTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceShP, "field 'tvChoiceShP' and method 'onViewClicked'");
    target.tvChoiceShP = Utils.castView(view, R.id.tvChoiceShP, "field 'tvChoiceShP'", TextView.class);
    tvChoiceShPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceZJTC, "field 'tvChoiceZJTC' and method 'onViewClicked'");
    target.tvChoiceZJTC = Utils.castView(view, R.id.tvChoiceZJTC, "field 'tvChoiceZJTC'", TextView.class);
    tvChoiceZJTCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.etNo, "field 'etNo'", EditText.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceShPLevel, "field 'tvChoiceShPLevel' and method 'onViewClicked'");
    target.tvChoiceShPLevel = Utils.castView(view, R.id.tvChoiceShPLevel, "field 'tvChoiceShPLevel'", TextView.class);
    tvChoiceShPLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlayNo = Utils.findRequiredViewAsType(source, R.id.rlayNo, "field 'rlayNo'", RelativeLayout.class);
    target.rlayLevel = Utils.findRequiredViewAsType(source, R.id.rlayLevel, "field 'rlayLevel'", RelativeLayout.class);
    target.lvWenTi = Utils.findRequiredViewAsType(source, R.id.lvWenTi, "field 'lvWenTi'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.tv1 = null;
    target.tvChoiceShP = null;
    target.tv3 = null;
    target.tv12 = null;
    target.tvChoiceZJTC = null;
    target.tv13 = null;
    target.etNo = null;
    target.tv14 = null;
    target.tvChoiceShPLevel = null;
    target.tv15 = null;
    target.etSign = null;
    target.tv = null;
    target.rlayNo = null;
    target.rlayLevel = null;
    target.lvWenTi = null;

    // Listeners are removed after the fields are cleared, using the views kept by the constructor.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvChoiceShPView.setOnClickListener(null);
    tvChoiceShPView = null;
    tvChoiceZJTCView.setOnClickListener(null);
    tvChoiceZJTCView = null;
    tvChoiceShPLevelView.setOnClickListener(null);
    tvChoiceShPLevelView = null;

    this.target = null;
  }
}
