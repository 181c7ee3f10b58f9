/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** One point: an x and a y value. */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
