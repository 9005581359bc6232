package entryView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 16: the coins page shows the balance the stand-in keeps for the user, its task-cash box opens the task-cash page,
 * and a conversion goes through its confirm dialog to the done dialog and the page's new coin count.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityJobTest {

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // static state outlives one test's application: point the managers at this one
        manage.AppNetworkManager.startInit(context);
        manage.AppNetworkManager.appContext = context;
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.platformId,
                common.CommonUtils.channel, common.CommonUtils.appCode);
    }

    @Test
    public void showsCoinsOpensTaskCashAndConvertsCoins() throws Exception {
        Activity coins = Robolectric.buildActivity(MyCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCoinsActivity.class)).setup().get();
        TextView num = coins.findViewById(R.id.tv_conis_num);
        TextView worth = coins.findViewById(R.id.tv_conis_num_tip);
        await(() -> "120".equals(num.getText().toString()));
        assertEquals("≈1.20元", worth.getText().toString());
        assertEquals("我的丫币", ((TextView) coins.findViewById(R.id.text_title)).getText().toString());

        coins.findViewById(R.id.rl_task_money).performClick();
        assertEquals(TaskMoneyActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        coins.findViewById(R.id.tv_conis_to_money).performClick();
        await(() -> dialogView(R.id.tv_apply_money) != null);
        dialogView(R.id.tv_apply_money).performClick();
        await(() -> dialogView(R.id.tv_content) != null);
        assertEquals("1.20", ((TextView) dialogView(R.id.tv_content)).getText().toString());
        await(() -> "0".equals(num.getText().toString()));
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // the screen's first refresh is posted with a delay: let the main looper's clock run
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        if (!done.getAsBoolean()) throw new AssertionError("not reached within 10 s");
    }
}
