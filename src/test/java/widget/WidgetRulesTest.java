package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.xg.jx9k9.R;

import adapter.BaseViewHolder2;
import adapter.LoadMoreAdapter;
import api.model.HomeTemplateBean2;
import api.model.HomeTemplateBean3;
import api.model.HomeTemplateBean4;
import api.model.HomeTemplateBean5;
import api.model.HomeTemplateTopBean;
import javaBean.DataEntity;
import launcher.Ui;
import widget.pulltoload.PullCallback;
import widget.pulltoload.PullToLoadView;

/** The rules the app's own widgets carry. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // ---- countdown digits ----

    private static String text(TextView[] views) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views) {
            sb.append(v.getText());
        }
        return sb.toString();
    }

    @Test
    public void countDownShowsDaysHoursMinutesSecondsAndTenthsThenZeros() {
        TextView[] digits = new TextView[9];
        for (int i = 0; i < digits.length; i++) {
            digits[i] = new TextView(context);
        }
        // 12 days, 3 h, 45 min, 6.7 s, as GoodIntroduceActivity starts it with a 100 ms tick
        long left = 12 * 86400000L + 3 * 3600000L + 45 * 60000L + 6700L;
        CountDownView timer = new CountDownView(context, left, 100, digits);
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120345067", text(digits));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6800));
        assertEquals("120344599", text(digits));

        timer.cancel();

        final int[] expired = {0};
        CountDownView last = new CountDownView(context, 1500, 100, digits);
        last.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onCouponExpired() {
                expired[0]++;
            }
        });
        last.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("000000015", text(digits));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("000000000", text(digits));
        assertEquals(1, expired[0]);
    }

    // ---- the list position badge ----

    @Test
    public void percentBarSweepsCurrentOverTotalAndHoldsCurrentWithinTotal() {
        PercentProgressBar bar = new PercentProgressBar(context);
        assertEquals(0f, bar.getSweepAngle(), 0.001f);
        bar.setTotalCount(200);
        bar.setCurrentCount(50);
        assertEquals(90f, bar.getSweepAngle(), 0.001f);
        bar.setCurrentCount(250);
        assertEquals(200, bar.getCurrentCount());
        assertEquals(360f, bar.getSweepAngle(), 0.001f);
        bar.setCurrentCount(-3);
        assertEquals(0f, bar.getSweepAngle(), 0.001f);
    }

    // ---- headers and footers around a list ----

    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> bound = new ArrayList<>();
        final List<Integer> created = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 7 : 8;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            created.add(viewType);
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static View fixed(Context context) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        return view;
    }

    /** The list, in rows one above the other, in a 300 by 1000 parent that is measured and laid out. */
    private FrameLayout laidOut(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(context));
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list, new FrameLayout.LayoutParams(300, 1000));
        layout(parent, 300, 1000);
        return parent;
    }

    @Test
    public void headersComeBeforeAndFootersAfterTheInnerItems() {
        Items inner = new Items();
        HeaderViewAdapter adapter = new HeaderViewAdapter(inner);
        View header1 = fixed(context);
        View header2 = new View(context); // inflated without a parent: no layout params
        View footer = fixed(context);
        adapter.addHeaderView(header1);
        adapter.addHeaderView(header2);
        adapter.addFooterView(footer);
        adapter.addHeaderView(header1); // the same view twice stays one header

        assertEquals(6, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(2));
        assertEquals(8, adapter.getItemViewType(4));
        int h1 = adapter.getItemViewType(0);
        int h2 = adapter.getItemViewType(1);
        int f = adapter.getItemViewType(5);
        assertNotEquals(h1, h2);
        for (int type : new int[]{h1, h2, f}) {
            assertTrue(type != 7 && type != 8);
        }

        RecyclerView list = new RecyclerView(context);
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        FrameLayout parent = laidOut(list);

        assertEquals(6, list.getChildCount());
        assertSame(header1, list.getChildAt(0));
        assertSame(header2, list.getChildAt(1));
        assertEquals("a", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("c", ((TextView) list.getChildAt(4)).getText().toString());
        assertSame(footer, list.getChildAt(5));
        assertEquals(Arrays.asList(0, 1, 2), inner.bound);

        // an item inserted into the inner list shows after the headers
        inner.items.add(0, "z");
        inner.notifyItemInserted(0);
        layout(parent, 300, 1000);
        assertEquals(7, adapter.getItemCount());
        assertEquals("z", ((TextView) list.getChildAt(2)).getText().toString());
        assertSame(footer, list.getChildAt(6));
    }

    @Test
    public void smartListBindsItsItemsAfterAnEnabledHeaderSlot() {
        Items inner = new Items();
        SmartRecyclerView list = new SmartRecyclerView(context, null);
        list.setAdapter(inner);
        list.setHeaderEnable(true);
        FrameLayout parent = laidOut(list);

        assertEquals(4, list.getChildCount());
        assertEquals(Arrays.asList(0, 1, 2), inner.bound);
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());
        // the rows are made for the list's own view types
        assertTrue(inner.created.toString(), inner.created.containsAll(Arrays.asList(7, 8)));

        // an item the caller inserts into its own adapter shows
        inner.items.add(0, "z");
        inner.notifyItemInserted(0);
        layout(parent, 300, 1000);
        assertEquals(5, list.getChildCount());
        assertEquals("z", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void pullToLoadAsksForTheNextPageNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToLoadView view = new PullToLoadView(activity, null);
        view.setLayoutManager(new XgLinearLayoutManager(activity));
        view.setAdapter(new LoadMoreAdapter<String>() {
            {
                data = new ArrayList<>(Collections.nCopies(20, "row"));
            }

            @Override
            protected BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder2(fixed(parent.getContext())) {
                    @Override
                    public void bind(int position) {
                    }
                };
            }
        });
        int[] asked = {0};
        view.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }

            @Override
            public void onRetry() {
            }

            @Override
            public boolean isLoading() {
                return asked[0] > 0;
            }

            @Override
            public boolean isNoMore() {
                return false;
            }
        });
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 400));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 20 && asked[0] == 0; i++) {
            view.getRecyclerView().scrollBy(0, 100);
        }
        assertEquals(1, asked[0]);
    }

    // ---- a home template's top section ----

    @Test
    public void typeFiveShowsATitleThatEarlierDataLacked() {
        TypeFiveWidget widget = new TypeFiveWidget(context);
        HomeTemplateTopBean top = new HomeTemplateTopBean();
        top.setDesc("每日上新");
        HomeTemplateBean5 bean = new HomeTemplateBean5();
        bean.setTop(top);
        widget.setData(bean);
        top.setTitle("今日推荐");
        top.setColor1("ff5000"); // a colour written without its '#' leaves the title's colour
        widget.setData(bean);

        TextView title = widget.findViewById(R.id.tv_top);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("今日推荐", title.getText().toString());
    }

    @Test
    public void templateTopsShowATitleWhoseColourCannotBeRead() {
        HomeTemplateTopBean top = new HomeTemplateTopBean();
        top.setTitle("今日推荐");
        top.setColor1("ff5000");
        top.setDesc("每日上新");
        top.setColor2("red-ish");
        HomeTemplateBean2 two = new HomeTemplateBean2();
        two.setTop(top);
        HomeTemplateBean3 three = new HomeTemplateBean3();
        three.setTop(top);
        HomeTemplateBean4<DataEntity> four = new HomeTemplateBean4<>();
        four.setTop(top);

        TypeTwoWidget typeTwo = new TypeTwoWidget(context);
        typeTwo.setData(two);
        TypeThreeWidget typeThree = new TypeThreeWidget(context);
        typeThree.setData(three);
        TypeFourWidget typeFour = new TypeFourWidget(context);
        typeFour.setData(four);
        for (View widget : new View[]{typeTwo, typeThree, typeFour}) {
            assertTrue(Ui.texts(widget).toString(), Ui.texts(widget).containsAll(Arrays.asList("今日推荐", "每日上新")));
        }
    }

    // ---- wrapping rows ----

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static View box(Context context, int width, int height, int margin) {
        View view = new View(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        return view;
    }

    @Test
    public void flowLayoutStartsANewRowWhenTheWidthRunsOut() {
        FlowLayout flow = new FlowLayout(context);
        flow.setPadding(10, 5, 10, 5);
        // 300 wide less 20 padding: two 120 + 2*5 boxes fit in a row, a third does not
        flow.addView(box(context, 120, 30, 5));
        flow.addView(box(context, 120, 50, 5));
        flow.addView(box(context, 120, 30, 5));
        View gone = box(context, 120, 30, 5);
        gone.setVisibility(View.GONE);
        flow.addView(gone);
        flow.addView(box(context, 260, 20, 5));
        flow.addView(box(context, 400, 20, 0)); // wider than a row: alone on its own row
        layout(flow, 300, 1000);

        int[] tops = new int[6];
        int[] lefts = new int[6];
        for (int i = 0; i < 6; i++) {
            tops[i] = flow.getChildAt(i).getTop();
            lefts[i] = flow.getChildAt(i).getLeft();
        }
        assertEquals(10, tops[0]);
        assertEquals(10, tops[1]);
        assertEquals(15, lefts[0]);
        assertEquals(145, lefts[1]);
        // the row is as tall as its tallest child: 5 + (50 + 10)
        assertEquals(70, tops[2]);
        assertEquals(15, lefts[2]);
        assertEquals(110, tops[4]);
        assertEquals(15, lefts[4]);
        assertEquals(135, tops[5]);
        assertEquals(10, lefts[5]);
        assertEquals(5 + 60 + 40 + 30 + 20 + 5, flow.getMeasuredHeight());
    }

    @Test
    public void goodsTagsSkipEmptyEntriesAndWrap() {
        FlowLayoutItem tags = new FlowLayoutItem(context);
        List<Object> tips = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            tips.add("券" + i + "元");
        }
        tips.add(3, " ");
        tips.add(null);
        tags.addTags(context, tips);
        assertEquals(12, tags.getChildCount());
        assertEquals("券3元", ((TextView) tags.getChildAt(3)).getText().toString());

        layout(tags, 200, 2000);
        View first = tags.getChildAt(0);
        View last = tags.getChildAt(11);
        assertTrue("tags wrap onto later rows", last.getTop() > first.getTop());
        assertTrue(last.getRight() <= 200);
        assertEquals(last.getBottom() + ((ViewGroup.MarginLayoutParams) last.getLayoutParams()).bottomMargin,
                tags.getMeasuredHeight());
    }
}
