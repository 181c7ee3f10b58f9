/*
 * Binds NoticeActivity's title-bar views, tab indicator and pager from the given source view into
 * the activity's fields. Clicks on tvLeft go to onViewClicked with the clicked view, and the
 * activity tells views apart by id. unbind clears those fields and the listener, and throws if
 * called a second time.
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
import com.shizhefei.view.indicator.FixedIndicatorView;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can still remove the listener after the activity field is nulled.
     */
    private View tvLeftView;

    @UiThread
    public NoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the activity's single handler switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
        target.vPagerInfo = Utils.findRequiredViewAsType(source, R.id.vPagerInfo, "field 'vPagerInfo'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.indicatorView = null;
        target.vPagerInfo = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
