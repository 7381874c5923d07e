// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): a line chart's points
// with the line, circle and fill styling it is given, kept as set.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only CUBIC_BEZIER; MPAndroidChart also has LINEAR, its default, plus STEPPED and
     * HORIZONTAL_BEZIER.
     */
    public enum Mode { CUBIC_BEZIER }

    private Mode mode;
    private int color, fillColor, fillAlpha;
    private List<Integer> circleColors;
    private float lineWidth, circleRadius, formLineWidth, formSize, cubicIntensity;
    private boolean drawCircleHole = true, drawCircles = true, drawFilled;
    private DashPathEffect formLineDashEffect;
    private IFillFormatter fillFormatter;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setColor(int color) {
        // Kept apart from setColors; in MPAndroidChart, setColor replaces the data set's colour
        // list with this one colour.
        this.color = color;
    }

    /** Keeps the list itself, so colours added to it later apply too. */
    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        formLineDashEffect = dashPathEffect;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float intensity) {
        // Stored unclamped; MPAndroidChart keeps the intensity between 0.05 and 1.
        cubicIntensity = intensity;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }
}
