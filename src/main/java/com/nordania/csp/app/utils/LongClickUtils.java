/*
 * Arms a delayed Runnable on the caller's Handler when a finger goes down on the view, and removes
 * it on lift, on cancel or on a move outside the view's bounds, so listener runs only after an
 * unbroken hold of delayMillis.
 */
package com.nordania.csp.app.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A long press of a chosen length.
 */
public class LongClickUtils {

    /**
     * Calls listener once the view has been held down for delayMillis; lifting the finger or
     * moving off the view earlier cancels it.
     */
    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener listener) {
        // Each call makes its own Runnable, so removeCallbacks drops only this view's pending
        // press.
        final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                listener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cleared before posting so that a repeated down never queues two calls.
                        handler.removeCallbacks(longPress);
                        handler.postDelayed(longPress, delayMillis);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Event coordinates are relative to the view, and sliding back inside does
                        // not re-arm the press.
                        if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(longPress);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(longPress);
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the view's own click handling from running.
                return true;
            }
        });
    }
}
