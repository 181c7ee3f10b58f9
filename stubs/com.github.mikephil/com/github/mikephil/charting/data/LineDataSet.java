/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private float mLineWidth = 1f;
    private int mCircleColor = 0xFF8CEAFF;
    private float mCircleRadius = 4f;
    private int mFillColor = 0xFF8CEAFF;
    private Mode mMode = Mode.LINEAR;
    private int mHighLightColor = 0xFFFFBB73;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // The width is kept as given here; MPAndroidChart bounds it and stores it converted from
        // dp to pixels, so getLineWidth returns a different number there.
        this.mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        this.mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Point radius in dp. */
    public void setCircleRadius(float radius) {
        this.mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setFillColor(int color) {
        this.mFillColor = color;
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setHighLightColor(int color) {
        this.mHighLightColor = color;
    }
}
