package ui.order;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xg.jx9k9.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import entryView.LookWuLiuActivity;
import entryView.OrderDeatailsActivity;
import fragment.PersonFragment;
import launcher.Ui;
import manage.AppNetworkManager;
import ui.main.MainActivity;

/** Job 14: from the rebate tab, after the in-screen Taobao sign-in, each platform lists its two rebate orders, and an order opens its detail and parcel page. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityJobTest {

    @Test
    public void ordersListPerPlatformAndOpenTheirDetail() throws Exception {
        Ui.logInByPhone("13944445555");
        MainActivity main = Ui.mainOnTab("返利");
        // the splash moves on without the config when it is slow: the page is opened once it has come
        await(() -> AppNetworkManager.getInstance().getConfigInfo() != null ? Boolean.TRUE : null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) f.getView().findViewById(R.id.rl_all_fanli).performClick();
        }
        Intent toOrders = shadowOf(main).getNextStartedActivity();
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, toOrders).setup().get();
        orders.findViewById(R.id.tv_login).performClick();
        // the 全部 (all statuses) page
        View decor = await(() -> orders.getSupportFragmentManager().getFragments().isEmpty() ? null
                : orders.getSupportFragmentManager().getFragments().get(0).getView());
        List<String> taobao = await(() -> tradeIds(decor).size() == 2 ? tradeIds(decor) : null);

        orders.findViewById(R.id.rl_tab_1).performClick();
        RecyclerView platforms = orders.findViewById(R.id.rv_order_type);
        await(() -> platforms.getChildCount() == 2 ? Boolean.TRUE : null);
        platforms.getChildAt(1).performClick();
        List<String> jd = await(() -> tradeIds(decor).size() == 2 && !tradeIds(decor).equals(taobao) ? tradeIds(decor) : null);
        assertNotEquals(taobao.get(0), jd.get(0));

        RecyclerView list = decor.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        OrderDeatailsActivity detail = Robolectric.buildActivity(OrderDeatailsActivity.class, toDetail).setup().get();
        String tradeId = jd.get(0).substring("订单编号: ".length());
        await(() -> texts(detail.getWindow().getDecorView()).contains(tradeId) ? Boolean.TRUE : null);
        detail.findViewById(R.id.tv_look_wuliu).performClick();
        // ButterKnife takes taps again once the looper runs: let it, so later tests' taps count
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(LookWuLiuActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> tradeIds(View decor) {
        return texts(decor).stream().filter(t -> t.startsWith("订单编号: ")).collect(Collectors.toList());
    }
}
