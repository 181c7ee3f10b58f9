/*
 * Connects MultiLanguageActivity's views to its fields and sends clicks on the left and right
 * title texts to onViewClicked. The constructor looks up each required view in the source tree and
 * stores the click-bearing views so that unbind can detach their listeners. unbind then clears
 * everything and can run only once per binding.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * @desc 多语言
 */

public class MultiLanguageActivity_ViewBinding<T extends MultiLanguageActivity> implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and that null is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on these views.
     */
    private View tvLeftView;
    private View tvRightView;

    @UiThread
    public MultiLanguageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener lets a quick double tap reach onViewClicked only once, and the
        // view itself is handed over so the switch there can read its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title has no click handler, so it is looked up and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of running on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rv = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        this.target = null;
    }
}
