/*
 * Connects CityService_MainActivity's annotated fields and click handler to the views of a given
 * source view. The constructor looks up tvLeft, tvTitle and rv and writes them into the target,
 * and it attaches a click listener to tvLeft that calls onViewClicked. unbind reverses this: it
 * nulls the fields, detaches the listener and drops the target, and it may be called only once.
 */
package com.nordania.csp.app.activity.city_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class CityService_MainActivity_ViewBinding<T extends CityService_MainActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener from the same tvLeft view.
     */
    private View clickView;

    public CityService_MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks tvLeft, so a
        // missing id shows up when binding rather than later.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        clickView = view;
        // Clicks are forwarded to the activity's onViewClicked, which finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvLeft = null;
        target.tvTitle = null;
        target.rv = null;

        // Detaching the listener removes the view's hold on the target through the anonymous
        // listener.
        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
