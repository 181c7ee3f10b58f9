/*
 * Connects EnterpriseVerifyActivity to its inflated layout. The constructor finds each view by id
 * in source, casts it to the field's type and stores it on the target. The tvLeft, rlayIDType and
 * tvIdentitySubmit views also get click listeners that forward to onViewClicked, and they are kept
 * in private fields so unbind can remove those listeners. unbind nulls every bound field and the
 * target itself, so it can run only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class EnterpriseVerifyActivity_ViewBinding<T extends EnterpriseVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tvLeftView;
  private View rlayIDTypeView;
  private View tvIdentitySubmitView;

  @UiThread
  public EnterpriseVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, quoting this description; the
    // found view is then cast, stored on the target and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a missing view or a view of
    // the wrong type fails with the field's description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'etIDNumber'", ClearEditText.class);
    target.etAdsInfo = Utils.findRequiredViewAsType(source, R.id.etAdsInfo, "field 'etAdsInfo'", ClearEditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.etLegalName, "field 'etLegalName'", ClearEditText.class);
    target.etLegalPersonIdCard = Utils.findRequiredViewAsType(source, R.id.etLegalPersonIdCard, "field 'etLegalPersonIdCard'", ClearEditText.class);
    target.etResponsibleName = Utils.findRequiredViewAsType(source, R.id.etResponsibleName, "field 'etResponsibleName'", ClearEditText.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayIDType, "field 'rlayIDType' and method 'onViewClicked'");
    target.rlayIDType = Utils.castView(view, R.id.rlayIDType, "field 'rlayIDType'", RelativeLayout.class);
    rlayIDTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etResponsibleIdCard = Utils.findRequiredViewAsType(source, R.id.etResponsibleIdCard, "field 'etResponsibleIdCard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvIdentitySubmit, "field 'tvIdentitySubmit' and method 'onViewClicked'");
    target.tvIdentitySubmit = Utils.castView(view, R.id.tvIdentitySubmit, "field 'tvIdentitySubmit'", TextView.class);
    tvIdentitySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvXYdaima = Utils.findRequiredViewAsType(source, R.id.tvXYdaima, "field 'tvXYdaima'", TextView.class);
    target.tvFDid = Utils.findRequiredViewAsType(source, R.id.tvFDid, "field 'tvFDid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.etIDNumber = null;
    target.etAdsInfo = null;
    target.etLegalName = null;
    target.etLegalPersonIdCard = null;
    target.etResponsibleName = null;
    target.tvIDType = null;
    target.rlayIDType = null;
    target.etResponsibleIdCard = null;
    target.tvIdentitySubmit = null;
    target.iv2 = null;
    target.tvName = null;
    target.tvXYdaima = null;
    target.tvFDid = null;

    // Removing the listeners stops later clicks from reaching the released activity through
    // onViewClicked.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayIDTypeView.setOnClickListener(null);
    rlayIDTypeView = null;
    tvIdentitySubmitView.setOnClickListener(null);
    tvIdentitySubmitView = null;

    this.target = null;
  }
}
