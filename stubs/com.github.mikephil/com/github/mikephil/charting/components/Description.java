/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The chart's description text (none is drawn by this stand-in). */
public class Description extends ComponentBase {
}
