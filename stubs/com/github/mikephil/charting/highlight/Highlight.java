// Stand-in for MPAndroidChart's Highlight (not served by any registry): a selected entry's x, data
// set and stack segment (-1 when the entry is not stacked).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
