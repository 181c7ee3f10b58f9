/*
 * Connects CheckApplyStatusActivity's fields to the views of its layout by id and routes clicks on
 * tvLeft and tvCheck to onViewClicked. The constructor looks up and casts each required view,
 * keeping the two clickable ones. unbind() later uses them to detach the listeners. It also clears
 * the fields, and it throws if called again after the bindings are gone.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.ClearEditText;

public class CheckApplyStatusActivity_ViewBinding<T extends CheckApplyStatusActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can remove the click listeners it set.
     */
    private View tvLeftView;
    private View tvCheckView;

    @UiThread
    public CheckApplyStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it appears in the error
        // raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap on tvCheck does
        // not send two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
        target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        tvCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tv = null;
        target.etAccount = null;
        target.tvCheck = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;

        this.target = null;
    }
}
