// Stand-in for MPAndroidChart's ChartData (not served by any registry): a chart's data sets and
// the value styling it is given, kept as set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private boolean drawValues = true;
    private int valueTextColor;
    private float valueTextSize;
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        // A null list throws here; MPAndroidChart counts it as 0.
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // An index out of range throws here; MPAndroidChart returns null.
        return dataSets.get(index);
    }

    /** No ranges are cached from the data sets, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTypeface(Typeface tf) {
        valueTypeface = tf;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }
}
