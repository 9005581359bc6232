/*
 * Shows the labels of a highlighted chart point in a marker drawn above it. refreshContent picks
 * the top and bottom label by the entry's x value, and getOffset shifts the marker so it sits
 * centered over the point.
 */
package ui.detail.chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.xg.jx9k9.R;

import java.util.ArrayList;

import util.log.Logger;

public class PriceTrendMarkerView extends MarkerView {
  private TextView topValueView;
  private ArrayList<String> topLabels;
  private TextView bottomValueView;
  private ArrayList<String> bottomLabels;

  public PriceTrendMarkerView(Context context, int layoutResource,
      ArrayList<String> topLabels, ArrayList<String> bottomLabels) {
    super(context, layoutResource);
    topValueView = (TextView) findViewById(R.id.tv_value);
    bottomValueView = (TextView) findViewById(R.id.tv_value2);
    this.topLabels = topLabels;
    this.bottomLabels = bottomLabels;
  }

  @Override public void refreshContent(Entry e, Highlight highlight) {
    // The x value is cast to int and used as an index, so both lists need an entry for every x on
    // the chart; x 3.0 reads element 3.
    topValueView.setText(topLabels.get((int) e.getX()));
    String bottom = bottomLabels.get((int) e.getX());
    // An empty bottom label hides the second line altogether.
    if (TextUtils.isEmpty(bottom)) {
      bottomValueView.setVisibility(GONE);
    } else {
      bottomValueView.setVisibility(VISIBLE);
      bottomValueView.setText(bottom);
    }
    invalidate();
    super.refreshContent(e, highlight);
  }

  @Override public MPPointF getOffset() {
    Logger.log("getOffset:%d,%d", getWidth(), getHeight());
    // Centers the marker horizontally and lifts it fully above the point: a 120 by 60 marker gets
    // offset (-60, -60).
    return new MPPointF(-getWidth() / 2f, -getHeight());
  }

  @Override public float getX() {
    return super.getX();
  }

  @Override public float getY() {
    return super.getY();
  }
}
