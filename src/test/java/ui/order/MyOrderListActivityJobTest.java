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
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import entryView.LookWuLiuActivity;
import entryView.OrderDeatailsActivity;
import fragment.PersonFragment;
import launcher.Ui;
import manage.AppNetworkManager;
import ui.main.MainActivity;

/**
 * From the rebate tab, after the in-screen Taobao sign-in, each platform lists its two rebate orders, the balance
 * holds only the 已到账 ones' rebates, and an order opens its detail (its header naming its status), parcel page and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityJobTest {

    @Test
    public void ordersListPerPlatformAndOpenTheirDetail() throws Exception {
        Ui.logInByPhone("13944445555");
        MainActivity main = Ui.mainOnTab("返利");
        // the splash moves on without the config when it is slow: the page is opened once it has come
        await(() -> AppNetworkManager.getInstance().getConfigInfo() != null ? Boolean.TRUE : null);
        PersonFragment person = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) person = (PersonFragment) f;
        }
        person.getView().findViewById(R.id.rl_all_fanli).performClick();
        Intent toOrders = shadowOf(main).getNextStartedActivity();
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, toOrders).setup().get();
        orders.findViewById(R.id.tv_login).performClick();
        // the 全部 (all statuses) page
        View decor = await(() -> orders.getSupportFragmentManager().getFragments().isEmpty() ? null
                : orders.getSupportFragmentManager().getFragments().get(0).getView());
        List<String> taobao = await(() -> tradeIds(decor).size() == 2 ? tradeIds(decor) : null);
        int credited = creditedCents(decor);

        orders.findViewById(R.id.rl_tab_1).performClick();
        RecyclerView platforms = orders.findViewById(R.id.rv_order_type);
        await(() -> platforms.getChildCount() == 2 ? Boolean.TRUE : null);
        platforms.getChildAt(1).performClick();
        List<String> jd = await(() -> tradeIds(decor).size() == 2 && !tradeIds(decor).equals(taobao) ? tradeIds(decor) : null);
        assertNotEquals(taobao.get(0), jd.get(0));
        // reopened, the page keeps the platform and names it on its first tab
        MyOrderListActivity again = Robolectric.buildActivity(MyOrderListActivity.class, toOrders).setup().get();
        assertEquals("京东订单", ((TextView) again.findViewById(R.id.tv_tab_1_title)).getText().toString());
        // the balance holds the rebates of the orders listed as 已到账 and no others
        String balance = String.format("%.2f", (credited + creditedCents(decor)) / 100.0);
        TextView amount = person.getView().findViewById(R.id.tv_amount);
        await(() -> balance.contentEquals(amount.getText()) ? Boolean.TRUE : null);

        RecyclerView list = decor.findViewById(R.id.recyclerView);
        String status = ((TextView) list.getChildAt(0).findViewById(R.id.tv_comm_tag)).getText().toString();
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        OrderDeatailsActivity detail = Robolectric.buildActivity(OrderDeatailsActivity.class, toDetail).setup().get();
        String tradeId = jd.get(0).substring("订单编号: ".length());
        await(() -> texts(detail.getWindow().getDecorView()).contains(tradeId) ? Boolean.TRUE : null);
        assertEquals(status, ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        detail.findViewById(R.id.tv_look_wuliu).performClick();
        // ButterKnife takes taps again once the looper runs: let it, so later tests' taps count
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(LookWuLiuActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // an order that has lapsed can be deleted, after the dialog's 确定
        detail.findViewById(R.id.tv_delete_order).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(java.util.Arrays.asList("确定删除该订单吗？", "取消", "确定"), texts(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.tv_know).performClick();
        await(() -> detail.isFinishing() ? Boolean.TRUE : null);
    }

    /** The rebates, in cents, of the listed orders whose status tag reads 已到账. */
    private static int creditedCents(View decor) {
        RecyclerView list = decor.findViewById(R.id.recyclerView);
        int cents = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tag = list.getChildAt(i).findViewById(R.id.tv_comm_tag);
            if (tag != null && "已到账".contentEquals(tag.getText())) {
                cents += Math.round(Float.parseFloat(((TextView) list.getChildAt(i).findViewById(R.id.tv_back_count)).getText().toString()) * 100);
            }
        }
        return cents;
    }

    private static List<String> tradeIds(View decor) {
        return texts(decor).stream().filter(t -> t.startsWith("订单编号: ")).collect(Collectors.toList());
    }
}
