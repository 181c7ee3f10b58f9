/*
 * Connects BaoLiaoActivity's annotated fields to views in the given layout and wires a click
 * handler on tvLeft to onViewClicked. The constructor fills every field, and unbind clears them
 * again. unbind also detaches the click listener and drops the target, so a second call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaoLiaoActivity_ViewBinding<T extends BaoLiaoActivity> implements Unbinder {
    protected T target;

    /**
     * The tvLeft view is kept here so unbind can remove its listener after the target's field is
     * nulled.
     */
    private View tvLeftClickView;

    @UiThread
    public BaoLiaoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // The description string appears in the error raised if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
        target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
        target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.tvLeft = null;
        target.rv = null;
        target.swipeLayout = null;
        target.tvNoneHint = null;
        target.llayNoneData = null;

        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;


        this.target = null;
    }
}
