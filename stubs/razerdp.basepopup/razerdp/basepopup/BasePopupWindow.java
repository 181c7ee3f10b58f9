/* Stand-in for BasePopup 2.x (razerdp.basepopup, not served): only the members this app calls, written from its callers. */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-screen PopupWindow over the activity: a dimmed background with the subclass's content
 * (from onCreateContentView) in the middle. A tap on the dimmed part dismisses it unless
 * setAllowDismissWhenTouchOutside(false). Keys go to onDispatchKeyEvent first; Back dismisses it
 * unless onDispatchKeyEvent consumes it. The content exists from the constructor on, so
 * subclasses can look up its views there.
 */
public abstract class BasePopupWindow {

    private static final int DIM_COLOR = 0x8f000000;

    private final Activity context;
    private final View contentView;
    private final FrameLayout rootView;
    private final PopupWindow popupWindow;
    private boolean allowDismissWhenTouchOutside = true;
    private boolean dismissing = false;

    public BasePopupWindow(Activity context) {
        this.context = context;
        rootView = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return onDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }
        };
        rootView.setBackgroundColor(DIM_COLOR);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowDismissWhenTouchOutside) {
                    dismiss();
                }
            }
        });

        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            // Taps on the content must not reach the dimmed background.
            contentView.setClickable(true);
            rootView.addView(contentView, flp);
        }

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                if (dismissing) {
                    super.dismiss();
                    return;
                }
                // The window closes itself only on Back: the subclass may keep it open.
                if (onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                    return;
                }
                BasePopupWindow.this.dismiss();
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
    }

    /** The popup's content, usually createPopupById(R.layout.x). */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout keeping its root's size and margins. */
    public View createPopupById(int resId) {
        if (resId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(resId, new FrameLayout(context), false);
    }

    /** A 300 ms fade-in. */
    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        this.allowDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    /** Return true to consume the key (Back included). */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /** Shows it over the activity, once the activity's window is there. */
    public void showPopupWindow() {
        if (context.isFinishing()) {
            return;
        }
        final View decor = context.getWindow().getDecorView();
        if (decor.getWindowToken() != null) {
            show(decor);
        } else {
            decor.post(new Runnable() {
                @Override
                public void run() {
                    if (!context.isFinishing() && !popupWindow.isShowing()) {
                        show(decor);
                    }
                }
            });
        }
    }

    private void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        rootView.requestFocus();
        Animation animation = onCreateShowAnimation();
        if (animation != null && contentView != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (!popupWindow.isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null) {
            dismissNow();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                dismissNow();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    private void dismissNow() {
        dismissing = true;
        try {
            popupWindow.dismiss();
        } finally {
            dismissing = false;
        }
    }
}
