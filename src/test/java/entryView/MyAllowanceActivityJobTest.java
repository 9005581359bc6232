package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ItemJumper;
import launcher.Ui;
import ui.allowance.activity.NewAllowanceActivity;

/** Job 18: after the Taobao sign-in the new-user allowance is claimed and listed under my allowances. */
@RunWith(RobolectricTestRunner.class)
public class MyAllowanceActivityJobTest {

    @Test
    public void newUserAllowanceIsClaimedAndListedUnderMyAllowances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Ui.logInByPhone("13988889999");
        Activity main = Ui.mainOnTab("首页");
        ItemJumper.openNewAllowance(main);
        Intent toNew = shadowOf(main).getNextStartedActivity();
        NewAllowanceActivity page = Robolectric.buildActivity(NewAllowanceActivity.class, toNew).setup().get();
        View decor = page.getWindow().getDecorView();
        await(() -> texts(decor).contains("新人津贴") ? Boolean.TRUE : null);
        assertTrue(texts(decor).stream().anyMatch(t -> t.startsWith("有效期至 ")));

        page.findViewById(R.id.tv_receive).performClick();
        await(() -> common.TradeHelper.isLoggedIn() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.tv_receive).performClick();
        Intent toDialog = await(() -> shadowOf(page).getNextStartedActivity());
        Activity dialog = Robolectric.buildActivity(DialogAllowanceActivity.class, toDialog).setup().get();
        dialog.findViewById(R.id.text_receive).performClick();
        Intent toMine = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MyAllowanceActivity.class.getName(), toMine.getComponent().getClassName());

        Activity mine = Robolectric.buildActivity(MyAllowanceActivity.class, toMine).setup().get();
        await(() -> texts(mine.getWindow().getDecorView()).contains("新人津贴") ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();
    }
}
