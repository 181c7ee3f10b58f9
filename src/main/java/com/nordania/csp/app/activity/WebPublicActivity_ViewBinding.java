/*
 * Connects WebPublicActivity to its layout: the constructor finds ten views by id and assigns them
 * to the activity's fields. It gives tvLeft, tvRight, tvYW, tvBL and tvClose click listeners that
 * all forward to the single onClick method, which must tell them apart by view id. unbind clears
 * every field, detaches those five listeners and drops the target, so the activity must not use
 * these views afterwards.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WebPublicActivity_ViewBinding<T extends WebPublicActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are held here, apart from the target's fields, so unbind can still
   * remove their listeners after it nulls those fields.
   */
  private View view2131296676;

  private View view2131297150;

  private View view2131297200;

  private View view2131296435;

  private View view2131296687;

  @UiThread
  public WebPublicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views found with findRequiredViewAsType only fill a field and get no listener; a missing id
    // or a view of the wrong type fails here, at bind time, instead of later when the field is
    // used.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.webTxtImg = Utils.findRequiredViewAsType(source, R.id.web_txt_img, "field 'webTxtImg'", WebView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imgTop'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    // For a view that has both a field and a click handler, the view is looked up once and then
    // cast, so the field, the saved reference and the listener all belong to the same instance.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYW, "field 'tvYW' and method 'onClick'");
    target.tvYW = Utils.castView(view, R.id.tvYW, "field 'tvYW'", TextView.class);
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle sits between the clickable views in binding order but only receives a field, with no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBL, "field 'tvBL' and method 'onClick'");
    target.tvBL = Utils.castView(view, R.id.tvBL, "field 'tvBL'", TextView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.layoutTitleBar = null;
    target.webTxtImg = null;
    target.imgTop = null;
    target.swipeLayout = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvYW = null;
    target.tvTitle = null;
    target.tvBL = null;
    target.tvClose = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through the captured target they would keep the activity as well.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;

    this.target = null;
  }
}
