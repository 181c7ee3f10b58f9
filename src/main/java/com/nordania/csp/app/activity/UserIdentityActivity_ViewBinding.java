/*
 * Binds the views of the identity screen's layout to fields of a UserIdentityActivity and wires
 * nine of them to the activity's one onViewClicked handler. The constructor looks up each view by
 * id under source, checks its type and assigns it to the target. Views that get a debounced click
 * listener are also kept in private fields. unbind reverses all of this and may run only once per
 * binding.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class UserIdentityActivity_ViewBinding<T extends UserIdentityActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, and a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each xxxView field keeps the raw view that got a click listener. This lets unbind remove the
   * listener after the target's typed field has already been cleared.
   */
  private View tvLeftView;

  private View rlayIDTypeView;

  private View tvIdentitySubmitView;

  private View ivZhengView;

  private View tvZhengView;

  private View ivFanView;

  private View tvFanView;

  private View ivHandView;

  private View tvHandView;

  /**
   * Must run on the UI thread. Every lookup is required, so a view missing from source makes the
   * Utils call throw with the quoted field and method in its message. The layout and the target's
   * fields must stay in step.
   */
  @UiThread
  public UserIdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used because the plain view is also needed to attach the listener, and
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it. It passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call and are not kept in a
    // private field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearEditText.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayIDType, "field 'rlayIDType' and method 'onViewClicked'");
    target.rlayIDType = Utils.castView(view, R.id.rlayIDType, "field 'rlayIDType'", RelativeLayout.class);
    rlayIDTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'etIDNumber'", ClearEditText.class);
    target.etAdres = Utils.findRequiredViewAsType(source, R.id.etAdres, "field 'etAdres'", ClearEditText.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIdentitySubmit, "field 'tvIdentitySubmit' and method 'onViewClicked'");
    target.tvIdentitySubmit = Utils.castView(view, R.id.tvIdentitySubmit, "field 'tvIdentitySubmit'", TextView.class);
    tvIdentitySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and text pairs each get their own listener, but all of them call the same handler,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivZheng, "field 'ivZheng' and method 'onViewClicked'");
    target.ivZheng = Utils.castView(view, R.id.ivZheng, "field 'ivZheng'", ImageView.class);
    ivZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZheng, "field 'tvZheng' and method 'onViewClicked'");
    target.tvZheng = Utils.castView(view, R.id.tvZheng, "field 'tvZheng'", TextView.class);
    tvZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFan, "field 'ivFan' and method 'onViewClicked'");
    target.ivFan = Utils.castView(view, R.id.ivFan, "field 'ivFan'", ImageView.class);
    ivFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFan, "field 'tvFan' and method 'onViewClicked'");
    target.tvFan = Utils.castView(view, R.id.tvFan, "field 'tvFan'", TextView.class);
    tvFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHand, "field 'ivHand' and method 'onViewClicked'");
    target.ivHand = Utils.castView(view, R.id.ivHand, "field 'ivHand'", ImageView.class);
    ivHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHand, "field 'tvHand' and method 'onViewClicked'");
    target.tvHand = Utils.castView(view, R.id.tvHand, "field 'tvHand'", TextView.class);
    tvHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayPic = Utils.findRequiredViewAsType(source, R.id.llayPic, "field 'llayPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.etRealName = null;
    target.tvIDType = null;
    target.rlayIDType = null;
    target.etIDNumber = null;
    target.etAdres = null;
    target.iv2 = null;
    target.tvTitleHint = null;
    target.tvIdentitySubmit = null;
    target.ivZheng = null;
    target.tvZheng = null;
    target.ivFan = null;
    target.tvFan = null;
    target.ivHand = null;
    target.tvHand = null;
    target.llayPic = null;

    // Detaches the anonymous listener, which holds a reference to the target, from the view.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayIDTypeView.setOnClickListener(null);
    rlayIDTypeView = null;
    tvIdentitySubmitView.setOnClickListener(null);
    tvIdentitySubmitView = null;
    ivZhengView.setOnClickListener(null);
    ivZhengView = null;
    tvZhengView.setOnClickListener(null);
    tvZhengView = null;
    ivFanView.setOnClickListener(null);
    ivFanView = null;
    tvFanView.setOnClickListener(null);
    tvFanView = null;
    ivHandView.setOnClickListener(null);
    ivHandView = null;
    tvHandView.setOnClickListener(null);
    tvHandView = null;

    // Clearing target last makes any further unbind call throw at the null check above.
    this.target = null;
  }
}
