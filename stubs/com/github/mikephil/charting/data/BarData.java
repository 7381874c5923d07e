// Stand-in for MPAndroidChart's BarData (not served by any registry): a bar chart's data set and bar width.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class BarData extends ChartData<BarDataSet> {
    /**
     * 0 until set; MPAndroidChart defaults to 0.85.
     */
    private float barWidth;

    public BarData(BarDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
