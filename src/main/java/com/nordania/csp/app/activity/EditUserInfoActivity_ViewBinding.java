/*
 * Connects an EditUserInfoActivity to its inflated layout through ButterKnife. The constructor
 * finds each required view under the source view and casts it into the activity field of the same
 * name. Seven views get a debounced click listener that calls the activity's onViewClicked.
 * tvCompleteInfo and rlayZHX are bound for clicks only, because the activity declares no field for
 * them. The View fields exist so unbind can detach those listeners. unbind nulls the activity's
 * fields, the listeners and the target, and throws if called a second time.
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
 * 类说明：用户信息页面
 */
public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind clears it, and that is how a repeated unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each View field below is held only so unbind can remove its listener. There is one per view
   * that received a click listener.
   */
  private View tvLeftView;

  private View rlayHeadView;

  private View rlayNickNameView;

  private View rlaySignView;

  private View rlayIdentityView;

  private View tvCompleteInfoView;

  private View zhxView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description when the id is
    // absent, so the layout must contain every one of these views.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup also checks the view's class and throws when it does not match the field type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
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
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayNickName, "field 'rlayNickName' and method 'onViewClicked'");
    target.rlayNickName = Utils.castView(view, R.id.rlayNickName, "field 'rlayNickName'", RelativeLayout.class);
    rlayNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlaySign, "field 'rlaySign' and method 'onViewClicked'");
    target.rlaySign = Utils.castView(view, R.id.rlaySign, "field 'rlaySign'", RelativeLayout.class);
    rlaySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.ivIdentity, "field 'ivIdentity'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayIdentity, "field 'rlayIdentity' and method 'onViewClicked'");
    target.rlayIdentity = Utils.castView(view, R.id.rlayIdentity, "field 'rlayIdentity'", RelativeLayout.class);
    rlayIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the description names just the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tvCompleteInfo, "method 'onViewClicked'");
    tvCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.ivHead = null;
    target.iv1 = null;
    target.rlayHead = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tvNickName = null;
    target.rlayNickName = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tvSign = null;
    target.rlaySign = null;
    target.ivIdentity = null;
    target.tvIdentity = null;
    target.rlayIdentity = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayHeadView.setOnClickListener(null);
    rlayHeadView = null;
    rlayNickNameView.setOnClickListener(null);
    rlayNickNameView = null;
    rlaySignView.setOnClickListener(null);
    rlaySignView = null;
    rlayIdentityView.setOnClickListener(null);
    rlayIdentityView = null;
    tvCompleteInfoView.setOnClickListener(null);
    tvCompleteInfoView = null;
    zhxView.setOnClickListener(null);
    zhxView = null;

    // Cleared last, so the null check at the top can detect a repeated call.
    this.target = null;
  }
}
