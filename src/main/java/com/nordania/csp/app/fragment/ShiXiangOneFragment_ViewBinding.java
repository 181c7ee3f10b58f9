/*
 * Connects a ShiXiangOneFragment to the views of its inflated layout and releases them again. The
 * constructor looks up each required view by id in the source view, casts it to the field's type
 * and stores it on the target. Five views also get a debouncing click listener that forwards to
 * the target's onViewClicked: tvChoiceQx, tvChoiceArea, tvArea, tvCLArea and tvSameAddrs. Those
 * five views are also kept in private fields so that unbind can detach their listeners. unbind
 * clears every field the constructor set and works once per binding; a second call throws.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class ShiXiangOneFragment_ViewBinding<T extends ShiXiangOneFragment> implements Unbinder {
  /**
   * The fragment that receives the bound views. It becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * These private copies of the clickable views exist because unbind clears the target's fields
   * before it removes the listeners, so the target can no longer supply these references at that
   * point.
   */
  private View tvChoiceQxView;

  private View tvChoiceAreaView;

  private View tvAreaView;

  private View tvCLAreaView;

  private View tvSameAddrsView;

  @UiThread
  public ShiXiangOneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The untyped view is found first
    // so the same reference can be cast for the field, stored privately and given the listener.
    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvQingXing = Utils.findRequiredViewAsType(source, R.id.tvQingXing, "field 'tvQingXing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceQx, "field 'tvChoiceQx' and method 'onViewClicked'");
    target.tvChoiceQx = Utils.castView(view, R.id.tvChoiceQx, "field 'tvChoiceQx'", TextView.class);
    tvChoiceQxView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once. All five clickable views share that one handler, and
    // it receives the clicked view, so the view's id is what tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlay1 = Utils.findRequiredViewAsType(source, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvAdrs = Utils.findRequiredViewAsType(source, R.id.tvAdrs, "field 'tvAdrs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoiceArea, "field 'tvChoiceArea' and method 'onViewClicked'");
    target.tvChoiceArea = Utils.castView(view, R.id.tvChoiceArea, "field 'tvChoiceArea'", TextView.class);
    tvChoiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvCaiLiao = Utils.findRequiredViewAsType(source, R.id.tvCaiLiao, "field 'tvCaiLiao'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rgCaiLiao = Utils.findRequiredViewAsType(source, R.id.rgCaiLiao, "field 'rgCaiLiao'", RadioGroup.class);
    // The layout ids keep an underscore, as in rbCL_1, while the field names drop it. The string
    // argument carries the field name and is used only in the error message.
    target.rbCL1 = Utils.findRequiredViewAsType(source, R.id.rbCL_1, "field 'rbCL1'", RadioButton.class);
    target.rbCL2 = Utils.findRequiredViewAsType(source, R.id.rbCL_2, "field 'rbCL2'", RadioButton.class);
    target.tvCLTypeHint = Utils.findRequiredViewAsType(source, R.id.tvCLType_Hint, "field 'tvCLTypeHint'", TextView.class);
    target.rgZhJ = Utils.findRequiredViewAsType(source, R.id.rgZhJ, "field 'rgZhJ'", RadioGroup.class);
    target.rbZhJ1 = Utils.findRequiredViewAsType(source, R.id.rbZhJ_1, "field 'rbZhJ1'", RadioButton.class);
    target.rbZhJ2 = Utils.findRequiredViewAsType(source, R.id.rbZhJ_2, "field 'rbZhJ2'", RadioButton.class);
    target.tvWDHint = Utils.findRequiredViewAsType(source, R.id.tvWD_Hint, "field 'tvWDHint'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", ClearEditText.class);
    target.etTelNo = Utils.findRequiredViewAsType(source, R.id.etTelNo, "field 'etTelNo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAreaInfo = Utils.findRequiredViewAsType(source, R.id.etAreaInfo, "field 'etAreaInfo'", ClearEditText.class);
    target.llayYJ = Utils.findRequiredViewAsType(source, R.id.llayYJ, "field 'llayYJ'", LinearLayout.class);
    target.etCLName = Utils.findRequiredViewAsType(source, R.id.etCLName, "field 'etCLName'", ClearEditText.class);
    target.etCLTelNo = Utils.findRequiredViewAsType(source, R.id.etCLTelNo, "field 'etCLTelNo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCLArea, "field 'tvCLArea' and method 'onViewClicked'");
    target.tvCLArea = Utils.castView(view, R.id.tvCLArea, "field 'tvCLArea'", TextView.class);
    tvCLAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCLAreaInfo = Utils.findRequiredViewAsType(source, R.id.etCLAreaInfo, "field 'etCLAreaInfo'", ClearEditText.class);
    target.llayCLText5 = Utils.findRequiredViewAsType(source, R.id.llayCLText5, "field 'llayCLText5'", LinearLayout.class);
    target.llayCLYJ = Utils.findRequiredViewAsType(source, R.id.llayCLYJ, "field 'llayCLYJ'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSameAddrs, "field 'tvSameAddrs' and method 'onViewClicked'");
    target.tvSameAddrs = Utils.castView(view, R.id.tvSameAddrs, "field 'tvSameAddrs'", TextView.class);
    tvSameAddrsView = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to its view hierarchy, so any fragment
    // code that touches these fields after unbind sees null.
    target.tv = null;
    target.tvName = null;
    target.tv1 = null;
    target.tvTel = null;
    target.tv3 = null;
    target.tvQingXing = null;
    target.tvChoiceQx = null;
    target.rlay1 = null;
    target.tv4 = null;
    target.tvAdrs = null;
    target.tvChoiceArea = null;
    target.tv5 = null;
    target.tvCaiLiao = null;
    target.scrollView = null;
    target.rgCaiLiao = null;
    target.rbCL1 = null;
    target.rbCL2 = null;
    target.tvCLTypeHint = null;
    target.rgZhJ = null;
    target.rbZhJ1 = null;
    target.rbZhJ2 = null;
    target.tvWDHint = null;
    target.etName = null;
    target.etCardNo = null;
    target.etTelNo = null;
    target.tvArea = null;
    target.etAreaInfo = null;
    target.llayYJ = null;
    target.etCLName = null;
    target.etCLTelNo = null;
    target.tvCLArea = null;
    target.etCLAreaInfo = null;
    target.llayCLText5 = null;
    target.llayCLYJ = null;
    target.tvSameAddrs = null;

    // Removing the listeners also drops the anonymous listener objects, which hold the target,
    // from the views.
    tvChoiceQxView.setOnClickListener(null);
    tvChoiceQxView = null;
    tvChoiceAreaView.setOnClickListener(null);
    tvChoiceAreaView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCLAreaView.setOnClickListener(null);
    tvCLAreaView = null;
    tvSameAddrsView.setOnClickListener(null);
    tvSameAddrsView = null;
  }
}
