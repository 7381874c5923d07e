// Stand-in for MPAndroidChart's BarEntry (not served by any registry): one bar, plain or stacked;
// a stacked bar's y is the sum of its segments.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        // A null array throws here; MPAndroidChart's BarEntry accepts it and sets y to 0.
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The stacked segments, bottom first, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }
}
