package ui.detail;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xg.jx9k9.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import common.ItemJumper;
import javaBean.DataEntity;
import modules.JsBridge;

/**
 * A goods row opens the new detail page with its price, coupon, price trend, comments, shop and
 * recommendations from the stand-in, and 领券购买 signs in through the trade stand-in and hands over to
 * that goods' page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailNewActivityJobTest {

    @Test
    public void twoGoodsOpenTheirDetailAndBuy() throws Exception {
        backend.Backend.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] goods = {{"1001", "碎花雪纺连衣裙", "49.90"}, {"1007", "坚果大礼包", null}};
        for (String[] g : goods) {
            RecyclerView list = open(feed, g[0]);
            Activity detail = (Activity) list.getContext();
            Set<String> seen = new LinkedHashSet<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                seen.addAll(texts(list));
            }
            assertTrue(seen.toString(), seen.contains("淘 " + g[1]));
            assertTrue(seen.toString(), seen.contains("优惠券") && seen.contains("价格走势") && seen.contains("宝贝评价 (128)"));
            assertTrue(seen.toString(), seen.contains("进店逛逛") && seen.contains("相似推荐"));
            if (g[2] != null) {
                assertTrue(seen.toString(), seen.contains(g[2]) && seen.contains("清风女装旗舰店"));
            }

            detail.findViewById(R.id.ll_detail_bottom_new_to_buy).performClick();
            // signed in, the page first shows its go-to-Taobao dialog for 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent trade = await(() -> shadowOf(detail).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, trade.getAction());
            assertTrue(trade.getDataString(), trade.getDataString().endsWith("id=" + g[0]));
        }
    }

    /**
     * A goods with a video shows its video part, one without detail images its web description, and
     * one with xgH5Info 1 makes the hidden detail page whose bridge brings the detail images.
     */
    @Test
    public void videoWebDescriptionAndDetailBridge() throws Exception {
        backend.Backend.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // the host's player knows the video's address (Robolectric plays no media itself) and reports its size,
        // 1280×720, before it is prepared, as a device's player does
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.media-cdn.example/goods/1014.mp4"),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.postEvent((mp, s) -> {
            player[0] = mp;
            ((MediaPlayer.OnVideoSizeChangedListener) ReflectionHelpers.getField(mp, "mOnVideoSizeChangedListener"))
                    .onVideoSizeChanged(mp, 1280, 720);
        }));
        RecyclerView video = open(feed, "1014");
        list(video);
        assertEquals(View.VISIBLE, video.findViewById(R.id.viewpager).getVisibility());
        assertTrue(texts(video).containsAll(Arrays.asList("视频", "图片")));
        // the page lays out the surface at the video's shape, and a tap on the video pauses it
        View surface = video.findViewById(R.id.mPlayerView);
        assertEquals((int) Math.ceil(surface.getWidth() * 720 / 1280f), surface.getHeight());
        // prepared while the page has no window focus, it waits on its play control
        View play = video.findViewById(R.id.img_pause);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player[0].isPlaying());
        video.findViewById(R.id.playerContainer).performClick();
        assertFalse(player[0].isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        RecyclerView web = open(feed, "1019");
        assertTrue(list(web).contains(700));
        web.scrollToPosition(web.getAdapter().getItemCount() - 1);
        WebView description = await(() -> web.findViewById(R.id.web_view));
        assertEquals("http://h5.shop.example/detail?source_id=1019", shadowOf(description).getLastLoadedUrl());

        RecyclerView bridged = open(feed, "1020");
        ViewGroup root = ((Activity) bridged.getContext()).findViewById(R.id.goods_detail_root);
        WebView hidden = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("http://h5.shop.example/detail?source_id=1020&xgH5ApiInfo=1", shadowOf(hidden).getLastLoadedUrl());
        assertFalse(list(bridged).contains(750));
        // the page hands over its detail images through the bridge, as its script does
        ((JsBridge) shadowOf(hidden).getJavascriptInterface(JsBridge.INTERFACE_NAME)).request("H5ToMobileRequest",
                "setGoodsDetailH5Info2", "{\"detailImages\":[\"https://img.app.example/goods/1020/detail1_750x1000.png\"]}", null);
        await(() -> list(bridged).contains(750) ? Boolean.TRUE : null);
    }

    /** Opens the goods' detail from a feed row, as ItemJumper does for a tapped row; its list once filled. */
    private static RecyclerView open(Activity feed, String sourceId) throws InterruptedException {
        DataEntity row = new DataEntity();
        row.setType(1);
        row.setSub_type(1);
        row.setSource_id(sourceId);
        ItemJumper.openGoodsItem(feed, row, null, null);
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, opened).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_goods_detail);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 8 ? Boolean.TRUE : null);
        return list;
    }

    /** The view types of the detail's rows. */
    private static List<Integer> list(RecyclerView detail) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < detail.getAdapter().getItemCount(); i++) {
            detail.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            types.add(detail.getAdapter().getItemViewType(i));
        }
        detail.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return types;
    }
}
