/*
 * Connects the views of the "me" screen's layout to a MeFragment. The constructor looks up each
 * required view by id in the inflated source view, stores most of them in the fragment's fields,
 * and gives the clickable ones a debouncing listener that forwards every click to the fragment's
 * single onViewClicked method. It also keeps its own reference to each clicked view so that unbind
 * can later detach those listeners. unbind clears the fragment's fields and the listeners, and it
 * can run only once per binding.
 */
package com.nordania.csp.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are written and whose onViewClicked receives clicks. It is set
   * to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps the view that got a click listener, so unbind can remove that
   * listener. For the last four, such as llayYuYueRecord, this is the only reference kept, since
   * the fragment has no field for them.
   */
  private View tvLoginClickView;

  private View tvRegisterClickView;

  private View tvNameClickView;

  private View llayMsgClickView;

  private View llayNoticClickView;

  private View llayTaiZhangClickView;

  private View rlaySettingClickView;

  private View rlayFanKuiClickView;

  private View llayOutClickView;

  private View rlayHeadClickView;

  private View rlayZWXYClickView;

  private View ivArrowClickView;

  private View tvSignClickView;

  private View tvProgressClickView;

  private View rlayBaoliaoClickView;

  private View rlayMyMsgClickView;

  private View llayYuYueRecordClickView;

  private View llayRecommendClickView;

  private View tvChangJingClickView;

  private View rlayTJClickView;

  /**
   * Must run on the UI thread, after source has been inflated. Every id looked up here must exist
   * in source with a compatible type, or the lookup throws and the binding fails partway through.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, first to assign the fragment's field and then to attach the
    // listener.
    View view;
    // Views that only need a fragment field are found and cast in one call. The quoted text names
    // the field in the exception message if the view is missing.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    // Clickable views are found first and cast in a separate step, because the same view object is
    // both stored in the field and given a listener. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    // The debouncing base class drops a click that follows another one too closely, so a double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the cases apart by the view's id. target is captured here, which is why the constructor
        // parameter is final.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llayNoneLogin only gets a field and no listener, so it is not tracked for unbind.
    target.llayNoneLogin = Utils.findRequiredViewAsType(source, R.id.llayNoneLogin, "field 'llayNoneLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llayHadLogin = Utils.findRequiredViewAsType(source, R.id.llayHadLogin, "field 'llayHadLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayMsg, "field 'llayMsg' and method 'onViewClicked'");
    target.llayMsg = Utils.castView(view, R.id.llayMsg, "field 'llayMsg'", LinearLayout.class);
    llayMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayNotic, "field 'llayNotic' and method 'onViewClicked'");
    target.llayNotic = Utils.castView(view, R.id.llayNotic, "field 'llayNotic'", LinearLayout.class);
    llayNoticClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayTaiZhang, "field 'llayTaiZhang' and method 'onViewClicked'");
    target.llayTaiZhang = Utils.castView(view, R.id.llayTaiZhang, "field 'llayTaiZhang'", LinearLayout.class);
    llayTaiZhangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlaySetting, "field 'rlaySetting' and method 'onViewClicked'");
    target.rlaySetting = Utils.castView(view, R.id.rlaySetting, "field 'rlaySetting'", RelativeLayout.class);
    rlaySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayFanKui, "field 'rlayFanKui' and method 'onViewClicked'");
    target.rlayFanKui = Utils.castView(view, R.id.rlayFanKui, "field 'rlayFanKui'", RelativeLayout.class);
    rlayFanKuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayOut, "field 'llayOut' and method 'onViewClicked'");
    // The view with id llayOut is cast to RelativeLayout. If the layout uses another container
    // type for it, the cast throws here.
    target.llayOut = Utils.castView(view, R.id.llayOut, "field 'llayOut'", RelativeLayout.class);
    llayOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayHead, "field 'rlayHead' and method 'onViewClicked'");
    target.rlayHead = Utils.castView(view, R.id.rlayHead, "field 'rlayHead'", RelativeLayout.class);
    rlayHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayZWXY, "field 'rlayZWXY' and method 'onViewClicked'");
    target.rlayZWXY = Utils.castView(view, R.id.rlayZWXY, "field 'rlayZWXY'", RelativeLayout.class);
    rlayZWXYClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    ivArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    tvProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYuYueRecord = Utils.findRequiredViewAsType(source, R.id.tvYuYueRecord, "field 'tvYuYueRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayBaoliao, "field 'rlayBaoliao' and method 'onViewClicked'");
    target.rlayBaoliao = Utils.castView(view, R.id.rlayBaoliao, "field 'rlayBaoliao'", RelativeLayout.class);
    rlayBaoliaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv22 = Utils.findRequiredViewAsType(source, R.id.iv22, "field 'iv22'", ImageView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    // viewChange is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.viewChange = Utils.findRequiredView(source, R.id.viewChange, "field 'viewChange'");
    target.ivRenDaFalg = Utils.findRequiredViewAsType(source, R.id.ivRenDaFalg, "field 'ivRenDaFalg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayMyMsg, "field 'rlayMyMsg' and method 'onViewClicked'");
    target.rlayMyMsg = Utils.castView(view, R.id.rlayMyMsg, "field 'rlayMyMsg'", RelativeLayout.class);
    rlayMyMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, only a listener is attached and no fragment field is set. The description
    // therefore mentions only the method.
    view = Utils.findRequiredView(source, R.id.llayYuYueRecord, "method 'onViewClicked'");
    llayYuYueRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayRecommend, "method 'onViewClicked'");
    llayRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangJing, "method 'onViewClicked'");
    tvChangJingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayTJ, "method 'onViewClicked'");
    rlayTJClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is nulled at the end, a second call fails here instead of dereferencing
    // the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields stops it from holding views that belong to a destroyed
    // layout. Fields that received no view in the constructor are not touched.
    target.ivHead = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.llayNoneLogin = null;
    target.tvName = null;
    target.llayHadLogin = null;
    target.llayMsg = null;
    target.llayNotic = null;
    target.llayTaiZhang = null;
    target.rlaySetting = null;
    target.rlayFanKui = null;
    target.llayOut = null;
    target.rlayHead = null;
    target.rlayZWXY = null;
    target.ivArrow = null;
    target.tvEdit = null;
    target.tvSign = null;
    target.tvRecommend = null;
    target.tvProgress = null;
    target.tvYuYueRecord = null;
    target.rlayBaoliao = null;
    target.iv22 = null;
    target.tv33 = null;
    target.viewChange = null;
    target.ivRenDaFalg = null;
    target.rlayMyMsg = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // fragment. The click views are then nulled as well.
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    llayMsgClickView.setOnClickListener(null);
    llayMsgClickView = null;
    llayNoticClickView.setOnClickListener(null);
    llayNoticClickView = null;
    llayTaiZhangClickView.setOnClickListener(null);
    llayTaiZhangClickView = null;
    rlaySettingClickView.setOnClickListener(null);
    rlaySettingClickView = null;
    rlayFanKuiClickView.setOnClickListener(null);
    rlayFanKuiClickView = null;
    llayOutClickView.setOnClickListener(null);
    llayOutClickView = null;
    rlayHeadClickView.setOnClickListener(null);
    rlayHeadClickView = null;
    rlayZWXYClickView.setOnClickListener(null);
    rlayZWXYClickView = null;
    ivArrowClickView.setOnClickListener(null);
    ivArrowClickView = null;
    tvSignClickView.setOnClickListener(null);
    tvSignClickView = null;
    tvProgressClickView.setOnClickListener(null);
    tvProgressClickView = null;
    rlayBaoliaoClickView.setOnClickListener(null);
    rlayBaoliaoClickView = null;
    rlayMyMsgClickView.setOnClickListener(null);
    rlayMyMsgClickView = null;
    llayYuYueRecordClickView.setOnClickListener(null);
    llayYuYueRecordClickView = null;
    llayRecommendClickView.setOnClickListener(null);
    llayRecommendClickView = null;
    tvChangJingClickView.setOnClickListener(null);
    tvChangJingClickView = null;
    rlayTJClickView.setOnClickListener(null);
    rlayTJClickView = null;

    // Done last, so any failure above leaves the binding still marked as bound.
    this.target = null;
  }
}
