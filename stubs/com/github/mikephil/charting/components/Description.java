// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's description
// label; only its enabled flag is used.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
