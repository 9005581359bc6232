package ui.home;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.ConfigPrefs;
import launcher.Ui;
import ui.detail.GoodsDetailNewActivity;
import ui.main.MainActivity;

/**
 * The home feed shows its goods rows, brings page 2 as it is scrolled down, and refreshes to page 1; 今日推荐's
 * 复制分享 brings its goods' dialog and leaves its title on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentJobTest {

    @Test
    public void feedLoadsTheNextPageOnScrollingAndRefreshes() throws Exception {
        backend.Backend.start();
        ConfigPrefs.setBoolean(RuntimeEnvironment.getApplication(), "has_show_introduce_activity", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        // page 1 of the stand-in's goods ends with 挂耳咖啡30包, page 2 begins with 赣南脐橙5斤
        await(() -> texts(decor).contains("挂耳咖啡30包") ? Boolean.TRUE : scrollDown(decor));
        await(() -> texts(decor).contains("赣南脐橙5斤") ? Boolean.TRUE : scrollDown(decor));

        // the home tab's pull-to-refresh around the menu pages
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        RecyclerView feed = listAround(decor, "赣南脐橙5斤");
        int rows = feed.getAdapter().getItemCount();
        refresh.autoRefresh();
        // the refreshed feed starts again at page 1: page 2's rows are gone
        await(() -> feed.getAdapter().getItemCount() < rows ? Boolean.TRUE : null);
        feed.scrollToPosition(0);
        await(() -> texts(decor).contains("今日推荐") ? Boolean.TRUE : null);
        assertFalse(texts(decor).contains("赣南脐橙5斤"));
        // 今日推荐's card labels its price after the coupon; the video guide sits in the header, over no feed row
        assertTrue(texts(decor).contains("券后价 ¥"));
        assertFalse(Rect.intersects(onScreen(main.findViewById(R.id.img_video_guide)), onScreen(feed)));

        // 复制分享 sends the goods' title as a share code: it comes back as that goods' dialog, whose 查看详情 opens its page
        main.findViewById(R.id.tv_copy).performClick();
        TextView shared = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_titles));
        assertEquals("碎花雪纺连衣裙", shared.getText().toString());
        // the title it copied stays on the clipboard, to be pasted
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("碎花雪纺连衣裙 ", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_look_detail).performClick();
        Intent detail = Ui.started(GoodsDetailNewActivity.class);
        assertEquals("1001", String.valueOf(detail.getExtras().get("source_id")));
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static RecyclerView listAround(View view, String text) {
        if (view instanceof RecyclerView && texts(view).contains(text)) return (RecyclerView) view;
        if (view instanceof ViewGroup && texts(view).contains(text)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView inner = listAround(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
