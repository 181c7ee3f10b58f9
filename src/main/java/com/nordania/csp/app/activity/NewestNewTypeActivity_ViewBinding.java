/*
 * Connects NewestNewTypeActivity's annotated fields to views found under the given root and routes
 * taps on the back view to onViewClicked. unbind reverses this and releases the target. Each
 * lookup fails if a required view is absent, and unbind may be called only once.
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

public class NewestNewTypeActivity_ViewBinding<T extends NewestNewTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can remove its click listener.
     */
    private View view2131297423;

    @UiThread
    public NewestNewTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the tvLeft field and its click listener: the view is found once,
        // cast to TextView, then stored.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131297423 = view;
        // The debouncing listener filters out rapid repeated taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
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
        // A second call throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.rv = null;
        target.swipeLayout = null;
        target.ivNoneHint = null;
        target.tvNoneHint = null;
        target.llayNoneData = null;

        // The listener captures the target, so clearing it lets the activity be released.
        view2131297423.setOnClickListener(null);
        view2131297423 = null;

        this.target = null;
    }
}
