// Stand-in for MPAndroidChart's PieDataSet (not served by any registry): a pie chart's slices.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }
}
