/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightAlpha(int alpha) {
        this.mHighLightAlpha = alpha;
    }
}
