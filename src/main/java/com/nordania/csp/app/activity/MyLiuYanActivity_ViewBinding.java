/*
 * Connects MyLiuYanActivity's list, refresh layout, empty-data views and title texts to its
 * fields. A click on the left title text calls onViewClicked, and unbind clears all of these once.
 */
package com.nordania.csp.app.activity;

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

    /**
     * 留言列表
     */
    public class MyLiuYanActivity_ViewBinding<T extends MyLiuYanActivity> implements Unbinder {
        /**
         * Set to null by unbind; a second unbind checks this and throws.
         */
        protected T target;

        /**
         * Only the left title view has a listener, so it is the only view kept for unbind.
         */
        private View tvLeftView;

        @UiThread
        public MyLiuYanActivity_ViewBinding(final T target, View source) {
            this.target = target;

            View view;
            // The description names both the field and the method, so a missing id is reported for
            // both.
            view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
            target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
            tvLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is not passed, because the target's onViewClicked takes no
                    // arguments.
                    target.onViewClicked();
                }
            });
            // The remaining views are looked up and cast in one call each; a missing id or wrong
            // type throws at once.
            target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
            target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
            target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);

        }

        @Override
        @CallSuper
        public void unbind() {
            T target = this.target;
            // Guards against unbinding twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvLeft = null;
            target.tvTitle = null;
            target.rv = null;
            target.swipeLayout = null;
            target.tvNoneHint = null;
            target.llayNoneData = null;
            // The listener is removed so the retained view no longer calls the activity.
            tvLeftView.setOnClickListener(null);
            tvLeftView = null;
            this.target = null;
        }
    }
