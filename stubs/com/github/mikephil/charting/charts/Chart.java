// Stand-in for MPAndroidChart's Chart (not served by any registry): the base of the three charts,
// a blank View that keeps the data, description, legend and settings it is given; nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawMarkers = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        // Only stores the data. MPAndroidChart's setData also computes the data's ranges and sets
        // up a default value formatter; its Chart extends ViewGroup, not View.
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }
}
