// Stand-in for MPAndroidChart's BarDataSet (not served by any registry): a bar chart's entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    /**
     * 0 until set; MPAndroidChart's default is 120.
     */
    private int highLightAlpha;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }
}
