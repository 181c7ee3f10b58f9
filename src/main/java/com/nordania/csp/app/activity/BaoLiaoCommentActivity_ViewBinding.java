/*
 * Connects BaoLiaoCommentActivity's annotated fields to views in the given layout. Both the tvLeft
 * and tvSubmit views get a click handler that calls the same onViewClicked, which tells them apart
 * by view id. unbind nulls every field, removes both listeners and drops the target, so a second
 * call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

public class BaoLiaoCommentActivity_ViewBinding<T extends BaoLiaoCommentActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable view is kept so unbind can remove its listener after the target's field has
     * been cleared.
     */
    private View tvLeftClickView;

    /**
     * The same is done for tvSubmit, whose listener is also removed in unbind.
     */
    private View tvSubmitClickView;

    @UiThread
    public BaoLiaoCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised if this id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
        // The debouncing listener drops rapid repeat taps. This matters for tvSubmit, where each
        // tap that gets through would send another comment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.llay = Utils.findRequiredViewAsType(source, R.id.llay, "field 'llay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitClickView = view;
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
        // A null target shows that the bindings were already cleared, so a repeated unbind fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvLeft = null;
        target.tvTitle = null;
        target.tv = null;
        target.ratingBar = null;
        target.et = null;
        target.llay = null;
        target.tvSubmit = null;

        // Removing the listeners stops the views from holding the activity through the handlers
        // once the bindings are cleared.
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;


        this.target = null;
    }
}
