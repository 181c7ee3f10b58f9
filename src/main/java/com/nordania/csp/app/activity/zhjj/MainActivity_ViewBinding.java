/*
 * Looks up every view MainActivity needs in its inflated layout, casts each one to its declared
 * type, and stores it in the matching field of the target activity. Fourteen of those views also
 * get a debouncing click listener that passes the tapped view to target.onViewClicked(View), so
 * that one method has to tell them apart itself. unbind() undoes both steps: it nulls every
 * assigned field on the target, removes the fourteen listeners through the View references kept
 * here, and then drops the target, so a second unbind() throws.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.customview.ObservableScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and set back to null at the end of
     * unbind(), and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these keeps the raw view whose click listener was set in the constructor. unbind()
     * needs them to remove those listeners because it has already nulled the target's own fields
     * by that point.
     */
    private View tvLeftView;
    private View llayStatus1View;
    private View llayStatus2View;
    private View llayStatus3View;
    private View llayStatus11View;
    private View llayStatus22View;
    private View llayStatus33View;
    private View llayStatus44View;
    private View tvLeft2View;
    private View layoutTitleBar2View;
    private View ivHeadBgView;
    private View tvPeiXunMoreView;
    private View llayStatus111View;
    private View llayStatus222View;

    /**
     * Must run on the UI thread. Each required lookup throws IllegalStateException, with the
     * description string, when the id is missing from source, and the cast fails when the view has
     * a different class. A layout change that removes or retypes any of these ids therefore fails
     * here at bind time, not later as a null field.
     */
    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a click listener. It is copied into
        // that view's reference field right after the cast.
        View view;
        // Clickable views follow a four-step pattern: find the untyped view with a description
        // naming both the field and the method, cast it into the target field, keep it for
        // unbind(), then attach the listener.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has been posted back on the main thread, so a fast double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself. Every clickable view in this binding calls this
                // same method, so the handler must branch on p0.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call. No reference is kept for
        // them because unbind() has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        // tv11 is bound as an ImageView, so the element with this id in the layout must be an
        // ImageView or a subclass of it, or binding throws.
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", ImageView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
        target.tvStatus1Num = Utils.findRequiredViewAsType(source, R.id.tvStatus1Num, "field 'tvStatus1Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus1, "field 'llayStatus1' and method 'onViewClicked'");
        target.llayStatus1 = Utils.castView(view, R.id.llayStatus1, "field 'llayStatus1'", RelativeLayout.class);
        llayStatus1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
        target.tvStatus2Num = Utils.findRequiredViewAsType(source, R.id.tvStatus2Num, "field 'tvStatus2Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus2, "field 'llayStatus2' and method 'onViewClicked'");
        target.llayStatus2 = Utils.castView(view, R.id.llayStatus2, "field 'llayStatus2'", RelativeLayout.class);
        llayStatus2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
        target.tvStatus3Num = Utils.findRequiredViewAsType(source, R.id.tvStatus3Num, "field 'tvStatus3Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus3, "field 'llayStatus3' and method 'onViewClicked'");
        target.llayStatus3 = Utils.castView(view, R.id.llayStatus3, "field 'llayStatus3'", RelativeLayout.class);
        llayStatus3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus11 = Utils.findRequiredViewAsType(source, R.id.tvStatus11, "field 'tvStatus11'", TextView.class);
        target.tvStatus11Num = Utils.findRequiredViewAsType(source, R.id.tvStatus11Num, "field 'tvStatus11Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus11, "field 'llayStatus11' and method 'onViewClicked'");
        target.llayStatus11 = Utils.castView(view, R.id.llayStatus11, "field 'llayStatus11'", RelativeLayout.class);
        llayStatus11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus22 = Utils.findRequiredViewAsType(source, R.id.tvStatus22, "field 'tvStatus22'", TextView.class);
        target.tvStatus22Num = Utils.findRequiredViewAsType(source, R.id.tvStatus22Num, "field 'tvStatus22Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus22, "field 'llayStatus22' and method 'onViewClicked'");
        target.llayStatus22 = Utils.castView(view, R.id.llayStatus22, "field 'llayStatus22'", RelativeLayout.class);
        llayStatus22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus33 = Utils.findRequiredViewAsType(source, R.id.tvStatus33, "field 'tvStatus33'", TextView.class);
        target.tvStatus33Num = Utils.findRequiredViewAsType(source, R.id.tvStatus33Num, "field 'tvStatus33Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus33, "field 'llayStatus33' and method 'onViewClicked'");
        target.llayStatus33 = Utils.castView(view, R.id.llayStatus33, "field 'llayStatus33'", RelativeLayout.class);
        llayStatus33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus44 = Utils.findRequiredViewAsType(source, R.id.tvStatus44, "field 'tvStatus44'", TextView.class);
        target.tvStatus44Num = Utils.findRequiredViewAsType(source, R.id.tvStatus44Num, "field 'tvStatus44Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus44, "field 'llayStatus44' and method 'onViewClicked'");
        target.llayStatus44 = Utils.castView(view, R.id.llayStatus44, "field 'llayStatus44'", RelativeLayout.class);
        llayStatus44View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvPeiXun is cast to the custom MyListView class, so the layout must use that class or a
        // subclass for this id.
        target.rvPeiXun = Utils.findRequiredViewAsType(source, R.id.rvPeiXun, "field 'rvPeiXun'", MyListView.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tvNoneData, "field 'tvNoneData'", TextView.class);
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.ivTitleBg, "field 'ivTitleBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvLeft2, "field 'tvLeft2' and method 'onViewClicked'");
        target.tvLeft2 = Utils.castView(view, R.id.tvLeft2, "field 'tvLeft2'", TextView.class);
        tvLeft2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        // The whole title bar container is clickable. Taps on it that no child consumes reach
        // onViewClicked with the container as the view.
        view = Utils.findRequiredView(source, R.id.layout_title_bar2, "field 'layoutTitleBar2' and method 'onViewClicked'");
        target.layoutTitleBar2 = Utils.castView(view, R.id.layout_title_bar2, "field 'layoutTitleBar2'", RelativeLayout.class);
        layoutTitleBar2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flayTitleBar2 = Utils.findRequiredViewAsType(source, R.id.flayTitleBar2, "field 'flayTitleBar2'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivHeadBg, "field 'ivHeadBg' and method 'onViewClicked'");
        target.ivHeadBg = Utils.castView(view, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
        ivHeadBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPeiXunMore, "field 'tvPeiXunMore' and method 'onViewClicked'");
        target.tvPeiXunMore = Utils.castView(view, R.id.tvPeiXunMore, "field 'tvPeiXunMore'", TextView.class);
        tvPeiXunMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are cast to the custom ObservableScrollView and the pull-to-refresh
        // PtrClassicFrameLayout. A plain ScrollView or FrameLayout under these ids would throw at
        // bind time.
        target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ObservableScrollView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
        target.tvStatus111 = Utils.findRequiredViewAsType(source, R.id.tvStatus111, "field 'tvStatus111'", TextView.class);
        target.tvStatus111Num = Utils.findRequiredViewAsType(source, R.id.tvStatus111Num, "field 'tvStatus111Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus111, "field 'llayStatus111' and method 'onViewClicked'");
        target.llayStatus111 = Utils.castView(view, R.id.llayStatus111, "field 'llayStatus111'", RelativeLayout.class);
        llayStatus111View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus222 = Utils.findRequiredViewAsType(source, R.id.tvStatus222, "field 'tvStatus222'", TextView.class);
        target.tvStatus222Num = Utils.findRequiredViewAsType(source, R.id.tvStatus222Num, "field 'tvStatus222Num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayStatus222, "field 'llayStatus222' and method 'onViewClicked'");
        target.llayStatus222 = Utils.castView(view, R.id.llayStatus222, "field 'llayStatus222'", RelativeLayout.class);
        llayStatus222View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must still call this version to clear
     * the fields and listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first call ends by nulling this.target, so a second call throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field assigned in the constructor so the activity no longer holds its views.
        // Any field added to the constructor needs a matching line here.
        target.tvLeft = null;
        target.tvTitle = null;
        target.layoutTitleBar = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tv11 = null;
        target.marqueeView = null;
        target.tvStatus1 = null;
        target.tvStatus1Num = null;
        target.llayStatus1 = null;
        target.tvStatus2 = null;
        target.tvStatus2Num = null;
        target.llayStatus2 = null;
        target.tvStatus3 = null;
        target.tvStatus3Num = null;
        target.llayStatus3 = null;
        target.tvStatus11 = null;
        target.tvStatus11Num = null;
        target.llayStatus11 = null;
        target.tvStatus22 = null;
        target.tvStatus22Num = null;
        target.llayStatus22 = null;
        target.tvStatus33 = null;
        target.tvStatus33Num = null;
        target.llayStatus33 = null;
        target.tvStatus44 = null;
        target.tvStatus44Num = null;
        target.llayStatus44 = null;
        target.rvPeiXun = null;
        target.tvNoneData = null;
        target.ivTitleBg = null;
        target.tvLeft2 = null;
        target.tvTitle2 = null;
        target.layoutTitleBar2 = null;
        target.flayTitleBar2 = null;
        target.ivHeadBg = null;
        target.tvPeiXunMore = null;
        target.scrollView1 = null;
        target.swipeLayout = null;
        target.tvStatus111 = null;
        target.tvStatus111Num = null;
        target.llayStatus111 = null;
        target.tvStatus222 = null;
        target.tvStatus222Num = null;
        target.llayStatus222 = null;

        // Each listener captures the target, so it is removed before its reference is dropped.
        // Leaving a listener in place would keep the activity reachable from the view. The order
        // within each pair matters: nulling the reference first would make the setOnClickListener
        // call throw NullPointerException.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        llayStatus1View.setOnClickListener(null);
        llayStatus1View = null;
        llayStatus2View.setOnClickListener(null);
        llayStatus2View = null;
        llayStatus3View.setOnClickListener(null);
        llayStatus3View = null;
        llayStatus11View.setOnClickListener(null);
        llayStatus11View = null;
        llayStatus22View.setOnClickListener(null);
        llayStatus22View = null;
        llayStatus33View.setOnClickListener(null);
        llayStatus33View = null;
        llayStatus44View.setOnClickListener(null);
        llayStatus44View = null;
        tvLeft2View.setOnClickListener(null);
        tvLeft2View = null;
        layoutTitleBar2View.setOnClickListener(null);
        layoutTitleBar2View = null;
        ivHeadBgView.setOnClickListener(null);
        ivHeadBgView = null;
        tvPeiXunMoreView.setOnClickListener(null);
        tvPeiXunMoreView = null;
        llayStatus111View.setOnClickListener(null);
        llayStatus111View = null;
        llayStatus222View.setOnClickListener(null);
        llayStatus222View = null;

        // Marks the binding as cleared, which is the state the check at the top of unbind() looks
        // for.
        this.target = null;
    }
}
