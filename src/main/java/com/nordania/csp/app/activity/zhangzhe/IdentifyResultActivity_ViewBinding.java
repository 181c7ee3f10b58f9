/*
 * Binds the IdentifyResultActivity layout to the activity's fields, and routes taps on seven views
 * to the one onViewClicked(View) handler, each through a debouncing listener. The constructor
 * looks up each view under source, casts it to its widget type and stores it on the target. For
 * clickable views it also keeps a private reference so that unbind can detach the listener later.
 * unbind clears every target field, removes each listener and drops the target, so a binding can
 * be released only once.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class IdentifyResultActivity_ViewBinding<T extends IdentifyResultActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared, which the
   * check in unbind relies on.
   */
  protected T target;

  /**
   * These private references exist only so unbind can remove the listeners. tvZCD has no field on
   * the target, so tvZCDView is its sole reference.
   */
  private View tvLeftView;

  private View tvIntoView;

  private View tvBackView;

  private View tvOnSiteView;

  private View tvTakeawayView;

  private View flayHandView;

  private View tvZCDView;

  @UiThread
  public IdentifyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description text goes into
    // that error message. The shared local view is reused for every clickable view.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the first one
    // has been handled, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked(View), so the handler has to tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call and is used for views that need no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInto, "field 'tvInto' and method 'onViewClicked'");
    target.tvInto = Utils.castView(view, R.id.tvInto, "field 'tvInto'", TextView.class);
    tvIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayFaile = Utils.findRequiredViewAsType(source, R.id.rlayFaile, "field 'rlayFaile'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOnSite, "field 'tvOnSite' and method 'onViewClicked'");
    target.tvOnSite = Utils.castView(view, R.id.tvOnSite, "field 'tvOnSite'", TextView.class);
    tvOnSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTakeaway, "field 'tvTakeaway' and method 'onViewClicked'");
    target.tvTakeaway = Utils.castView(view, R.id.tvTakeaway, "field 'tvTakeaway'", TextView.class);
    tvTakeawayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlaySuc = Utils.findRequiredViewAsType(source, R.id.rlaySuc, "field 'rlaySuc'", RelativeLayout.class);
    target.llayDes = Utils.findRequiredViewAsType(source, R.id.llayDes, "field 'llayDes'", LinearLayout.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flayHand, "field 'flayHand' and method 'onViewClicked'");
    target.flayHand = Utils.castView(view, R.id.flayHand, "field 'flayHand'", FrameLayout.class);
    flayHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHand = Utils.findRequiredViewAsType(source, R.id.tvHand, "field 'tvHand'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    // tvZCD is bound only for its click, which is why the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.tvZCD, "method 'onViewClicked'");
    tvZCDView = view;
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
    // A second unbind call ends here with IllegalStateException instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity holding view references after unbind.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvInto = null;
    target.tvBack = null;
    target.rlayFaile = null;
    target.ivHead = null;
    target.tvType = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvPhoneNum = null;
    target.tvDes = null;
    target.tvOnSite = null;
    target.tvTakeaway = null;
    target.rlaySuc = null;
    target.llayDes = null;
    target.ivHand = null;
    target.iv = null;
    target.flayHand = null;
    target.tvHand = null;
    target.tvCardNum = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from the view tree.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvOnSiteView.setOnClickListener(null);
    tvOnSiteView = null;
    tvTakeawayView.setOnClickListener(null);
    tvTakeawayView = null;
    flayHandView.setOnClickListener(null);
    flayHandView = null;
    tvZCDView.setOnClickListener(null);
    tvZCDView = null;

    // Marks the binding as cleared for the guard at the start of unbind.
    this.target = null;
  }
}
