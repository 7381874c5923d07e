// Stand-in for MPAndroidChart's LineChart (not served by any registry): a blank view keeping its
// LineData and settings; a tap selects a point (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
