// Stand-in for MPAndroidChart's LineDataProvider (not served by any registry): the chart a line
// data set belongs to, as handed to an IFillFormatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
