// Stand-in for MPAndroidChart's BarChart (not served by any registry): a blank view keeping its
// BarData and settings; a tap selects a bar (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        // Only stored, because nothing is drawn; MPAndroidChart uses it to place value labels
        // above or inside the bars.
        drawValueAboveBar = enabled;
    }
}
