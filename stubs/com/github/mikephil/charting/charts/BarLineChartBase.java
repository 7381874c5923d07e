// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): what BarChart and
// LineChart share, their axes and settings, and selection by tap: a tap (ACTION_UP) picks the
// entry of the first data set under it, the view's width split evenly over its entries, and hands
// it with its Highlight to the OnChartValueSelectedListener. For a stacked BarEntry the Highlight's
// stack index is the segment holding the value at the tapped height on the left axis (the top
// segment for a tap above the bar, the bottom one below it); other entries get stack index -1.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;
    private boolean scaleEnabled = true, doubleTapToZoomEnabled = true, pinchZoom;
    private float visibleXRangeMaximum, visibleXRangeMinimum;
    private final float[] extraOffsets = new float[4];

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Nothing is drawn, so there is nothing to animate: the chart is just redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** No ranges are cached from the data, so only a redraw is due. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Marks the value as highlighted without calling the listener. */
    public void highlightValue(Highlight high) {
        highlighted = high;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        T data = getData();
        // Any ACTION_UP selects, even at the end of a drag, and tapping the same value selects it
        // again. MPAndroidChart highlights only on a single tap, clears the highlight on a second
        // tap of the same value and reports an empty tap through onNothingSelected. The scale,
        // zoom and range settings are only stored.
        if (event.getAction() == MotionEvent.ACTION_UP && data != null && data.getDataSetCount() > 0 && getWidth() > 0) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(0);
            int count = set.getEntryCount();
            if (count > 0) {
                // Entries are picked by their order, not their x value. For example, width 300, 3
                // entries and a tap at 250 give 750 / 300 = 2, the third entry. MPAndroidChart
                // finds the nearest x value through the axis transform.
                int index = Math.max(0, Math.min(count - 1, (int) (event.getX() * count / getWidth())));
                Entry e = set.getEntryForIndex(index);
                highlighted = new Highlight(e.getX(), 0, stackIndexAt(e, event.getY()));
                if (listener != null) {
                    listener.onValueSelected(e, highlighted);
                }
            }
        }
        return true;
    }

    private int stackIndexAt(Entry e, float y) {
        if (!(e instanceof BarEntry) || ((BarEntry) e).getYVals() == null) {
            return -1;
        }
        float[] vals = ((BarEntry) e).getYVals();
        float min = axisLeft.getAxisMinimum(), max = axisLeft.getAxisMaximum();
        // The value at the tapped height; with no axis range set, the top of the bar.
        float value = max > min && getHeight() > 0 ? max - (max - min) * y / getHeight() : e.getY();
        int stack = 0;
        float top = vals[0];
        while (stack < vals.length - 1 && value >= top) {
            top += vals[++stack];
        }
        return stack;
    }
}
