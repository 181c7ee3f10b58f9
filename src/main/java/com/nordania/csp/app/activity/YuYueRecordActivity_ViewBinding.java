/*
 * Connects the views of YuYueRecordActivity's layout to its fields, and later releases them. The
 * constructor finds each required view by id in source, casts it and assigns it to the target.
 * Only tvLeft gets a DebouncingOnClickListener, which calls the no-argument target.onViewClicked.
 * unbind() nulls every field, removes that listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YuYueRecordActivity_ViewBinding<T extends YuYueRecordActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(), which treats null as a sign of a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener from the back view.
     */
    private View view2131297423;

    @UiThread
    public YuYueRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131297423 = view;
        // The click is forwarded without the view because the target method takes no arguments;
        // rapid repeat taps are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining views have no handlers, so each is found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
        target.ivNoneHint = Utils.findRequiredViewAsType(source, R.id.ivNoneHint, "field 'ivNoneHint'", ImageView.class);
        target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
        target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.rv = null;
        target.swipeLayout = null;
        target.ivNoneHint = null;
        target.tvNoneHint = null;
        target.llayNoneData = null;

        // The listener is detached before the view field is cleared, so the view no longer holds
        // the activity.
        view2131297423.setOnClickListener(null);
        view2131297423 = null;

        this.target = null;
    }
}
