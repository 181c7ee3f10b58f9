/*
 * Binds the views of ShiXiangPJInfoActivity's layout into its fields. The constructor looks up
 * each required id under source, casts it to the field's widget type and stores it on target, and
 * routes clicks on tvLeft to target.onViewClicked. unbind reverses this by nulling every field and
 * detaching the click listener, and it may be called only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class ShiXiangPJInfoActivity_ViewBinding<T extends ShiXiangPJInfoActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from target.tvLeft so that unbind can still remove the listener after that field
     * has been nulled.
     */
    private View tvLeftView;

    @UiThread
    public ShiXiangPJInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming this description if the layout lacks tvLeft, so the layout
        // and the fields must keep the same ids.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps
        // trigger onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tvLSNo = Utils.findRequiredViewAsType(source, R.id.tvLSNo, "field 'tvLSNo'", TextView.class);
        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvLC = Utils.findRequiredViewAsType(source, R.id.tvLC, "field 'tvLC'", TextView.class);
        target.ratingBarZT = Utils.findRequiredViewAsType(source, R.id.ratingBarZT, "field 'ratingBarZT'", RatingBar.class);
        target.ratingBarSX = Utils.findRequiredViewAsType(source, R.id.ratingBarSX, "field 'ratingBarSX'", RatingBar.class);
        target.ratingBarFW = Utils.findRequiredViewAsType(source, R.id.ratingBarFW, "field 'ratingBarFW'", RatingBar.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since every reference is already cleared by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tv11 = null;
        target.tvLSNo = null;
        target.tvApplyName = null;
        target.tvApplyTime = null;
        target.tvStatus = null;
        target.tvLC = null;
        target.ratingBarZT = null;
        target.ratingBarSX = null;
        target.ratingBarFW = null;
        target.tvInfo = null;
        target.tvTime = null;

        // Removing the listener drops the anonymous listener's reference to target, so the
        // activity can be released.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
