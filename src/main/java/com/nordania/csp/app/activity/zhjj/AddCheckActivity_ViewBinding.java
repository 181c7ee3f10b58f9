/*
 * Binds AddCheckActivity's views. The constructor looks up each required view in the source layout
 * and casts it into the activity's field. For the three clickable views it also installs a
 * debouncing click listener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can detach their listeners after clearing the activity's view fields.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class AddCheckActivity_ViewBinding<T extends AddCheckActivity> implements Unbinder {
  protected T target;

  private View view2131297423;

  private View view2131297495;

  private View view2131296736;

  @UiThread
  public AddCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given description, if the id is absent from the layout,
    // so a missing view is reported by field and method name.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131297423 = view;
    // The debouncing listener ignores a click arriving right after another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShaiXuan, "field 'tvShaiXuan' and method 'onViewClicked'");
    target.tvShaiXuan = Utils.castView(view, R.id.tvShaiXuan, "field 'tvShaiXuan'", TextView.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivYuYin, "field 'ivYuYin' and method 'onViewClicked'");
    target.ivYuYin = Utils.castView(view, R.id.ivYuYin, "field 'ivYuYin'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvShaiXuan = null;
    target.etSearch = null;
    target.ivYuYin = null;
    target.rvItem = null;

    // Detaching the listeners drops their references to the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;

    this.target = null;
  }
}
