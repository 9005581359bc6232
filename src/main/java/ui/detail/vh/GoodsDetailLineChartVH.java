/*
 * Shows a goods item's price history either as a web page in a WebView or as a line chart built
 * from a price log, next to a search row, a price-tip row and a notify checkbox. setChartConfig
 * must run first. It stores the mode, URL, script and blocked URL fragments, and in mode 2 starts
 * the web page at once. bindPriceTrend does nothing in mode 2. In other modes it fills the rows
 * and, when a log is present, sets up the chart, expands the log into one point per day and
 * highlights the newest point. Clicks are posted as GoodsDetailEvent messages on the default
 * EventBus.
 */
package ui.detail.vh;

import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import api.model.PriceLog;
import api.model.SimplePriceTrendBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.xg.jx9k9.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;
import ui.detail.chart.PriceTrendMarkerView;
import ui.util.WebViewUtils;
import util.log.Logger;

/*****
 * 价格走势图: 折线图或网页方式显示价格历史
 */
public class GoodsDetailLineChartVH extends RecyclerView.ViewHolder implements OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.history_price_webview)
    WebView mHistoryPriceWebView;
    @BindView(R.id.cb_notify_checkbox)
    CheckBox cb_notify_checkbox;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.rl_search)
    View rl_search;
    @BindView(R.id.tv_search_tip)
    TextView tv_search_tip;
    @BindView(R.id.rl_history_detail)
    View rl_history_detail;
    @BindView(R.id.tv_detail_name)
    TextView tv_detail_name;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.tv_detail_date)
    TextView tv_detail_date;
    @BindView(R.id.tv_detail_btn)
    TextView tv_detail_btn;

    /**
     * Substrings of request URLs that the WebView answers with an empty response.
     * loadHistoryWebView reads this array in its log call and its interceptor, so setChartConfig
     * must have set it first.
     */
    private String[] blockedUrls;
    /**
     * Current price parsed in bindPriceTrend. fillChartData widens the Y range so this price lies
     * inside it. It keeps its last value when a later bind passes an empty price.
     */
    private float basePrice = 0f;
    private boolean clamped = true;
    /**
     * Display mode, where 2 means web page. It starts at 2, so bindPriceTrend returns early until
     * setChartConfig sets another value.
     */
    private Integer state = 2;
    /**
     * The page loaded by loadHistoryWebView; cacheJs is the script injected after each finished
     * page.
     */
    private String url = "";
    private String cacheJs = "";
    /**
     * Parallel lists filled by addEntry: index i of each list belongs to the chart entry whose x
     * value is i. IndexAxisValueFormatter relies on this to map an x value to its MM-dd label.
     * timestamps serves only to drop duplicate points.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    private ArrayList<String> xLabels = new ArrayList<>();
    private ArrayList<Long> timestamps = new ArrayList<>();
    private ArrayList<String> markerLabels = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();

    private Context context;
    private SimplePriceTrendBean priceTrend;

    /**
     * Next x value handed out by addEntry. fillChartData resets it to 0, so x values run 0, 1, 2
     * and so on within one bind.
     */
    private int entryIndex = 0;
    /**
     * Fixed chart styling. The alpha of 60 and 100 out of 255 makes the fill and the highlight
     * translucent.
     */
    private int axisLineColor = Color.rgb(222, 222, 222);
    private int textColor = Color.rgb(86, 86, 86);
    private int lineColor = Color.rgb(253, 25, 62);
    private int fillColor = Color.argb(60, 253, 25, 62);
    private int highlightColor = Color.argb(100, 255, 228, 232);
    private float lineWidth = 1.5f;
    private float circleRadius = 0.8f;

    /**
     * ButterKnife.bind runs the generated GoodsDetailLineChartVH_ViewBinding for this holder. The
     * item view's context is kept for building the marker view.
     */
    public GoodsDetailLineChartVH(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Configures the WebView and installs a client that filters requests and injects cacheJs. It
     * then shows the placeholder with the loading text and loads url. The page stays invisible
     * until a finished URL carries the showMe marker.
     */
    public void loadHistoryWebView() {
        //详情页异步加载价格走势
        WebSettings webSettings = mHistoryPriceWebView.getSettings();
        webSettings.setSaveFormData(false);//保存表单数据
        webSettings.setSupportZoom(true);
        // Loads skip the HTTP cache, so each call fetches the page again. App cache, database and
        // DOM storage remain available to the page's scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);//启用数据库存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDisplayZoomControls(false);//缩放按钮

        // Mixed-content mode exists only from Lollipop on. There, HTTP resources inside an HTTPS
        // page are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mHistoryPriceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load rather than proceeding, so nothing from
                // that connection is rendered.
                handler.cancel();//证书错误时取消加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log("mHistoryPriceWebView page load ok:%s", url);
                super.onPageFinished(view, url);
                // Runs for each finished page. cacheJs is injected unless the URL contains
                // hsyc1=nojs.
                if (!url.contains("hsyc1=nojs")) {
                    Logger.log("mHistoryPriceWebView start inject cache js.." + cacheJs);
                    WebViewUtils.injectScript(mHistoryPriceWebView, cacheJs);
                }
                // Only a finished URL containing hsyc2=showMe reveals the WebView. Otherwise the
                // placeholder image stays visible and the WebView stays invisible.
                if (url.contains("hsyc2=showMe")) {
                    iv_default.setVisibility(View.INVISIBLE);
                    mHistoryPriceWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                String reqUrl = request.getUrl().toString();
                // URLs containing hsyc3=notBlock bypass the block list. Any other URL containing
                // one of the blockedUrls entries gets an empty WebResourceResponse with no MIME
                // type, encoding or body, so it is not fetched. All remaining requests fall
                // through to the default handling and load normally.
                if (!reqUrl.contains("hsyc3=notBlock")) {
                    for (int i = 0; i < blockedUrls.length; i++) {
                        if (reqUrl.contains(blockedUrls[i])) {
                            Logger.log("mHistoryPriceWebView shouldInterceptRequest--blocked:%s", reqUrl);
                            return new WebResourceResponse(null, null, null);
                        }
                    }
                }
                Logger.log("mHistoryPriceWebView shouldInterceptRequest:%s", reqUrl);
                return super.shouldInterceptRequest(view, request);
            }
        });
        // The WebView is made INVISIBLE rather than GONE, so it keeps its layout space while the
        // page loads behind the placeholder.
        tv_load.setText("数据加载中...");
        iv_default.setVisibility(View.VISIBLE);
        tv_load.setVisibility(View.VISIBLE);
        mHistoryPriceWebView.setVisibility(View.INVISIBLE);
        Logger.log("mHistoryPriceWebView load url:%s", url);
        Logger.log("mHistoryPriceWebView blockWords:%s", blockedUrls.toString());
        mHistoryPriceWebView.loadUrl(url);

    }

    /**
     * One handler serves the three views wired up by the ViewBinding. Each click posts a
     * GoodsDetailEvent keyed by a string on the default EventBus for its subscribers.
     */
    @OnClick({R.id.tv_search_btn, R.id.rl_history_detail, R.id.cb_notify_checkbox})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_btn:
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_SEARCH_TXT"));
                break;
            case R.id.rl_history_detail:
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_HISTORY_DETAIL"));
                break;
            case R.id.cb_notify_checkbox:
                Logger.log("cb_notify_checkbox click...");
                // The CheckBox has already toggled when the click arrives, so isChecked is the new
                // state, and that value travels with the event.
                boolean isChecked = ((CheckBox) v).isChecked();
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_NOTIFY_CLICK", isChecked));
                break;
        }
    }

    /**
     * Switches to the empty state: hides the WebView, chart and price-tip row, and shows the
     * placeholder image with the no-data text.
     */
    public void showNoData() {
        mHistoryPriceWebView.setVisibility(View.GONE);
        tv_load.setText("暂无数据");
        tv_load.setVisibility(View.VISIBLE);
        iv_default.setVisibility(View.VISIBLE);
        line_chart.setVisibility(View.GONE);
        rl_history_detail.setVisibility(View.GONE);
    }

    /**
     * Fills the search row, the price-tip row and the chart from priceTrend. A non-empty curPrice
     * becomes basePrice for the Y range. A null priceTrend or a null log leaves the loading
     * placeholder up, and an empty log shows the no-data state.
     */
    public void bindPriceTrend(SimplePriceTrendBean priceTrend, String curPrice) {
        // state 2: the price history is shown as a web page, not as a chart
        if (state == 2) {
            return;
        }
        this.priceTrend = priceTrend;
        // The search row is shown only when search text is present. This method does not hide it
        // otherwise.
        if (priceTrend != null && !TextUtils.isEmpty(priceTrend.getSearchTxt())) {
            rl_search.setVisibility(View.VISIBLE);
            tv_search_tip.setText(priceTrend.getSearchTxt());
        }
        if (priceTrend != null && priceTrend.getPriceTip() != null) {
            rl_history_detail.setVisibility(View.VISIBLE);
            // An empty tip field is written as an empty string rather than skipped, so text from a
            // previous bind is overwritten.
            tv_detail_name.setText(TextUtils.isEmpty(priceTrend.getPriceTip().getName()) ?
                    "" : priceTrend.getPriceTip().getName());
            tv_detail_price.setText(TextUtils.isEmpty(priceTrend.getPriceTip().getPrice()) ?
                    "" : priceTrend.getPriceTip().getPrice());
            tv_detail_date.setText(TextUtils.isEmpty(priceTrend.getPriceTip().getDate()) ?
                    "" : priceTrend.getPriceTip().getDate());
            tv_detail_btn.setText(TextUtils.isEmpty(priceTrend.getPriceTip().getBtn()) ?
                    "" : priceTrend.getPriceTip().getBtn());
        } else {
            rl_history_detail.setVisibility(View.GONE);
        }
        if (priceTrend != null && priceTrend.getPriceLog() != null) {
            if (priceTrend.getPriceLog() == null || priceTrend.getPriceLog().size() < 1) {
                showNoData();
            } else {
                iv_default.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                mHistoryPriceWebView.setVisibility(View.GONE);
                // Only a notify value of 1 ticks the box. Any other value leaves the checkbox as
                // it was.
                if (priceTrend.getNotify() == 1) {
                    cb_notify_checkbox.setChecked(true);
                }
                if (!TextUtils.isEmpty(curPrice)) {
                    // Float.valueOf throws NumberFormatException for text that is not a plain
                    // number, such as a price with a currency sign.
                    basePrice = Float.valueOf(curPrice).floatValue();
                }

                // Order matters here. fillChartData sets the Y bounds and the data after the axis
                // styling. setupMarker runs last, so the label and description lists it receives
                // are already filled.
                setupChart();//basic setup
                setupYAxis();//axis setup
                setupLegend();//legend setup
                fillChartData(priceTrend);//fill data from list
                setupMarker();//customize chart marker

                line_chart.setVisibility(View.VISIBLE);
            }
        } else {
            // With no log yet, the loading placeholder stays and the chart is left untouched.
            tv_load.setText("数据加载中...");
            iv_default.setVisibility(View.VISIBLE);
            tv_load.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base chart settings: dragging on, scaling off, no right axis, description or legend, and 20
     * dp of extra space above and below the plot.
     */
    private void setupChart() {
        line_chart.setDrawGridBackground(false);
        line_chart.getDescription().setEnabled(false);
        line_chart.setTouchEnabled(true);
        line_chart.setDragEnabled(true);
        // A friction coefficient this close to 1 makes a fling keep sliding for a long time after
        // release.
        line_chart.setDragDecelerationFrictionCoef(0.99f);
        line_chart.getAxisRight().setEnabled(false);
        line_chart.setScaleEnabled(false);
        line_chart.getLegend().setEnabled(false);
        line_chart.setExtraBottomOffset(20f);
        line_chart.setExtraTopOffset(20f);
    }

    /**
     * The label count follows the number of points. Below 6 points there is one label per point,
     * so 4 entries give 4 labels. From 6 points on there are 6 labels, and the first and last are
     * kept inside the chart edges.
     */
    private void setupXAxis() {
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(textColor);
        if (entries.size() < 6) {
            xAxis.setLabelCount(entries.size());
        } else {
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setLabelCount(6);
        }
    }

    private void setupYAxis() {
        YAxis leftAxis = line_chart.getAxisLeft();
        // Leaves 15 percent of the axis range free above and below the data.
        leftAxis.setSpaceTop(15f);
        leftAxis.setSpaceBottom(15f);
        leftAxis.setGridColor(axisLineColor);
        leftAxis.setTextColor(textColor);
        leftAxis.setTextSize(12f);
        leftAxis.setDrawAxisLine(false);
    }

    private void setupMarker() {
        // The marker receives the markerLabels and descriptions lists that addEntry built for each
        // point.
        PriceTrendMarkerView marker = new PriceTrendMarkerView(context, R.layout.layout_goods_detail_simple_marker_view, markerLabels, descriptions);
        marker.setChartView(line_chart); // For bounds control
        line_chart.setMarker(marker); // Set the marker to the chart
    }

    private void setupLegend() {
        line_chart.getLegend().setEnabled(false);
    }

    /**
     * Turns the price log into chart entries, one per calendar day. It then sets the X label
     * formatter, the Y axis bounds and the data. A null or empty log returns with nothing changed.
     */
    private void fillChartData(SimplePriceTrendBean priceTrend) {
        if (priceTrend == null ||
                priceTrend.getPriceLog() == null || priceTrend.getPriceLog().size() < 1) {
            return;
        }

        // All parallel lists and entryIndex restart, so a rebind does not append to the previous
        // series.
        entries.clear();
        xLabels.clear();
        timestamps.clear();
        markerLabels.clear();
        descriptions.clear();
        entryIndex = 0;

        // Running lowest and highest logged prices, which set the base of the Y range.
        float minPrice = Float.MAX_VALUE;
        long minPriceTime = 0;
        float maxPrice = Float.MIN_VALUE;

        float lastPrice;
        String lastPriceDesc;
        long lastTs;

        lastTs = 0;
        lastPrice = 0;
        lastPriceDesc = "";

        for (int i = 0; i < priceTrend.getPriceLog().size(); i++) {
            PriceLog item = priceTrend.getPriceLog().get(i);
            // Log times are in seconds; multiplying by 1000 gives the milliseconds that Date and
            // the day steps use.
            long curTs = item.getTime() * 1000;

            // fill the days between two log entries with the previous price
            if (lastTs > 1000) {
                // lastTs > 1000 skips the first item, whose lastTs is still 0. The step of
                // 86400000 is one day in milliseconds. Example: price 10 logged on day 1 at 08:00
                // and price 12 on day 4 at 20:00 give filled points at 10 for day 2 and day 3. The
                // loop stops at day 4 08:00 because that is the new item's calendar day, and the
                // day-4 point at 12 follows.
                long daysToFill = lastTs + 86400000;
                while (daysToFill < curTs
                        && !formatDate(daysToFill, "yyyyMMdd").equals(formatDate(curTs, "yyyyMMdd"))) {
                    addEntry(daysToFill, lastPrice, lastPriceDesc);
                    daysToFill += 86400000;
                }
            }
            if (item.getPrice() < minPrice) {
                minPrice = item.getPrice();
                minPriceTime = item.getTime();
            }
            if (item.getPrice() > maxPrice) {
                maxPrice = item.getPrice();
            }
            // addEntry drops this point only if a point with the same millisecond timestamp
            // already exists.
            addEntry(curTs, item.getPrice().floatValue(), item.getDesc());
            lastTs = curTs;
            lastPrice = item.getPrice().floatValue();
            lastPriceDesc = item.getDesc();
        }

        // Maps each x value, an index into xLabels, to its MM-dd label.
        line_chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));

        // The Y range covers the logged prices and basePrice. Example: prices 80 to 100 with
        // basePrice 120 give the range 80 to 120. The margin is (120 - 80) / 2 * 0.8 = 16, so the
        // axis runs from 64 to 136.
        float chartMin = minPrice;
        float chartMax = maxPrice;
        if (basePrice > maxPrice) {
            chartMax = basePrice;
        }
        // A basePrice at or below the lowest logged price becomes the bottom of the range. A
        // basePrice of 0, as when no current price was ever given, pulls the range down to 0.
        if (basePrice <= minPrice) {
            clamped = false;
            chartMin = basePrice;
        }
        float margin = (chartMax - chartMin) / 2 * 0.80f;
        // A flat series with basePrice equal to it has zero range, so the margin falls back to 40
        // percent of the value. All prices and basePrice at 50 give a margin of 20 and an axis
        // from 30 to 70.
        if (margin == 0) {
            margin = chartMax / 2 * 0.80f;
        }
        YAxis leftAxis = line_chart.getAxisLeft();
        // The lower bound never goes below 0, and the upper bound never below chartMax.
        leftAxis.setAxisMinimum(Math.max(chartMin - margin, 0));
        leftAxis.setAxisMaximum(Math.max(chartMax + margin, chartMax));
        applyDataSet(entries);
    }

    /**
     * Appends one point to every parallel list unless a point with the same timestamp was added
     * already. This keeps the lists aligned and the x values without gaps.
     */
    private void addEntry(long ts, float price, String desc) {
        for (Long tS : timestamps) {
            if (ts == tS) {
                return;
            }
        }
        timestamps.add(ts);
        entries.add(new Entry(entryIndex, price));
        xLabels.add(formatDate(ts, "MM-dd"));
        // The price is appended to the date pattern. Digits, the dot and the ¥ sign are not
        // pattern letters, so a price of 12.5 ends the label with ¥12.5 after the formatted date.
        String priceString = "yyyy年MM月dd日¥" + price;
        markerLabels.add(formatDate(ts, priceString));
        descriptions.add(desc);
        entryIndex += 1;
    }

    /**
     * On a rebind, when the chart already has data, the first data set is reused: its values are
     * replaced and the chart is notified. Otherwise a filled line set without circles or value
     * labels is built. setupXAxis runs in both branches because the label count depends on
     * entries.size(), and the newest point is highlighted last.
     */
    private void applyDataSet(ArrayList<Entry> values) {
        LineDataSet set1;

        if (line_chart.getData() != null &&
                line_chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) line_chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            setupXAxis();
            line_chart.getData().notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "价格曲线图");
            set1.setColor(lineColor);
            set1.setLineWidth(lineWidth);
            set1.setDrawFilled(true);
            set1.setHighLightColor(highlightColor);
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setFillColor(fillColor);
            set1.setCircleRadius(circleRadius);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            setupXAxis();
            line_chart.setData(data);
        }
        highlightLastEntry();
    }

    /**
     * Stores the display mode, the page URL (dataKey), the script to inject (prevJs) and the
     * blocked URL fragments. Mode 2 loads the web page right away and hides the price-tip row,
     * while other modes wait for bindPriceTrend. Call this before bindPriceTrend, whose early
     * return reads state.
     */
    public void setChartConfig(Integer state, String dataKey, String prevJs, String[] blockedUrls) {
        this.state = state;
        this.url = dataKey;
        this.cacheJs = prevJs;
        this.blockedUrls = blockedUrls;
        if (this.state == 2) {
            loadHistoryWebView();
            rl_history_detail.setVisibility(View.GONE);
        }

    }

    /**
     * Empty gesture and selection callbacks required by the two listener interfaces.
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Highlights the last entry, the newest day, so its marker shows without a tap. Nothing
     * happens when there are no entries.
     */
    private void highlightLastEntry() {
        if (entries == null || entries.size() == 0) {
            return;
        }
        Entry maxEntry = entries.get(entries.size() - 1);
        Highlight high = new Highlight(maxEntry.getX(), maxEntry.getY(), 0);
        high.setDataIndex(0);
        line_chart.highlightValue(high);
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the device's default time zone and
     * locale. The calendar days compared in fillChartData are therefore local days.
     */
    public String formatDate(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(timestamp));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    /**
     * Any gesture other than a single tap, such as a drag, clears all highlights so the marker
     * disappears. A single tap keeps the highlight.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture gestureType) {
        if (gestureType != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            line_chart.highlightValues((Highlight[]) null);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }
}
