/*
 * Popup that presents an app update with a title, an HTML description and a confirm button, and
 * can be made mandatory. When isMust is true, the cancel button and divider are hidden, and
 * outside taps and key events no longer close it, so only confirm leaves. Confirm reports to the
 * ITextPopCallBack and then dismisses.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.nordania.csp.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateAppPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvTitle,tvDes,tvSubmit,tvCancel;
    View line;
    boolean isMust = false;
    public UpdateAppPopup(Activity context, ITextPopCallBack api, String title, String des, boolean isMust, String submit) {
        super(context);
        this.isMust=isMust;
        // These lookups right after super(context) rely on the content view from
        // onCreateContentView already being inflated.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDes = (TextView) findViewById(R.id.tvDes);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);

        tvTitle.setText(title);
        // des is parsed as HTML, so tags in it are rendered rather than shown as text.
        tvDes.setText(Html.fromHtml(des));
        if (!TextUtils.isEmpty(submit))
            tvSubmit.setText(submit);
        if (isMust) {
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            setAllowDismissWhenTouchOutside(false);
        } else {
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            setAllowDismissWhenTouchOutside(true);
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null)
                    api.popupCallBack("确定");
                // Dismisses even when no callback was given.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the callback.
                dismiss();
            }
        });
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Consuming every key event keeps back from closing a mandatory popup.
        if (isMust) return true;
        return super.onDispatchKeyEvent(event);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // No animation is returned for dismissal.
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_update);
    }

    @Override
    public void onClick(View v) {

    }
    //写一个回调接口
    public interface ITextPopCallBack {
        void popupCallBack(String string);
    }
}
