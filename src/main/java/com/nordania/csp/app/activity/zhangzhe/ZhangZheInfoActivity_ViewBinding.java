/*
 * Wires ZhangZheInfoActivity's annotated fields and click handler to views found in the given
 * source view, and undoes that wiring in unbind(). The constructor looks up each view by id and
 * stores it in the activity's field. For the back label, the explanation row and the address row,
 * it also attaches a debouncing listener that forwards the click to onViewClicked. Those three
 * views are kept in private fields so unbind() can remove their listeners after it nulls the
 * activity's fields.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZhangZheInfoActivity_ViewBinding<T extends ZhangZheInfoActivity> implements Unbinder {
    protected T target;

    private View tvLeftView;
    private View rlayDesView;
    private View rlayAddressView;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here, with the quoted
     * field or method description in the error, rather than later with a null view.
     */
    @UiThread
    public ZhangZheInfoActivity_ViewBinding(final T target, View source) {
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
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);

        target.rlayDes = Utils.castView(view = Utils.findRequiredView(source, R.id.rlayDes, "field 'rlayDes' and method 'onViewClicked'"), R.id.rlayDes, "field 'rlayDes'", RelativeLayout.class);
        rlayDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // The address row has no field on the activity, only a click handler, so it is found but
        // not cast or stored on the target.
        view = Utils.findRequiredView(source, R.id.rlayAddress, "method 'onViewClicked'");
        rlayAddressView = view;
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
        // unbind() may run only once; a second call sees the nulled target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvArea = null;
        target.tvType = null;
        target.tvTel = null;
        target.tvDes = null;
        target.rlayDes = null;
        target.tvAddress = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        rlayDesView.setOnClickListener(null);
        rlayDesView = null;
        rlayAddressView.setOnClickListener(null);
        rlayAddressView = null;

        this.target = null;
    }
}
