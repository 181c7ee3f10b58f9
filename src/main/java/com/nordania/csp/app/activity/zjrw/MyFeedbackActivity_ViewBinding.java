/*
 * Connects a MyFeedbackActivity to its layout. The constructor finds each annotated view by id,
 * stores it in the activity's field and sends taps on the back label to onViewClicked. unbind
 * releases all of these again.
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
 * @ClassName: MyFeedbackActivity_ViewBinding
 */
public class MyFeedbackActivity_ViewBinding<T extends MyFeedbackActivity> implements Unbinder {
    protected T target;

    private View tvLeftView;

    @UiThread
    public MyFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and its message names the bound field
        // and method; the view is kept so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still pending, so
        // a quick double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'rvPics'", RecyclerView.class);
        target.rvText = Utils.findRequiredViewAsType(source, R.id.rvText, "field 'rvText'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvInfo = null;
        target.rvPics = null;
        target.rvText = null;

        // Removing the listener stops it from calling into an activity whose fields are now null.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
