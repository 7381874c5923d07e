// Stand-in for MPAndroidChart's PieChart (not served by any registry): a blank view keeping its
// PieData and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private int transparentCircleColor, transparentCircleAlpha, holeColor;
    private float holeRadius, transparentCircleRadius;
    private boolean drawEntryLabels = true, drawCenterText = true, usePercentValues;

    /**
     * A tap selects nothing here and there is no selection listener; in MPAndroidChart a tap
     * highlights the slice under it.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** False: the app never turns percent values on. */
    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }
}
