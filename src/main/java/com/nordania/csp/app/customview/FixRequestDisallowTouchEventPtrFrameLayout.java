/*
 * Pull-to-refresh frame that lets mostly sideways drags skip its pull-down handling. ACTION_DOWN
 * stores the start point in oldX/oldY, and each ACTION_MOVE measures the total distance travelled
 * from that point. A move whose horizontal distance is more than half the vertical one goes to
 * dispatchTouchEventSupper; every other event takes the normal PtrFrameLayout dispatch. Up, cancel
 * and outside clear the start point.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.nordania.csp.app.utils.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrFrameLayout {
    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only logs the flag; the request is still passed on unchanged.
        Logger.i("requestDisallowInterceptTouchEvent",disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Start point of the current gesture, kept between dispatch calls and set back to 0 when the
     * gesture ends.
     */
    float oldX=0.0f;
    float oldY=0.0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction() is compared without masking, so pointer-down and pointer-up events of a
        // second finger match no case and take the default dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //1.记录手指按下时的坐标

                oldX = event.getX();
                oldY = event.getY();
                Log.v("dispatchTouchEvent", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                //2. 实时获取手指移动时的坐标

                float newX = event.getX();
                float newY = event.getY();
                //2.1算出手指滑动的斜率，并转换为角度
                float dx1 = Math.abs(oldX - newX);
                float dy1 = Math.abs(oldY - newY);

                //反正弦函数求出角度
                double angle = Math.asin(dy1 / Math.sqrt(dx1 * dx1 + dy1 * dy1)) / Math.PI * 180;
                // If the finger has not moved, both distances are 0 and the asin argument is 0/0,
                // so the angle is NaN and Math.round gives 0; the check below then fails because 0
                // > 0 is false.
                int degree = Math.round((float) angle);
                // 比较滑动的距离，横向滑动时绕过下拉刷新的拦截
                if (dx1 > dy1 / 2) {
                    // Example: dx1 30 and dy1 40 give 30 > 20, so the move skips pull-down; dx1 10
                    // and dy1 40 give 10 > 20, which is false, so the move falls through to the
                    // normal dispatch.
                    Log.v("dispatchTouchEvent", "ACTION_MOVE="+degree );
                    return dispatchTouchEventSupper(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                //4. 手指抬起
                oldX = 0;
                oldY = 0;
                break;
        }

        return super.dispatchTouchEvent(event);
    }
}
