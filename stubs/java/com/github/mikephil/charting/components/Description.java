// Stand-in for MPAndroidChart 3's Description: the chart's description text (only switched off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
