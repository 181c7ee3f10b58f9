/*
 * Connects SettingActivity's fields to the views of its layout and routes clicks on seven views to
 * onViewClicked. The constructor finds each required view in the source, casts it to the field's
 * type and stores it on the target. For clickable views it also keeps its own reference, so
 * unbind() can later remove the listener. unbind() clears the fields, then the listeners, and then
 * the target, so a second call throws.
 */
package com.nordania.csp.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;

/**
 * 设置
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Activity being bound; it is null after unbind(), and that is how a repeated call is
     * detected.
     */
    protected T target;

    /**
     * Own references to the clickable views, kept so their listeners can be removed; rlXY has no
     * field on the target, so this is its only reference.
     */
    private View tvLeftView;
    private View rlayClearView;
    private View rlChangePassWordView;
    private View rlayMultiLanguageView;
    private View rlayVersionView;
    private View rlPushSettingView;
    private View rlXYView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, when the id is missing from
        // the layout, so the layout and the activity must stay in step.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // DebouncingOnClickListener ignores taps that follow another one too closely, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayClear, "field 'rlayClear' and method 'onViewClicked'");
        target.rlayClear = Utils.castView(view, R.id.rlayClear, "field 'rlayClear'", RelativeLayout.class);
        rlayClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlChangePassWord, "field 'rlChangePassWord' and method 'onViewClicked'");
        target.rlChangePassWord = Utils.castView(view, R.id.rlChangePassWord, "field 'rlChangePassWord'", RelativeLayout.class);
        rlChangePassWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayVersion, "field 'rlayVersion' and method 'onViewClicked'");
        target.rlayVersion = Utils.castView(view, R.id.rlayVersion, "field 'rlayVersion'", RelativeLayout.class);
        rlayVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayMultiLanguage, "field 'rlayMultiLanguage' and method 'onViewClicked'");
        target.rlayMultiLanguage = Utils.castView(view, R.id.rlayMultiLanguage, "field 'rlayMultiLanguage'", RelativeLayout.class);
        rlayMultiLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPushSetting, "field 'rlPushSetting' and method 'onViewClicked'");
        target.rlPushSetting = Utils.castView(view, R.id.rlPushSetting, "field 'rlPushSetting'", RelativeLayout.class);
        rlPushSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlXY is bound only for clicks and has no field on the activity, so it is kept only
        // through this local reference.
        rlXYView = Utils.findRequiredView(source, R.id.rlXY, "method 'onViewClicked'");
        rlXYView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind() throws here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvSize = null;
        target.rlayClear = null;
        target.tvVersion = null;
        target.tvRight = null;
        target.layoutTitleBar = null;
        target.rlChangePassWord = null;
        target.rlayVersion = null;
        target.rlayMultiLanguage = null;
        target.rlPushSetting = null;

        // Listeners are removed so the views no longer reach the activity through their click
        // callbacks.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        rlayClearView.setOnClickListener(null);
        rlayClearView = null;
        rlChangePassWordView.setOnClickListener(null);
        rlChangePassWordView = null;
        rlayVersionView.setOnClickListener(null);
        rlayVersionView = null;
        rlayMultiLanguageView.setOnClickListener(null);
        rlayMultiLanguageView = null;
        rlPushSettingView.setOnClickListener(null);
        rlPushSettingView = null;
        rlXYView.setOnClickListener(null);
        rlXYView = null;

        // Cleared last, so the null check at the top catches any later call.
        this.target = null;
    }
}
