/*
 * Binds NewsListActivity's three view fields and routes taps on six views to the single
 * onViewClicked(View): the back view and five bottom-bar items. onViewClicked tells them apart by
 * id. Each click view is kept in its own field so that unbind can detach its listener. unbind then
 * nulls the fields and the target, and throws if it is called again. Binding fails at once if the
 * layout lacks any of these ids.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields are set in the constructor in this order: the back view, then tab0Llay,
     * tab1Llay, tab3Llay, tab4Llay and ivTab2.
     */
    private View view2131297423;
    private View view2131297211;
    private View view2131297212;
    private View view2131297214;
    private View view2131297215;
    private View view2131296721;

    @UiThread
    public NewsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click source, so it is looked up once and cast
        // rather than fetched twice.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131297423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", ScrollIndicatorView.class);
        target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
        // The bottom-bar items are click sources only; no activity field holds them, so the field
        // here is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.tab0Llay, "method 'onViewClicked'");
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab1Llay, "method 'onViewClicked'");
        view2131297212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3Llay, "method 'onViewClicked'");
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4Llay, "method 'onViewClicked'");
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivTab2 is bound last but maps to index "2" in onViewClicked; the order of binding does
        // not affect which index a tap opens.
        view = Utils.findRequiredView(source, R.id.ivTab2, "method 'onViewClicked'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.moreTabIndicator = null;
        target.moreTabViewPager = null;

        // Each listener is removed before its field is nulled, because every anonymous listener
        // captures the target activity.
        view2131297423.setOnClickListener(null);
        view2131297423 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;

        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
