// Stand-in for MPAndroidChart's DataSet (not served by any registry): a labelled list of entries
// with the styling the charts are given, kept as set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    private List<E> values;
    private final String label;
    private List<Integer> colors;
    private int valueTextColor, highLightColor;
    private float valueTextSize;
    private Typeface valueTypeface;
    private boolean drawIcons = true, drawValues = true, highlightEnabled = true;

    public DataSet(List<E> values, String label) {
        // A null list is kept, so getEntryCount throws; MPAndroidChart uses an empty list instead.
        this.values = values;
        this.label = label;
    }

    public void setValues(List<E> values) {
        // Nothing is recalculated; MPAndroidChart's setValues also calls notifyDataSetChanged to
        // refresh the y range.
        this.values = values;
    }

    /** No ranges are cached from the entries, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public E getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Keeps the list itself, so colours added to it later apply too. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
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

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
