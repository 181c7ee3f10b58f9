/*
 * Fills FeiShuiPayResultActivity's thirteen view fields, twelve TextViews and one ScrollView, from
 * source, and hooks debounced click listeners on the two tappable views. Every lookup is required,
 * so a layout missing any of these ids fails in the constructor with a message naming the field.
 * unbind clears every field and both listeners, then drops target, so it can run only once.
 */
package com.nordania.csp.app.activity.feishui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * Binds FeiShuiPayResultActivity's views; tvLeft and tvBack go to onViewClicked(View).
 */
public class FeiShuiPayResultActivity_ViewBinding<T extends FeiShuiPayResultActivity> implements Unbinder {
  protected T target;

  /**
   * References to the two clickable views, kept so unbind can remove their listeners after the
   * target fields are nulled.
   */
  private View tvLeftView;

  private View tvBackView;

  @UiThread
  public FeiShuiPayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is bound without a click listener, so only tvLeft and tvBack respond to taps.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvJKR = Utils.findRequiredViewAsType(source, R.id.tvJKR, "field 'tvJKR'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tvTZS = Utils.findRequiredViewAsType(source, R.id.tvTZS, "field 'tvTZS'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tvPZM = Utils.findRequiredViewAsType(source, R.id.tvPZM, "field 'tvPZM'", TextView.class);
    target.tv331 = Utils.findRequiredViewAsType(source, R.id.tv331, "field 'tv331'", TextView.class);
    target.tvJKJE = Utils.findRequiredViewAsType(source, R.id.tvJKJE, "field 'tvJKJE'", TextView.class);
    // The local view is reused here, since tvLeftView already holds the first clickable view.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Both listeners pass the tapped view, so the one onViewClicked(View) receives either tvLeft
    // or tvBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv11 = null;
    target.tvJKR = null;
    target.tv22 = null;
    target.tvTZS = null;
    target.tv33 = null;
    target.tvPZM = null;
    target.tv331 = null;
    target.tvJKJE = null;
    target.tvBack = null;
    target.scrollView = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
