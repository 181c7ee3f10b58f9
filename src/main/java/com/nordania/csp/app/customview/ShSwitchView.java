/*
 * A custom-drawn toggle: a rounded track, green when on and grey when off, with a white knob at
 * the right or left end. The click listener set in the constructor flips the state, redraws the
 * view and notifies the listener. setOn only stores the state and redraws, so no listener hears
 * about changes made in code. The state is also reported to accessibility services as a checkable,
 * checked item.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An on/off switch. A tap toggles it and tells the listener; setOn changes it silently.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean on);
    }

    private static final int COLOR_ON = Color.parseColor("#4cd964");
    private static final int COLOR_OFF = Color.parseColor("#cccccc");

    /**
     * The switch starts off. Only a tap or setOn changes this value.
     */
    private boolean on;
    private OnSwitchStateChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                on = !on;
                invalidate();
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 52 by 32 dp, which is 104 by 64 px at density 2. resolveSize keeps
        // it unless the parent's spec says otherwise: an exact spec wins, and an at-most spec can
        // shrink it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Using half the height as the corner radius turns both ends of the track into full
        // semicircles.
        float r = h / 2f;
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the chosen end, and it is drawn 3 px smaller
        // than the track's radius. For example, with w 104 and h 64, r is 32, an on switch puts
        // the knob at cx 72, and the knob's radius is 29.
        float cx = on ? w - r : r;
        canvas.drawCircle(cx, r, r - 3, paint);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCheckable(true);
        info.setChecked(on);
    }
}
