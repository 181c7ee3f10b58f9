/*
 * Binds the views of ShiXiangProgressInfoActivity's layout into its fields and sends clicks on
 * tvLeft to target.onViewClicked. unbind clears the fields and the listener, and it may run only
 * once.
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

public class ShiXiangProgressInfoActivity_ViewBinding<T extends ShiXiangProgressInfoActivity> implements Unbinder {
    protected T target;

    private View tvLeftView;

    @UiThread
    public ShiXiangProgressInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // Debounced so that a quick second tap does not call onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBSTitle = Utils.findRequiredViewAsType(source, R.id.tvBSTitle, "field 'tvBSTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // viewLine is looked up as a plain View with no cast, so any widget type at di_hor_gray is
        // accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.di_hor_gray, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvBSTitle = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.rv = null;
        target.viewLine = null;

        // The stored view lets the listener be removed after target.tvLeft is nulled, which frees
        // the listener's reference to the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
