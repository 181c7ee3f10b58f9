/*
 * Wires BaoLiaoInfoActivity's layout into the activity. The constructor finds each required view
 * under source, writes it into the matching activity field, and gives tvComment and tvLeft
 * debouncing click listeners that call onViewClicked. unbind reverses this once by nulling the
 * fields, removing both listeners and dropping the target; a second call throws
 * IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class BaoLiaoInfoActivity_ViewBinding<T extends BaoLiaoInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvComment view so unbind can remove its listener.
   */
  private View view2131297350;

  /**
   * Keeps the tvLeft view for the same reason.
   */
  private View view2131297423;

  @UiThread
  public BaoLiaoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, so the layout must contain every id bound in
    // this constructor.
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    view2131297350 = view;
    // The debounce drops rapid repeat taps, so one quick double tap on tvComment opens the comment
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and keep no binder field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.tvBaoLiaoInfo = Utils.findRequiredViewAsType(source, R.id.tvBaoLiaoInfo, "field 'tvBaoLiaoInfo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llayRDHint = Utils.findRequiredViewAsType(source, R.id.llayRDHint, "field 'llayRDHint'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvComment = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.layoutTitleBar = null;
    target.tvBaoLiaoInfo = null;
    target.tvLocation = null;
    target.gv = null;
    target.rv = null;
    target.llayRDHint = null;

    // Both listeners captured target, so they are removed before the binder drops its view
    // references.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    this.target = null;
  }
}
