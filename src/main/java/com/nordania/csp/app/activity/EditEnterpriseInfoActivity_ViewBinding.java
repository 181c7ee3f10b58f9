/*
 * Connects an EditEnterpriseInfoActivity to its inflated layout through ButterKnife. The
 * constructor finds each required view under the source view and casts it into the activity field
 * of the same name. Five of these views also get a debounced click listener that calls the
 * activity's single onViewClicked handler. The View fields keep those clickable views so that
 * unbind can detach their listeners. unbind may run only once: it nulls every activity field,
 * every listener and the target, so neither the activity nor its views keep the other reachable.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 类说明：企业信息ui
 */
public class EditEnterpriseInfoActivity_ViewBinding<T extends EditEnterpriseInfoActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each View field below belongs to a view that got a click listener and is kept only so unbind
   * can remove that listener.
   */
  private View tvLeftView;

  private View rlayIsverifyView;

  private View rlayHeadView;

  private View tvCompleteInfoView;

  /**
   * rlayZHX is bound for clicks only and the activity has no field for it, so this is the only
   * reference to that view here.
   */
  private View zhxView;

  @UiThread
  public EditEnterpriseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes the description text when the
    // id is missing. A layout without any of these views therefore fails at bind time rather than
    // on first use.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call. Like castView, it throws if
    // the view's class does not match the field type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.tv222 = Utils.findRequiredViewAsType(source, R.id.tv222, "field 'tv222'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvIsverify = Utils.findRequiredViewAsType(source, R.id.tvIsverify, "field 'tvIsverify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayIsverify, "field 'rlayIsverify' and method 'onViewClicked'");
    target.rlayIsverify = Utils.castView(view, R.id.rlayIsverify, "field 'rlayIsverify'", RelativeLayout.class);
    rlayIsverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayHead, "field 'rlayHead' and method 'onViewClicked'");
    target.rlayHead = Utils.castView(view, R.id.rlayHead, "field 'rlayHead'", RelativeLayout.class);
    rlayHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv111 = Utils.findRequiredViewAsType(source, R.id.tv111, "field 'tv111'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlayNickName = Utils.findRequiredViewAsType(source, R.id.rlayNickName, "field 'rlayNickName'", RelativeLayout.class);
    target.ivIsVerity = Utils.findRequiredViewAsType(source, R.id.ivIsVerity, "field 'ivIsVerity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCompleteInfo, "field 'tvCompleteInfo' and method 'onViewClicked'");
    target.tvCompleteInfo = Utils.castView(view, R.id.tvCompleteInfo, "field 'tvCompleteInfo'", TextView.class);
    tvCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for the click only, which is why the description names just the method and no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.rlayZHX, "method 'onViewClicked'");
    zhxView = view;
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
    // target is already null after a first unbind, so a repeated call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.tv222 = null;
    target.iv3 = null;
    target.tvIsverify = null;
    target.rlayIsverify = null;
    target.ivHead = null;
    target.iv1 = null;
    target.rlayHead = null;
    target.tv111 = null;
    target.tvName = null;
    target.rlayNickName = null;
    target.ivIsVerity = null;
    target.tvCompleteInfo = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the target.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayIsverifyView.setOnClickListener(null);
    rlayIsverifyView = null;
    rlayHeadView.setOnClickListener(null);
    rlayHeadView = null;
    tvCompleteInfoView.setOnClickListener(null);
    tvCompleteInfoView = null;
    zhxView.setOnClickListener(null);
    zhxView = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
