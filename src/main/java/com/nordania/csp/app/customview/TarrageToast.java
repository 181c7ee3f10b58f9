/*
 * Shows a custom view as a floating toast-style window by driving the private handler object
 * inside a platform Toast through reflection, so the view stays up for a chosen number of seconds
 * instead of the Toast's fixed lengths. The constructor or makeText builds the Toast and inflates
 * the text view. show() attaches that view, and initTN() pulls out the handler, its show/hide
 * methods and its window params. show() then invokes the handler's show method, and a Handler
 * schedules hideRunnable to call hide(). Two pieces of state are shared across calls: isShow,
 * which makes show() act as a toggle, and mDuration, read as seconds.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 弹幕
 */
public class TarrageToast{
    private Toast toast;
    private Context mContext;
    //当前弹幕是否展示
    private boolean isShow=false;
    /**
     * Measured in seconds: show() multiplies it by 1000 for the auto-hide delay, so LENGTH_SHORT 2
     * gives 2000 ms, and zero or a negative value means no automatic hide.
     */
    private int mDuration=LENGTH_SHORT;

    public static final int LENGTH_ALWAYS=0,LENGTH_SHORT=2,LENGTH_LONG=4;

    /**
     * The view shown by show(). It is copied into the Toast on each show, so it replaces any view
     * the Toast already held.
     */
    private View mView;

    /**
     * Window animation style resource applied to the handler's layout params; -1 keeps the params'
     * existing animation.
     */
    private int animations=-1;
    //通过反射获取Toast内部的TN对象，调用其show/hide来控制显示和隐藏
    private Object mTN;
    private WindowManager mWM;
    private Method show,hide;
    /**
     * Layout params taken from the handler object in initTN(); their flags are overwritten there.
     */
    private WindowManager.LayoutParams params;

    public TarrageToast(Context context, CharSequence text) {
        mContext=context;
        // toast has no initializer, so it is always null here; makeText later swaps in its own
        // Toast.
        if (toast==null) {
            toast = new Toast(mContext);
        }
        // The layout must contain a TextView with id tv, or the setText call below fails on a null
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_view_hint, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(text);
        mView=view;
    }

    /**
     * 显示弹幕
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void show() {
        // A second show() while visible hides instead of re-showing, so repeated calls alternate
        // between shown and hidden.
        if (isShow) {
            hide();
            return;
        }
        // Must happen before initTN(), which copies toast.getView() into the handler's next-view
        // field.
        toast.setView(mView);
        initTN();
        // show is null when initTN() hit any reflection error; then nothing is shown and isShow
        // stays false.
        if (show==null) return;
        try {
            show.invoke(mTN);
            Logger.i("弹幕","显示");
        } catch (InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Set even when the invoke above threw, since that exception is only printed.
        isShow=true;
        // Cancels a hide scheduled by an earlier show, so the new duration counts from now.
        handler.removeCallbacks(hideRunnable);
        if (mDuration>0){
            handler.postDelayed(hideRunnable,mDuration*1000);
        }

    }


    /**
     * 隐藏
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void hide() {
        // isShow is true only after show() passed its null check on the reflected methods, so hide
        // is invoked only once initTN() has set it.
        if (!isShow) return;
        try {
            hide.invoke(mTN);
            Logger.i("弹幕","隐藏");
        } catch (InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // Cleared even if the invoke threw, so the next show() tries to show again rather than
        // hide.
        isShow=false;
    }

    public void setView(View view) {
        mView=view;
        // Also set on the Toast so getView() reflects it before the next show().
        toast.setView(view);
    }
    public View getView() {
        // Reads the Toast's view, not mView; after the constructor alone these can differ until
        // show() or setView() copies mView over.
        return toast.getView();
    }

    public void setDuration(int duration){
        mDuration=duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setMargin (float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }
    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }
    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    /**
     * initTN() sets bottom-center gravity on every show(), so a value set here before show() is
     * replaced.
     */
    public void setGravity (int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity,xOffset,yOffset);
    }
    public int getGravity() {
        return toast.getGravity();
    }
    public int getXOffset() {
        return toast.getXOffset();
    }
    public int getYOffset() {
        return toast.getYOffset();
    }

    public static TarrageToast makeText(Context context,CharSequence text,int duration){
        // This class never calls this Toast's own show(), and show() replaces its view with mView.
        Toast toast = Toast.makeText(context,text,android.widget.Toast.LENGTH_SHORT);
        TarrageToast tt=new TarrageToast(context,text);
        // Replaces the Toast the constructor created.
        tt.toast=toast;
        // Taken as seconds by this class, so LENGTH_LONG keeps the window up for 4 seconds.
        tt.mDuration=duration;
        return tt;
    }

    public static TarrageToast makeText(Context context,int resId,int duration) throws Resources.NotFoundException {
        // Throws Resources.NotFoundException when resId names no text resource.
        return makeText(context,context.getResources().getText(resId),duration);
    }

    public void setText(int resId) {
        setText(mContext.getText(resId));
    }

    /**
     * Looks up the TextView in mView, so after setView() with a view lacking id tv this fails.
     */
    public void setText(CharSequence s) {
        ((TextView) mView.findViewById(R.id.tv)).setText(s);
    }

    public int getAnimations() {
        return animations;
    }

    public void setAnimations(int animations) {
        this.animations = animations;
    }

    /**
     * Bound to the Looper of the thread that constructs this object, which must have one.
     */
    Handler handler=new Handler();
    Runnable hideRunnable=new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Runs on every show(), reading the handler from the current Toast so a Toast swapped in by
     * makeText is picked up.
     */
    private void initTN() {
        try {
            // Depends on the private Toast fields mTN, mParams and mNextView. Any failure is
            // printed and clears show, leaving mTN and hide as they were.
            Field tnField =toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mTN=tnField.get(toast);
            show=mTN.getClass().getMethod("show");
            hide=mTN.getClass().getMethod("hide");
            Field mParamsField = mTN.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            params= (WindowManager.LayoutParams) mParamsField.get(mTN);
            // Overwrites the params' flags so the window takes no focus and lets touches outside
            // it pass to windows behind.
            params.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (animations!=-1) params.windowAnimations=animations;

            Field nextViewFiled=mTN.getClass().getDeclaredField("mNextView");
            nextViewFiled.setAccessible(true);
            // Hands the handler the view that show() just set, which its show method then
            // displays.
            nextViewFiled.set(mTN,toast.getView());
            mWM= (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e){
            e.printStackTrace();
            show=null;
        }
        //设置位置
        setGravity(Gravity.BOTTOM|Gravity.CENTER,0,0);
    }

}
