/*
 * Looks up the five views of TaskMyFeedbackEditActivity in the layout and assigns them to the
 * activity's fields. It sends taps on tvLeft and tvSubmit to the same onViewClicked(View), which
 * switches on the tapped view's id. unbind clears the fields and both listeners, and it works only
 * once.
 */
package com.nordania.csp.app.activity.zjrw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordania.csp.R;
import com.nordania.csp.app.customview.MyGridView;

public class TaskMyFeedbackEditActivity_ViewBinding<T extends TaskMyFeedbackEditActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tvLeftView;

  private View tvSubmitView;

  @UiThread
  public TaskMyFeedbackEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with this description, if the layout lacks the id. The same applies to every lookup
    // below.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The tapped view p0 is passed through, so onViewClicked can tell tvLeft from tvSubmit by id.
    // Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    target.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gvAddPic, "field 'gvAddPic'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The same handler is used for tvSubmit. Debouncing here also stops a quick double tap from
    // sending fjseventback twice.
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
    // A second call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.etInfo = null;
    target.gvAddPic = null;
    target.tvSubmit = null;

    // Detaching both listeners stops the views from keeping the activity reachable after
    // unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
