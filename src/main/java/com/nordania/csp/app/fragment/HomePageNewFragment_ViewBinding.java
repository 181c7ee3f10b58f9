/*
 * Binds HomePageNewFragment's views after its layout is inflated and clears them again on unbind.
 * The constructor looks up eleven views under source and writes them into the fragment's fields.
 * Six of them also get a debounced click listener, and each of these listeners calls the same
 * target.onViewClicked. The binding keeps its own references to those six views, so unbind can
 * still remove their listeners after the fragment's fields are nulled. unbind works only once; a
 * second call throws.
 */
package com.nordania.csp.app.fragment;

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
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomePageNewFragment_ViewBinding<T extends HomePageNewFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of the six clickable views is held here, so unbind can detach its listener.
   */
  private View viewTvSearch;

  private View viewIvYuYin;

  private View viewTvWeather;

  private View viewIvFuTian;

  private View viewTvWoYou;

  private View viewTvMinYi;

  @UiThread
  public HomePageNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", FixRequestDisallowTouchEventPtrFrameLayout.class);
    // The lookup and the cast are separate steps so the untyped view can also take the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // A debounced listener drops a second click that comes in before the first is handled. All six
    // views send their clicks to the one onViewClicked, each passing the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYuYin, "field 'ivYuYin' and method 'onViewClicked'");
    target.ivYuYin = Utils.castView(view, R.id.ivYuYin, "field 'ivYuYin'", ImageView.class);
    viewIvYuYin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeather, "field 'tvWeather' and method 'onViewClicked'");
    target.tvWeather = Utils.castView(view, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    viewTvWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marquee and the three lists below are only bound; they get no listener.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.ivFuTian, "field 'ivFuTian' and method 'onViewClicked'");
    target.ivFuTian = Utils.castView(view, R.id.ivFuTian, "field 'ivFuTian'", ImageView.class);
    viewIvFuTian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWoYou, "field 'tvWoYou' and method 'onViewClicked'");
    target.tvWoYou = Utils.castView(view, R.id.tvWoYou, "field 'tvWoYou'", TextView.class);
    viewTvWoYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMinYi, "field 'tvMinYi' and method 'onViewClicked'");
    target.tvMinYi = Utils.castView(view, R.id.tvMinYi, "field 'tvMinYi'", TextView.class);
    viewTvMinYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
    target.rvServiceTwo = Utils.findRequiredViewAsType(source, R.id.rvServiceTwo, "field 'rvServiceTwo'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than calling into views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.swipeLayout = null;
    target.tvSearch = null;
    target.ivYuYin = null;
    target.tvWeather = null;
    target.marqueeView = null;
    target.ivFuTian = null;
    target.tvWoYou = null;
    target.tvMinYi = null;
    target.rvService = null;
    target.rvServiceTwo = null;
    target.rvHot = null;

    // Each anonymous listener captures target, so removing it ends the view's reference to the
    // fragment.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvYuYin.setOnClickListener(null);
    viewIvYuYin = null;
    viewTvWeather.setOnClickListener(null);
    viewTvWeather = null;
    viewIvFuTian.setOnClickListener(null);
    viewIvFuTian = null;
    viewTvWoYou.setOnClickListener(null);
    viewTvWoYou = null;
    viewTvMinYi.setOnClickListener(null);
    viewTvMinYi = null;

    this.target = null;
  }
}
