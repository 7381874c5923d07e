// Stand-in for MPAndroidChart's YAxis (not served by any registry): a left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
