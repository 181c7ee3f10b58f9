/*
 * Binds MyNoticeActivity's six view fields from its layout and sends debounced clicks on tvLeft to
 * the no-argument onViewClicked(). unbind() nulls those fields, removes that one listener and
 * clears the target, and it throws if called a second time.
 */
package com.nordania.csp.app.activity.zhjj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyNoticeActivity_ViewBinding<T extends MyNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind() can remove the tvLeft listener after it has nulled the target's tvLeft
     * field.
     */
    private View tvLeftView;

    @UiThread
    public MyNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked and ignores p0, because the activity's
                // handler takes no view.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
        target.swipeLayoutNotice = Utils.findRequiredViewAsType(source, R.id.swipeLayoutNotice, "field 'swipeLayoutNotice'", PtrClassicFrameLayout.class);
        target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
        target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind(), so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.rvNotice = null;
        target.swipeLayoutNotice = null;
        target.tvNoneHint = null;
        target.llayNoneData = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        this.target = null;
    }
}
