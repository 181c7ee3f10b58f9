/*
 * Connects the views of ApplyAssistanceActivity's layout to that activity's fields and routes taps
 * to its onViewClicked method, using ButterKnife. The constructor looks up each view by id in the
 * given source view and assigns it to the matching target field. For the five tappable views
 * (tvLeft, tvSex, tvStreetOffice, tvArea, tvNext) it also keeps the view and installs a click
 * listener. unbind undoes all of this once: it nulls every target field, removes the five
 * listeners and drops the target, so a second call fails.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class ApplyAssistanceActivity_ViewBinding<T extends ApplyAssistanceActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and nulled by unbind, which uses the
   * null value to detect a repeated unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * four View fields below.
   */
  private View tvLeftView;

  private View tvSexView;

  private View tvStreetOfficeView;

  private View tvAreaView;

  private View tvNextView;

  @UiThread
  public ApplyAssistanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each tappable view: it is looked up once, cast into the target field, remembered,
    // and then given a listener.
    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the layout has
    // no view with this id, so a layout change fails here at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps; every tappable view forwards to the same
    // onViewClicked, which must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call; a view of another
    // class fails here with an IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etIDNum = Utils.findRequiredViewAsType(source, R.id.etIDNum, "field 'etIDNum'", ClearEditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStreetOffice, "field 'tvStreetOffice' and method 'onViewClicked'");
    target.tvStreetOffice = Utils.castView(view, R.id.tvStreetOffice, "field 'tvStreetOffice'", TextView.class);
    tvStreetOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.etHomeAddrs = Utils.findRequiredViewAsType(source, R.id.etHomeAddrs, "field 'etHomeAddrs'", ClearEditText.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.etTelNo = Utils.findRequiredViewAsType(source, R.id.etTelNo, "field 'etTelNo'", ClearEditText.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", ClearEditText.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.etContactRelationship = Utils.findRequiredViewAsType(source, R.id.etContactRelationship, "field 'etContactRelationship'", ClearEditText.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.etContactPhoneNum = Utils.findRequiredViewAsType(source, R.id.etContactPhoneNum, "field 'etContactPhoneNum'", ClearEditText.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.etTelNum = Utils.findRequiredViewAsType(source, R.id.etTelNum, "field 'etTelNum'", ClearEditText.class);
    target.etYNCard = Utils.findRequiredViewAsType(source, R.id.etYNCard, "field 'etYNCard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here instead of hitting a null
    // view further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be freed even while the activity object
    // lives on.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.etName = null;
    target.tv2 = null;
    target.tvSex = null;
    target.tv3 = null;
    target.etIDNum = null;
    target.tv5 = null;
    target.tvStreetOffice = null;
    target.tv6 = null;
    target.tvArea = null;
    target.tv7 = null;
    target.etHomeAddrs = null;
    target.tv8 = null;
    target.etTelNo = null;
    target.tv9 = null;
    target.etContactName = null;
    target.tv10 = null;
    target.etContactRelationship = null;
    target.tv11 = null;
    target.etContactPhoneNum = null;
    target.tv12 = null;
    target.etTelNum = null;
    target.etYNCard = null;
    target.tvNext = null;

    // Listeners are removed before the stored views are dropped; the anonymous listeners hold the
    // target, so leaving them set would keep the activity reachable from the views.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvStreetOfficeView.setOnClickListener(null);
    tvStreetOfficeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Cleared last, which marks this binding as used so the check above rejects any later call.
    this.target = null;
  }
}
