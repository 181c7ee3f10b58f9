/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart of bars and lines over one x axis, each data set scaled against the left or right y
 * axis. It keeps the data it is given and draws it plainly: bars, lines with their points, and
 * the x labels (from the axis formatter). No touch gestures, highlights or animations.
 */
public class CombinedChart extends View {

    public enum DrawOrder {
        BAR, LINE
    }

    /**
     * The description and legend are kept only to be configured: onDraw never draws them, unlike
     * the library, which paints the description text and the legend by default.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    /**
     * Neither y axis is drawn here (no labels, axis line or grid lines), and their enabled and
     * grid flags are never read; the axes only supply the ranges used for scaling. The library
     * renders both y axes.
     */
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private CombinedData mData;

    /**
     * These flags are stored but never read by onDraw, and the view handles no touch, unlike the
     * library, where they switch the grid background, bar shadows, full-bar highlighting, dragging
     * and zooming.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public void setData(CombinedData data) {
        this.mData = data;
        invalidate();
    }

    public CombinedData getData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    // ------------------------------------------------------------------ drawing

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private List<DataSet<? extends Entry>> sets(YAxis.AxisDependency side) {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData == null) {
            return sets;
        }
        if (mData.getBarData() != null) {
            for (BarDataSet s : mData.getBarData().getDataSets()) {
                if (s.getAxisDependency() == side) {
                    sets.add(s);
                }
            }
        }
        if (mData.getLineData() != null) {
            for (LineDataSet s : mData.getLineData().getDataSets()) {
                if (s.getAxisDependency() == side) {
                    sets.add(s);
                }
            }
        }
        return sets;
    }

    /** {min, max} of the axis: the set bounds, else the data of that side (bars from zero). */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : sets(axis.getAxisDependency())) {
            if (s.getEntryCount() == 0) {
                continue;
            }
            min = Math.min(min, s.getYMin());
            max = Math.max(max, s.getYMax());
            if (s instanceof BarDataSet) {
                min = Math.min(min, 0f);
                max = Math.max(max, 0f);
            }
        }
        if (min == Float.MAX_VALUE) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) {
            min = axis.mAxisMinimum;
        }
        if (axis.isAxisMaxCustom()) {
            max = axis.mAxisMaximum;
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float d = density();
        float left = 32 * d;
        float right = getWidth() - 32 * d;
        float top = 12 * d;
        float bottom = getHeight() - 24 * d;
        if (right <= left || bottom <= top) {
            return;
        }
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.mAxisMinimum : mData.getXMin() - 0.5f;
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.mAxisMaximum : mData.getXMax() + 0.5f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        Frame frame = new Frame(left, top, right, bottom, xMin, xMax);

        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                for (BarDataSet set : mData.getBarData().getDataSets()) {
                    drawBars(canvas, frame, set, yRange(axisOf(set)));
                }
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                for (LineDataSet set : mData.getLineData().getDataSets()) {
                    drawLine(canvas, frame, set, yRange(axisOf(set)));
                }
            }
        }
        drawXLabels(canvas, frame);
    }

    private YAxis axisOf(DataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    private void drawBars(Canvas canvas, Frame f, BarDataSet set, float[] range) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getColor());
        // Bar width is fixed at 0.8 of one x unit, unlike the library, which takes it from the
        // BarData bar width.
        float halfWidth = f.unit() * 0.4f;
        float zero = f.y(Math.max(range[0], Math.min(range[1], 0f)), range);
        for (BarEntry e : set.getValues()) {
            float x = f.x(e.getX());
            float y = f.y(e.getY(), range);
            canvas.drawRect(x - halfWidth, Math.min(y, zero), x + halfWidth, Math.max(y, zero), mPaint);
        }
    }

    private void drawLine(Canvas canvas, Frame f, LineDataSet set, float[] range) {
        float d = density();
        Path path = new Path();
        boolean first = true;
        for (Entry e : set.getValues()) {
            float x = f.x(e.getX());
            float y = f.y(e.getY(), range);
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * d);
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getCircleColor());
        for (Entry e : set.getValues()) {
            canvas.drawCircle(f.x(e.getX()), f.y(e.getY(), range), set.getCircleRadius() * d, mPaint);
        }
    }

    private void drawXLabels(Canvas canvas, Frame f) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        // One label is drawn at every granularity step, and centred labels are ignored. In the
        // library, granularity is only the smallest gap between labels, the label count decides
        // their spacing, and setCenterAxisLabels shifts labels between steps.
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF333333);
        mPaint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(f.xMin / step) * step; v <= f.xMax; v += step) {
            String label = formatter != null ? formatter.getFormattedValue(v, mXAxis) : label(v, mXAxis);
            canvas.drawText(label, f.x(v), f.bottom + mPaint.getTextSize() + 4, mPaint);
        }
    }

    private static String label(float value, AxisBase axis) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static final class Frame {
        final float left, top, right, bottom, xMin, xMax;

        Frame(float left, float top, float right, float bottom, float xMin, float xMax) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.xMin = xMin;
            this.xMax = xMax;
        }

        float unit() {
            return (right - left) / (xMax - xMin);
        }

        float x(float value) {
            return left + (value - xMin) * unit();
        }

        float y(float value, float[] range) {
            return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
        }
    }
}
