/*
 * Wires an AddDataActivity's views to its fields and click handler, following Butterknife's
 * Unbinder contract. The constructor looks up each view by id in the given source view, checks its
 * type and stores it in the target's field. Eleven of these views also get a debouncing click
 * listener, and all of those listeners forward to target.onViewClicked, which tells them apart by
 * the clicked view. unbind must come after the constructor and only once: it nulls the target's
 * view fields, detaches those eleven listeners and drops the target, so a second call throws.
 */
package com.nordania.csp.app.activity.zhangzhe;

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

/**
 * T lets the same binding serve AddDataActivity or a subclass; because this class writes the
 * target's fields directly, those fields cannot be private.
 */
public class AddDataActivity_ViewBinding<T extends AddDataActivity> implements Unbinder {
  /**
   * Held from construction until unbind, where null serves as the marker that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Private copies of each clickable view, kept apart from the target's fields because unbind
   * nulls those fields first and still needs these references to remove the listeners.
   */
  private View viewTvLeft;

  private View viewTvOne;

  private View viewRlayLk;

  private View viewRlayIDRx;

  private View viewRlayIDGh;

  private View viewRlayDBZ;

  private View viewRlayYFZ;

  private View viewRlayTSJT;

  private View viewRlayOther;

  private View viewRlayHome;

  private View viewTvNext;

  @UiThread
  public AddDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the field and method named in the description string, when the
    // id is absent from source, so a layout missing any of these views stops binding here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assignment; the same view is then
    // kept in viewTvLeft for unbind.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call and get no private
    // copy, since unbind only needs to null them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivLk = Utils.findRequiredViewAsType(source, R.id.ivLk, "field 'ivLk'", ImageView.class);
    // Each clickable row container goes through the same steps as tvLeft: find, cast, keep a copy
    // and attach a listener; onViewClicked then separates the rows by view id.
    view = Utils.findRequiredView(source, R.id.rlayLk, "field 'rlayLk' and method 'onViewClicked'");
    target.rlayLk = Utils.castView(view, R.id.rlayLk, "field 'rlayLk'", RelativeLayout.class);
    viewRlayLk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.ivIDRx = Utils.findRequiredViewAsType(source, R.id.ivIDRx, "field 'ivIDRx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayIDRx, "field 'rlayIDRx' and method 'onViewClicked'");
    target.rlayIDRx = Utils.castView(view, R.id.rlayIDRx, "field 'rlayIDRx'", RelativeLayout.class);
    viewRlayIDRx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.ivIDGh = Utils.findRequiredViewAsType(source, R.id.ivIDGh, "field 'ivIDGh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayIDGh, "field 'rlayIDGh' and method 'onViewClicked'");
    target.rlayIDGh = Utils.castView(view, R.id.rlayIDGh, "field 'rlayIDGh'", RelativeLayout.class);
    viewRlayIDGh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.ivDBZ = Utils.findRequiredViewAsType(source, R.id.ivDBZ, "field 'ivDBZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayDBZ, "field 'rlayDBZ' and method 'onViewClicked'");
    target.rlayDBZ = Utils.castView(view, R.id.rlayDBZ, "field 'rlayDBZ'", RelativeLayout.class);
    viewRlayDBZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.ivYFZ = Utils.findRequiredViewAsType(source, R.id.ivYFZ, "field 'ivYFZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayYFZ, "field 'rlayYFZ' and method 'onViewClicked'");
    target.rlayYFZ = Utils.castView(view, R.id.rlayYFZ, "field 'rlayYFZ'", RelativeLayout.class);
    viewRlayYFZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.ivTSJT = Utils.findRequiredViewAsType(source, R.id.ivTSJT, "field 'ivTSJT'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayTSJT, "field 'rlayTSJT' and method 'onViewClicked'");
    target.rlayTSJT = Utils.castView(view, R.id.rlayTSJT, "field 'rlayTSJT'", RelativeLayout.class);
    viewRlayTSJT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.ivOther, "field 'ivOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayOther, "field 'rlayOther' and method 'onViewClicked'");
    target.rlayOther = Utils.castView(view, R.id.rlayOther, "field 'rlayOther'", RelativeLayout.class);
    viewRlayOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayHome, "field 'rlayHome' and method 'onViewClicked'");
    target.rlayHome = Utils.castView(view, R.id.rlayHome, "field 'rlayHome'", RelativeLayout.class);
    viewRlayHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvNext is the last of the eleven clickable views; any added clickable view needs its own
    // private copy here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before it reaches the listener copies that the first call set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these 36 assignments the activity no longer holds the views, and any code in the
    // target that reads them afterwards sees null.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tv1 = null;
    target.iv1 = null;
    target.ivLk = null;
    target.rlayLk = null;
    target.tv2 = null;
    target.iv2 = null;
    target.ivIDRx = null;
    target.rlayIDRx = null;
    target.tv3 = null;
    target.iv3 = null;
    target.ivIDGh = null;
    target.rlayIDGh = null;
    target.tv5 = null;
    target.iv5 = null;
    target.ivDBZ = null;
    target.rlayDBZ = null;
    target.tv6 = null;
    target.iv6 = null;
    target.ivYFZ = null;
    target.rlayYFZ = null;
    target.tv7 = null;
    target.iv7 = null;
    target.ivTSJT = null;
    target.rlayTSJT = null;
    target.tv8 = null;
    target.iv8 = null;
    target.ivOther = null;
    target.rlayOther = null;
    target.ivHome = null;
    target.rlayHome = null;
    target.tvNext = null;

    // Listener removal uses the private copies because the target fields were just cleared; each
    // copy is nulled right after its listener is removed.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewRlayLk.setOnClickListener(null);
    viewRlayLk = null;
    viewRlayIDRx.setOnClickListener(null);
    viewRlayIDRx = null;
    viewRlayIDGh.setOnClickListener(null);
    viewRlayIDGh = null;
    viewRlayDBZ.setOnClickListener(null);
    viewRlayDBZ = null;
    viewRlayYFZ.setOnClickListener(null);
    viewRlayYFZ = null;
    viewRlayTSJT.setOnClickListener(null);
    viewRlayTSJT = null;
    viewRlayOther.setOnClickListener(null);
    viewRlayOther = null;
    viewRlayHome.setOnClickListener(null);
    viewRlayHome = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    // Clearing target last leaves this binding unusable and makes the check at the top reject
    // repeat calls.
    this.target = null;
  }
}
