/*
 * Binds ZhangZheInfoDesActivity's back label, title, save label and edit field from the source
 * view. It gives the back and save labels debouncing click listeners that call onViewClicked.
 * unbind() nulls those fields, removes both listeners and clears the target, and it throws if
 * called a second time.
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

public class ZhangZheInfoDesActivity_ViewBinding<T extends ZhangZheInfoDesActivity> implements Unbinder {
    protected T target;

    private View tvLeftView;
    private View tvRightView;

    @UiThread
    public ZhangZheInfoDesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'"), R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The save label is kept in tvRightView as well as in the activity's field, because
        // unbind() needs it to drop the listener after the field is nulled.
        target.tvRight = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'"), R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etDes = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
