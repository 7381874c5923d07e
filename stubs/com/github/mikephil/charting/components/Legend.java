// Stand-in for MPAndroidChart's Legend (not served by any registry): keeps its enabled flag and form.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Only LINE; MPAndroidChart also has NONE, EMPTY, DEFAULT, SQUARE and CIRCLE.
     */
    public enum LegendForm { LINE }

    private LegendForm form;

    public void setForm(LegendForm shape) {
        form = shape;
    }
}
