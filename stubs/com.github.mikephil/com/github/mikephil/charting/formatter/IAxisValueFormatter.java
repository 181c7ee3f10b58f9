/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis value into its label. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
