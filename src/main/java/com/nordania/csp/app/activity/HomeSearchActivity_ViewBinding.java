/*
 * Connects a HomeSearchActivity instance to the views of its layout and later disconnects it. The
 * constructor looks up each required view under the given source view and stores it into the
 * matching field of the target. For nine clickable views it installs a debouncing listener that
 * forwards to target.onViewClicked. Those nine views are also kept in private fields, so unbind
 * can remove their listeners after it has nulled every target field. One binding object covers one
 * cycle: the constructor runs first, unbind may run once, and a second unbind throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.MyListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Views that received a click listener, kept only so unbind can detach the listener again. Each
   * is set once in the constructor.
   */
  private View view2131297332;

  private View view2131297491;

  private View view2131297327;

  private View view2131297417;

  private View view2131297416;

  private View view2131297418;

  private View view2131297567;

  private View view2131296681;

  private View view2131296728;

  /**
   * Must run on the UI thread after the layout is in place, because each lookup searches source.
   * An absent view makes Butter Knife's findRequiredView throw IllegalStateException naming the
   * field, so binding stops at the first missing id and the later fields stay unset.
   */
  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The same reference feeds the field, the listener and the saved copy.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131297332 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly. All nine
    // listeners call the same onViewClicked, which must tell the views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tvServiceTypeName, "field 'tvServiceTypeName'", TextView.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lvService, "field 'lvService'", MyListView.class);
    // lineServiceMore is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    target.lineServiceMore = Utils.findRequiredView(source, R.id.lineServiceMore, "field 'lineServiceMore'");
    view = Utils.findRequiredView(source, R.id.tvServiceMore, "field 'tvServiceMore' and method 'onViewClicked'");
    target.tvServiceMore = Utils.castView(view, R.id.tvServiceMore, "field 'tvServiceMore'", TextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llayServiceList = Utils.findRequiredViewAsType(source, R.id.llayServiceList, "field 'llayServiceList'", LinearLayout.class);
    target.tvBusinessTypeName = Utils.findRequiredViewAsType(source, R.id.tvBusinessTypeName, "field 'tvBusinessTypeName'", TextView.class);
    target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tvBusinessMore, "field 'tvBusinessMore' and method 'onViewClicked'");
    target.tvBusinessMore = Utils.castView(view, R.id.tvBusinessMore, "field 'tvBusinessMore'", TextView.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llayBusinessList = Utils.findRequiredViewAsType(source, R.id.llayBusinessList, "field 'llayBusinessList'", LinearLayout.class);
    target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
    target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    target.llaySearchKey = Utils.findRequiredViewAsType(source, R.id.llaySearchKey, "field 'llaySearchKey'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvKeyService, "field 'tvKeyService' and method 'onViewClicked'");
    target.tvKeyService = Utils.castView(view, R.id.tvKeyService, "field 'tvKeyService'", TextView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKeyBanShi, "field 'tvKeyBanShi' and method 'onViewClicked'");
    target.tvKeyBanShi = Utils.castView(view, R.id.tvKeyBanShi, "field 'tvKeyBanShi'", TextView.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKeyWenTi, "field 'tvKeyWenTi' and method 'onViewClicked'");
    target.tvKeyWenTi = Utils.castView(view, R.id.tvKeyWenTi, "field 'tvKeyWenTi'", TextView.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llayAll = Utils.findRequiredViewAsType(source, R.id.llayAll, "field 'llayAll'", LinearLayout.class);
    target.tvWenTiTypeName = Utils.findRequiredViewAsType(source, R.id.tvWenTiTypeName, "field 'tvWenTiTypeName'", TextView.class);
    target.lvWenTi = Utils.findRequiredViewAsType(source, R.id.lvWenTi, "field 'lvWenTi'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tvWenTiMore, "field 'tvWenTiMore' and method 'onViewClicked'");
    target.tvWenTiMore = Utils.castView(view, R.id.tvWenTiMore, "field 'tvWenTiMore'", TextView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llayWenTiList = Utils.findRequiredViewAsType(source, R.id.llayWenTiList, "field 'llayWenTiList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowLayoutHis = Utils.findRequiredViewAsType(source, R.id.flowLayoutHis, "field 'flowLayoutHis'", TagFlowLayout.class);
    target.rlayHis = Utils.findRequiredViewAsType(source, R.id.rlayHis, "field 'rlayHis'", RelativeLayout.class);
    target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
    // ivVoice has no field on the activity; only its click is bound. This private field is
    // therefore the sole reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivVoice, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every target field so the activity no longer points at views, then removes the
   * listeners. Their anonymous classes capture target and would otherwise keep the activity
   * reachable from the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call lands here and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.tvServiceTypeName = null;
    target.lvService = null;
    target.lineServiceMore = null;
    target.tvServiceMore = null;
    target.llayServiceList = null;
    target.tvBusinessTypeName = null;
    target.lvBusiness = null;
    target.tvBusinessMore = null;
    target.llayBusinessList = null;
    target.tvNoneHint = null;
    target.llayNoneData = null;
    target.llaySearchKey = null;
    target.tvKeyService = null;
    target.tvKeyBanShi = null;
    target.tvKeyWenTi = null;
    target.scrollView = null;
    target.llayAll = null;
    target.tvWenTiTypeName = null;
    target.lvWenTi = null;
    target.tvWenTiMore = null;
    target.llayWenTiList = null;
    target.ivDel = null;
    target.flowLayoutHis = null;
    target.rlayHis = null;
    target.ivNoneHint = null;

    // Detaching needs the saved views because the activity fields were just nulled above; ivVoice
    // never had an activity field at all.
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;

    // Done last, so the state check above fires only once every view and listener has been
    // released.
    this.target = null;
  }
}
