/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** Bars and lines shown in one chart; the x range spans both. */
public class CombinedData {

    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        this.mBarData = data;
    }

    public void setData(LineData data) {
        this.mLineData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        if (mBarData != null && !mBarData.getDataSets().isEmpty()) {
            min = Math.min(min, mBarData.getXMin());
        }
        if (mLineData != null && !mLineData.getDataSets().isEmpty()) {
            min = Math.min(min, mLineData.getXMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (mBarData != null && !mBarData.getDataSets().isEmpty()) {
            max = Math.max(max, mBarData.getXMax());
        }
        if (mLineData != null && !mLineData.getDataSets().isEmpty()) {
            max = Math.max(max, mLineData.getXMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
