package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import launcher.Ui;
import webview.GroupWebView;

/** Job 19: the group-buy page (ad type 8) lists the stand-in's groups, and a group opens the group web page. */
@RunWith(RobolectricTestRunner.class)
public class FightGroupsActivityJobTest {

    @Test
    public void groupBuyListShowsGroupsAndOpensTheGroupPage() throws Exception {
        Ui.logInByPhone("13977778888");
        FightGroupsActivity groups = Robolectric.buildActivity(FightGroupsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FightGroupsActivity.class)).setup().get();
        View decor = groups.getWindow().getDecorView();
        await(() -> texts(decor).contains("碎花雪纺连衣裙 拼团") ? Boolean.TRUE : null);

        RecyclerView list = decor.findViewById(R.id.listView_goods);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(GroupWebView.class.getName(), page.getComponent().getClassName());
    }
}
