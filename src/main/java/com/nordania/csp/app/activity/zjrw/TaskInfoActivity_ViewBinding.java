/*
 * Connects a TaskInfoActivity to its layout. The constructor looks up each annotated view by id,
 * stores it on the activity, and wires the back, share and submit labels to the single
 * onViewClicked(View). That method tells the three apart by view id. unbind undoes every field
 * assignment and listener and clears target, so it can succeed only once.
 */
package com.nordania.csp.app.activity.zjrw;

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
 * @ClassName: TaskInfoActivity_ViewBinding
 */
public class TaskInfoActivity_ViewBinding<T extends TaskInfoActivity> implements Unbinder {
    protected T target;

    private View tvLeftView;
    private View tvRightView;
    private View tvSubmitView;

    @UiThread
    public TaskInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, with a message naming the field and
        // method bound to it; the found view is also kept in tvLeftView so that unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // Each debouncing listener passes the clicked view itself to onViewClicked, which switches
        // on its id; taps that arrive while an earlier one is still pending are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are looked up and type-checked in one step, which throws
        // if the id is missing or the view is not the requested class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'rvPics'", RecyclerView.class);
        target.rvText = Utils.findRequiredViewAsType(source, R.id.rvText, "field 'rvText'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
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
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.tvInfo = null;
        target.tvAddress = null;
        target.rvPics = null;
        target.rvText = null;
        target.tvSubmit = null;

        // Detaching all three listeners stops them from calling onViewClicked on an activity whose
        // view fields are now null.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        this.target = null;
    }
}
