/*
 * Connects YuYueDepartmentActivity's annotated fields to views found under a source view. Taps on
 * tvLeft, ivYuYin and tvSearch all go to onViewClicked(View), which chooses the action from the
 * view id. unbind clears every field and detaches the three click listeners.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YuYueDepartmentActivity_ViewBinding<T extends YuYueDepartmentActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clickable view so unbind can remove its listener; this
   * one holds tvLeft.
   */
  private View view2131297423;

  /**
   * Holds the ivYuYin view, which opens the voice dialog.
   */
  private View view2131296736;

  /**
   * Holds the tvSearch view; printResult also triggers its listener through performClick.
   */
  private View view2131297489;

  @UiThread
  public YuYueDepartmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view: a missing id makes the lookup fail with a message naming both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivYuYin, "field 'ivYuYin' and method 'onViewClicked'");
    target.ivYuYin = Utils.castView(view, R.id.ivYuYin, "field 'ivYuYin'", ImageView.class);
    view2131296736 = view;
    // Repeated taps are debounced, which keeps a burst of taps from opening the voice dialog more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297489 = view;
    // All three listeners pass the tapped view, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ivYuYin = null;
    target.tvSearch = null;
    target.rv = null;
    target.swipeLayout = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;

    // Listeners are detached after the fields are cleared, using these separate references, which
    // unbind also clears.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;

    this.target = null;
  }
}
