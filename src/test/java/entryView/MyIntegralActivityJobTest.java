package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Arrays;

import fragment.PersonCenterFragment;
import launcher.Ui;
import ui.main.MainActivity;

/**
 * From the personal centre, the daily sign-in adds points once and marks today on the month's calendar, its first
 * time offers the points shop, and the points history lists them; signing out leaves them behind.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityJobTest {

    @Test
    public void dailySignInAddsPointsOnceAndHistoryListsThem() throws Exception {
        // an account of its own, so that a run again finds today unsigned
        Ui.logInByPhone(String.format("139%08d", System.nanoTime() % 100000000));
        MainActivity main = Ui.mainOnTab("我的");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) f.getView().findViewById(R.id.layout_my_integral).performClick();
        }
        Intent toPoints = shadowOf(main).getNextStartedActivity();
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class, toPoints).setup().get();
        TextView total = points.findViewById(R.id.tv_my_jifen_num);
        int before = Integer.parseInt(await(() -> total.getText().length() > 0 ? total.getText().toString() : null));

        points.findViewById(R.id.tv_sign).performClick();
        int after = Integer.parseInt(await(() -> total.getText().toString().equals(String.valueOf(before)) ? null : total.getText().toString()));
        // the calendar holds the month's days after its first weekday's blanks; today reads 今日, marked signed
        android.support.v7.widget.RecyclerView calendar = points.findViewById(R.id.recyclerView);
        TextView today = await(() -> {
            for (int i = 0; i < calendar.getChildCount(); i++) {
                TextView cell = calendar.getChildAt(i).findViewById(R.id.tv_content);
                if ("今日".contentEquals(cell.getText())) return cell;
            }
            return null;
        });
        assertEquals(R.drawable.img_signed_bg, shadowOf(today.getBackground()).getCreatedFromResId());
        LocalDate now = LocalDate.now();
        assertEquals(now.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + now.lengthOfMonth(), calendar.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        // the first sign-in's dialog: 去兑换 opens the points shop
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(texts(first.getWindow().getDecorView()).containsAll(Arrays.asList("我知道了", "去兑换")));
        first.findViewById(R.id.tv_know).performClick();
        assertEquals("积分商城", shadowOf(points).getNextStartedActivity().getStringExtra("KEY_TITLE"));
        points.findViewById(R.id.tv_sign).performClick();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(after), total.getText().toString());

        points.findViewById(R.id.text_right).performClick();
        ShadowLooper.idleMainLooper();
        Intent toHistory = shadowOf(points).getNextStartedActivity();
        IntegralDetailActivity history = Robolectric.buildActivity(IntegralDetailActivity.class, toHistory).setup().get();
        String added = "+" + (after - before);
        await(() -> texts(history.getWindow().getDecorView()).contains(added) ? Boolean.TRUE : null);

        // 退出登录 leaves no points of the account that left: a number signed in next reads none on 我的
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.textview_alibaba_logout).performClick();
        Ui.logInByPhone(String.format("139%08d", System.nanoTime() % 100000000));
        MainActivity next = Ui.mainOnTab("我的");
        assertEquals("我的积分", ((TextView) next.findViewById(R.id.tv_integral_tip)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.tv_integral_num)).getText().toString());
    }
}
