/*
 * Wires BaoLiaoEditActivity's layout into the activity: the constructor looks up each required
 * view under source, stores the typed ones into the target's fields, and attaches a debouncing
 * click listener that forwards every tap to target.onViewClicked. Views that only need a click
 * handler are kept in private fields of this binder, so unbind can detach their listeners later.
 * The constructor runs on the UI thread once the layout exists. unbind then clears the target's
 * fields, removes every listener and drops the target, so a second call throws.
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
import com.nordania.csp.app.customview.MyGridView;

/**
 * T may be BaoLiaoEditActivity or any subclass of it. The binder holds that target plus one View
 * reference for each view that received a click listener.
 */
public class BaoLiaoEditActivity_ViewBinding<T extends BaoLiaoEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each view field keeps the view found for one clicked id (this one holds tvLeft), so unbind can
   * call setOnClickListener(null) on it, even for views the activity keeps no field for.
   */
  private View view2131297423;

  private View view2131297483;

  private View view2131297427;

  private View view2131296625;

  private View view2131296626;

  private View view2131296627;

  private View view2131296628;

  private View view2131297525;

  private View view2131296699;

  private View view2131297342;

  private View view2131297536;

  private View view2131297316;

  private View view2131297211;

  private View view2131297212;

  private View view2131297214;

  private View view2131297215;

  private View view2131296721;

  @UiThread
  public BaoLiaoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every lookup, so one found View can both be cast into a target
    // field and get a listener.
    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from source, so a layout without tvLeft fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a type change in the layout must be
    // matched by the field type.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // All listeners call the same onViewClicked, so the activity must tell the views apart by p0's
    // id. The debouncing listener drops repeat taps that arrive before it re-enables, so a fast
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and cast in
    // one step and needs no binder field.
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
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", ClearEditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLoad, "field 'ivLoad' and method 'onViewClicked'");
    target.ivLoad = Utils.castView(view, R.id.ivLoad, "field 'ivLoad'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChoice, "field 'tvChoice' and method 'onViewClicked'");
    target.tvChoice = Utils.castView(view, R.id.tvChoice, "field 'tvChoice'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tvTel, "field 'tvTel'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the activity has no field for them, so the binder's
    // own field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAuto, "method 'onViewClicked'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab0Llay, "method 'onViewClicked'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1Llay, "method 'onViewClicked'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3Llay, "method 'onViewClicked'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4Llay, "method 'onViewClicked'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTab2, "method 'onViewClicked'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy is used so the null check and the field clearing below act on the same target.
    T target = this.target;
    // A second unbind call lands here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point the activity's view fields read null, so activity code that touches them
    // after unbind must expect that.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutTitleBar = null;
    target.etInfo = null;
    target.gv = null;
    target.tvLocation = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.tvSubmit = null;
    target.ivHead = null;
    target.tvInfo = null;
    target.ivLoad = null;
    target.tvChoice = null;
    target.tvTel = null;

    // Each listener captured target. Clearing it cuts the link from the view back to the activity
    // before the binder drops its own reference to the view.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;

    // Setting target to null last is what makes the check at the top reject any later call.
    this.target = null;
  }
}
