/*
 * Connects CanteenSctjActivity's annotated fields to views found under the given root and sends
 * clicks on five of them to onViewClicked through debouncing listeners. The constructor fills the
 * fields and keeps each clickable view in a numbered field. unbind, which may run only once,
 * clears the activity's fields, removes those listeners and drops the target.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class CanteenSctjActivity_ViewBinding<T extends CanteenSctjActivity> implements Unbinder {
    protected T target;

    /**
     * Each numbered field keeps one clickable view so unbind can detach its listener: tvCheck
     * here, then tvStartTime, tvLeft, tvEndTime and tvPerson, as assigned in the constructor.
     */
    private View view2131297337;

    private View view2131297503;

    private View view2131297423;

    private View view2131297367;

    private View view2131297466;

    @UiThread
    public CanteenSctjActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method for the error reported when the
        // view is absent; castView then requires it to be a TextView.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131297423 = view;
        // All five click listeners call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131297503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view2131297367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
        target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlayPerson = Utils.findRequiredViewAsType(source, R.id.rlayPerson, "field 'rlayPerson'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onViewClicked'");
        target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
        view2131297466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.rv = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvCheck = null;
        target.rlayPerson = null;
        target.tvPerson = null;

        // Removing the listeners stops the views from keeping references to the anonymous
        // listeners, which hold the activity.
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
        view2131297503.setOnClickListener(null);
        view2131297503 = null;
        view2131297423.setOnClickListener(null);
        view2131297423 = null;
        view2131297367.setOnClickListener(null);
        view2131297367 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;

        this.target = null;
    }
}
