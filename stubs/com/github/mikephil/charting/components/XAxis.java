// Stand-in for MPAndroidChart's XAxis (not served by any registry): its default value formatter
// gives the value as text (3f gives "3.0").
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    private boolean avoidFirstLastClipping;
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
