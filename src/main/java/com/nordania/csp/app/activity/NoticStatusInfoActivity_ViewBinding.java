/*
 * Binds the views of a NoticStatusInfoActivity layout into the activity's fields and sends clicks
 * on the left title-bar view to its no-argument onViewClicked. The constructor looks up each
 * required view under the given source and casts it to the field's type. unbind undoes this by
 * nulling the same fields, detaching the click listener and dropping the target, and it may run
 * only once.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class NoticStatusInfoActivity_ViewBinding<T extends NoticStatusInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvLeft so unbind can still detach the listener after the activity's
     * field has been nulled.
     */
    private View tvLeftView;

    @UiThread
    public NoticStatusInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with an exception carrying this description when the id is absent
        // under source, so a layout without tvLeft stops binding here.
        View view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
        target.tvBaoLiaoTitle = Utils.findRequiredViewAsType(source, R.id.tvBaoLiaoTitle, "field 'tvBaoLiaoTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvBaoLiaoInfo = Utils.findRequiredViewAsType(source, R.id.tvBaoLiaoInfo, "field 'tvBaoLiaoInfo'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlayTitle, "field 'rlayTitle'", RelativeLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.layoutTitleBar = null;
        target.tvBaoLiaoTitle = null;
        target.tvStatus = null;
        target.tvBaoLiaoInfo = null;
        target.tvLocation = null;
        target.tvResult = null;
        target.rlayTitle = null;
        target.gv = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
