/*
 * Keeps a clear icon in step with focus and text. onFocusChange and onTextChanged both swap the
 * compound drawables between left-only and left-plus-right. Each time the icon appears, they
 * register one item covering the right fifth of the view. A touch release can clear the text in
 * two ways: through that item, or by landing inside the right compound padding; both ways check
 * that right is set and isClear is true. The helper's click action reuses the same onItemClicked
 * path.
 */
package com.nordania.csp.app.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText whose right compound drawable acts as a clear button, shown only while focused and
 * non-empty. An invisible virtual item over the right 20% of the view also clears the text, and
 * CustomViewTouchHelper exposes it to accessibility services while the icon shows.
 */
public class ClearEditText extends EditText implements
        TextWatcher, View.OnFocusChangeListener {
    /**
     * Mirrors the view's focus and is set in onFocusChange; onTextChanged changes the icon only
     * while this is true.
     */
    private boolean hasFocus = false;
    // 左侧图片与删除按钮的引用
    private Drawable left;
    /**
     * Captured before initDatas removes it from the compound drawables, so it can be put back
     * whenever the icon should show. If it was null at that point, it is re-read from the view the
     * first time the icon shows.
     */
    private Drawable right;
    //获取DrawRight所在的位置
    private int xUp = 0;
    private static final int NO_ITEM = -1;

    /**
     * Holds at most one item, because addItem clears the list before adding.
     */
    private final List<CustomItem> mItems = new ArrayList<>();

    private final Paint mPaint = new Paint();
    private final Rect mTempBounds = new Rect();

    /**
     * onFocusChange sets this to false whenever focus is lost, so neither touch path clears an
     * unfocused field.
     */
    private boolean isClear = true;
    /** The last setClear value: gaining focus allows clearing again only while it is true. */
    private boolean clearable = true;

    /**
     * Sets both the current flag and the stored setting, so turning clearing off applies at once
     * and survives later focus changes.
     */
    public void setClear(boolean isClear) {
        this.isClear = isClear;
        this.clearable = isClear;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWedgits(attrs);
    }

    private void initWedgits(AttributeSet attrs) {
        mTouchHelper = new CustomViewTouchHelper(this);

        ViewCompat.setAccessibilityDelegate(this, mTouchHelper);


        try {
            // Indexes 0 and 2 are the left and right compound drawables. They must be read before
            // initDatas, because that call drops the right one.
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
            initDatas();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = mPaint;
        Rect bounds = mTempBounds;
        int viewH = getHeight();
        int viewW = getWidth();

        // Items are painted with color 0, which is fully transparent, so the description text is
        // laid out within the item bounds but never seen.
        for (CustomItem item : mItems) {
            paint.setStyle(Paint.Style.FILL);
            // Item bounds are fractions of the view size. On a 500 by 100 view, the item 0.8, 0,
            // 1, 1 maps to left 400, top 0, right 500, bottom 100.
            scaleRectF(item.bounds, bounds, viewW, viewH);
            paint.setColor(0);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.description, bounds.centerX(), bounds.centerY(), paint);
        }
    }

    /**
     * Replaces any earlier item instead of appending, so calling it on every text change still
     * leaves exactly one item.
     */
    public void addItem(String description, float left, float top, float right, float bottom) {
        final CustomItem item = new CustomItem();
        item.bounds = new RectF(left, top, right, bottom);
        item.description = description;
        item.checked = false;
        mItems.clear();
        mItems.add(item);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events go to the touch helper first so accessibility exploration can land on the
        // virtual item; events it does not consume go on to EditText.
        if (mTouchHelper != null && mTouchHelper.dispatchHoverEvent(event)) {
            return true;
        }

        return super.dispatchHoverEvent(event);
    }

    /**
     * 初始化，给左边的图片设置默认宽度
     */
    private void initDatas() {

        try {
            // Leaves only the left drawable, so the clear icon stays hidden until focus and text
            // bring it back.
            setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            addListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加事件
     */
    private void addListeners() {
        try {
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Text set while unfocused, including setText from code, leaves the icon as it was.
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {
                setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                addItem("清空", 0.8f, 0f, 1.f, 1.f);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Applies the same rule as onTextChanged but is driven by focus. Losing focus always hides the
     * icon, while the registered item stays in mItems.
     */
    private void dealwithShow(boolean hasFocused, CharSequence s) {
        if (hasFocused) {
            if (TextUtils.isEmpty(s)) {
                setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                addItem("清空", 0.8f, 0f, 1.f, 1.f);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

        }
        invalidate();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release within getCompoundPaddingRight pixels of the right edge counts as the
                // icon area. With width 500 and padding 60, that means X of 440 or more.
                xUp = (int) event.getX();
                int clickedIndex = getItemIndexUnder(event.getX(), event.getY());
                // A hit on the item clears through onItemClicked, which also raises the
                // accessibility click. The padding check below may then run on text that is
                // already empty and do nothing.
                if (clickedIndex >= 0) {
                    onItemClicked(clickedIndex);
                }

                int wid = getWidth();

                if (wid - xUp <= getCompoundPaddingRight()) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        if (right != null && isClear) {
                            this.setText("");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event always goes on to EditText afterwards, so cursor and focus handling still run
        // when the text was cleared.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // dealwithShow gets the new focus value as an argument because the hasFocus field is
        // updated only after it.
        dealwithShow(hasFocus, getText());

        try {
            this.hasFocus = hasFocus;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gaining focus allows clearing again, unless setClear(false) turned it off.
        this.isClear = hasFocus && clearable;
    }


    /**
     * Shared by touch and accessibility clicks. It returns false only when the index has no item,
     * and true even when nothing was cleared because the text was empty or clearing was off.
     */
    private boolean onItemClicked(int index) {
        final CustomItem item = getItem(index);
        if (item == null) {
            return false;
        }
        item.checked = true;

        if (!TextUtils.isEmpty(getText().toString())) {
            if (right != null && isClear) {
                this.setText("");
            }
        }

        invalidate();
        if (mTouchHelper != null) {
            // Refreshes the virtual view's node and then sends a click event for it to
            // accessibility services.
            mTouchHelper.invalidateVirtualView(index);
            mTouchHelper.sendEventForVirtualView(index, AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
        return true;
    }

    /**
     * Converts the point to fractions of width and height to match the item bounds. For example, x
     * 450 on a 500-wide view gives 0.9, which is inside the 0.8 to 1 item; a point outside every
     * item returns NO_ITEM.
     */
    private int getItemIndexUnder(float x, float y) {
        final float relX = x / getWidth();
        final float relY = y / getHeight();
        final int count = mItems.size();
        for (int i = 0; i < count; i++) {
            final CustomItem item = mItems.get(i);
            if (item.bounds.contains(relX, relY)) {
                return i;
            }
        }
        return NO_ITEM;
    }

    private CustomItem getItem(int index) {
        if (index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    private static void scaleRectF(RectF src, Rect dst, int viewW, int viewH) {
        dst.top = (int) (src.top * viewH);
        dst.bottom = (int) (src.bottom * viewH);
        dst.left = (int) (src.left * viewW);
        dst.right = (int) (src.right * viewW);
    }


    private class CustomViewTouchHelper extends ExploreByTouchHelper {
        private final Rect mTempRect = new Rect();

        public CustomViewTouchHelper(View host) {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            // The item is reported only while a right drawable is set, meaning while the clear
            // icon shows; the result is then mapped to the helper's INVALID_ID when nothing is
            // hit.
            int touchedItem = getCompoundDrawables()[2] == null ? NO_ITEM : getItemIndexUnder(x, y);
            return touchedItem == NO_ITEM ? INVALID_ID : touchedItem;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // The item stays in mItems while the clear icon is hidden, so a service that still
            // holds it can query it, but it is only exposed while the icon shows.
            final int count = getCompoundDrawables()[2] == null ? 0 : mItems.size();
            for (int i = 0; i < count; i++) {
                virtualViewIds.add(i);
            }
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            final CustomItem item = getItem(virtualViewId);
            if (item == null) {
                return;
            }
            // Marked as a Button and given the item's description, so services present it as a
            // pressable control with that label.
            event.setClassName(Button.class.getName());
            event.getText().add(item.description);
        }

        @Override
        protected void onPopulateNodeForVirtualView(
                int virtualViewId, AccessibilityNodeInfoCompat node) {
            final CustomItem item = getItem(virtualViewId);
            if (item == null) {
                return;
            }
            node.setClassName(Button.class.getName());
            node.setText(item.description);

            final Rect bounds = mTempRect;
            final int viewH = getHeight();
            final int viewW = getWidth();
            scaleRectF(item.bounds, bounds, viewW, viewH);
            // Uses the same fractional mapping as onDraw, so the accessibility focus rectangle
            // matches the touch hit area.
            node.setBoundsInParent(bounds);

            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
            // The clear item is always reported clickable.
            node.setClickable(true);
        }

        @Override
        protected boolean onPerformActionForVirtualView(
                int virtualViewId, int action, Bundle arguments) {
            // Only the click action is handled, through the same path as a touch; every other
            // action returns false.
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_CLICK:
                    return onItemClicked(virtualViewId);
            }
            return false;
        }
    }

    /**
     * bounds holds fractions of the view size; checked is set on click but never read back here.
     */
    public class CustomItem {
        private RectF bounds;
        private boolean checked;
        private String description;
    }

    private CustomViewTouchHelper mTouchHelper;
}
