// Stand-in for MPAndroidChart 3's OnChartValueSelectedListener: told when a value of a chart is
// selected (tapped or dragged to) or the selection is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
