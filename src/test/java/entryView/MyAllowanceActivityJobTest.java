package entryView;

import static launcher.Ui.await;
import static launcher.Ui.started;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fragment.PersonFragment;
import launcher.Ui;
import ui.allowance.activity.NewAllowanceActivity;
import ui.main.MainActivity;

/**
 * From the settings' 领取新人补贴, after the Taobao sign-in the new-user allowance is claimed, through the claim dialog or the one that asks on
 * leaving, and listed under my allowances as one short row, its tab shown as chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAllowanceActivityJobTest {

    @Test
    public void newUserAllowanceIsClaimedAndListedUnderMyAllowances() throws Exception {
        // an account of its own, so that a run again finds its allowance unclaimed
        Ui.logInByPhone(String.format("138%08d", System.nanoTime() % 100000000));
        // the rebate tab, once its user centre has come, 消息推送设置, settings' 领取新人补贴
        MainActivity main = Ui.mainOnTab("返利");
        await(() -> ui.util.UserSession.getInstance().getUserInfo());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) f.getView().findViewById(R.id.rl_set_push).performClick();
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        assertTrue(setting.findViewById(R.id.layout_invite).isShown());
        setting.findViewById(R.id.layout_invite).performClick();
        Intent toNew = started(NewAllowanceActivity.class);
        NewAllowanceActivity page = Robolectric.buildActivity(NewAllowanceActivity.class, toNew).setup().get();
        View decor = page.getWindow().getDecorView();
        await(() -> texts(decor).contains("新人津贴") ? Boolean.TRUE : null);
        assertTrue(texts(decor).stream().anyMatch(t -> t.startsWith("有效期至 ")));

        page.findViewById(R.id.tv_receive).performClick();
        await(() -> common.TradeHelper.isLoggedIn() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.tv_receive).performClick();
        Intent toClaim = started(DialogAllowanceActivity.class);
        Activity closed = Robolectric.buildActivity(DialogAllowanceActivity.class, toClaim).setup().get();
        assertTrue(texts(closed.getWindow().getDecorView()).containsAll(Arrays.asList("新人津贴", "领取", "关闭")));
        closed.findViewById(R.id.rl_button_closed).performClick();
        assertTrue(closed.isFinishing());

        // leaving the page unclaimed asks once: 去领取 opens the claim dialog, 暂不领取 leaves the page
        page.onBackPressed();
        Intent toLeave = started(DialogUnReceiveAllowanceActivity.class);
        Activity leave = Robolectric.buildActivity(DialogUnReceiveAllowanceActivity.class, toLeave).setup().get();
        assertTrue(texts(leave.getWindow().getDecorView()).containsAll(Arrays.asList("新人补贴还未领取", "暂不领取", "去领取")));
        leave.findViewById(R.id.tv_certain).performClick();
        Intent toDialog = started(DialogAllowanceActivity.class);
        Activity stay = Robolectric.buildActivity(DialogUnReceiveAllowanceActivity.class, toLeave).setup().get();
        stay.findViewById(R.id.tv_un_certain).performClick();
        shadowOf(page).receiveResult(toLeave, shadowOf(stay).getResultCode(), null);
        assertTrue(page.isFinishing());

        Activity dialog = Robolectric.buildActivity(DialogAllowanceActivity.class, toDialog).setup().get();
        dialog.findViewById(R.id.text_receive).performClick();
        Intent toMine = started(MyAllowanceActivity.class);

        Activity mine = Robolectric.buildActivity(MyAllowanceActivity.class, toMine).setup().get();
        await(() -> texts(mine.getWindow().getDecorView()).contains("新人津贴") ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();
        // the claimed allowance is one short row, its amount on the first screen under the tips header
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        View row = list.getChildAt(1);
        TextView amount = row.findViewById(R.id.tv_money_num);
        assertEquals("10.00", amount.getText().toString());
        assertTrue(texts(row).containsAll(Arrays.asList("新人津贴", "首单立减", "7天内有效")));
        assertTrue(row.getHeight() + " of " + list.getHeight(), row.getBottom() <= list.getHeight() && row.getHeight() < list.getHeight() / 5);
        // the chosen tab, 未使用, reads in its own colour
        assertNotEquals(((TextView) mine.findViewById(R.id.rb_used)).getCurrentTextColor(), ((TextView) mine.findViewById(R.id.rb_unuse)).getCurrentTextColor());
    }
}
