/*
 * Connects the views of YuYueDepartmentSearchResultActivity's layout to its fields, and later
 * releases them. The constructor finds each required view by id in source, casts it to the field's
 * type and assigns it to the target. tvLeft, ivYuYin and tvSearch also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and those three views are kept
 * in fields so their listeners can be removed. unbind() clears every field and listener and then
 * drops the target, so a second call throws IllegalStateException.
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
import com.nordania.csp.app.customview.ClearEditText;

public class YuYueDepartmentSearchResultActivity_ViewBinding<T extends YuYueDepartmentSearchResultActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * This and the next two view fields exist only so that unbind() can detach the click
     * listeners.
     */
    private View view2131297423;

    private View view2131297489;

    private View view2131296736;

    @UiThread
    public YuYueDepartmentSearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the id is
        // not found in source.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131297423 = view;
        // The debouncing listener drops taps that arrive before the previous one is handled, so a
        // quick double tap does not send two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ivYuYin, "field 'ivYuYin' and method 'onViewClicked'");
        target.ivYuYin = Utils.castView(view, R.id.ivYuYin, "field 'ivYuYin'", ImageView.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvNoneHint = Utils.findRequiredViewAsType(source, R.id.tvNoneHint, "field 'tvNoneHint'", TextView.class);
        target.llayNoneData = Utils.findRequiredViewAsType(source, R.id.llayNoneData, "field 'llayNoneData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.ivYuYin = null;
        target.tvSearch = null;
        target.rv = null;
        target.tvNoneHint = null;
        target.llayNoneData = null;

        // Each listener is removed before its view reference is dropped, so these views no longer
        // hold the activity through their listeners.
        view2131297423.setOnClickListener(null);
        view2131297423 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;

        this.target = null;
    }
}
