// Stand-in for MPAndroidChart 3's Legend: the chart's legend (only switched off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
