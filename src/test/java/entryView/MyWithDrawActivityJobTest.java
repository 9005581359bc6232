package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fragment.PersonFragment;
import launcher.Ui;
import ui.main.MainActivity;

/** Job 15: from the rebate tab the withdrawal history opens; a withdrawal within the balance reaches the done page, one above it is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyWithDrawActivityJobTest {

    @Test
    public void withdrawWithinBalanceIsDoneAndAboveItRefused() throws Exception {
        Ui.logInByPhone("13955556666");
        EditAccountActivity account = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        type(account, R.id.edt_name, "张三");
        type(account, R.id.edt_account, "zs@example.com");
        type(account, R.id.edt_mobile_num, "13955557777");
        account.findViewById(R.id.textview_message).performClick();
        type(account, R.id.edt_mobile_code_num, await(() -> backend.Backend.smsCode("13955557777")));
        account.findViewById(R.id.tv_binding).performClick();
        await(() -> account.isFinishing() ? Boolean.TRUE : null);

        MainActivity main = Ui.mainOnTab("返利");
        View person = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment && !f.isHidden()) person = f.getView();
        }
        TextView amount = person.findViewById(R.id.tv_amount);
        String balance = await(() -> "0.00".contentEquals(amount.getText()) ? null : amount.getText().toString());
        person.findViewById(R.id.tv_tips_show).performClick();
        Activity withdraw = open(main, MyWithDrawActivity.class);
        assertTrue(texts(withdraw.getWindow().getDecorView()).contains(balance));

        withdraw.findViewById(R.id.tv_tixian).performClick();
        Activity profit = open(withdraw, ProfitActivity.class);
        type(profit, R.id.edittext_input_message, "999");
        profit.findViewById(R.id.tv_withdraw).performClick();
        await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        assertNull(shadowOf(profit).getNextStartedActivity());

        type(profit, R.id.edittext_input_message, "1");
        profit.findViewById(R.id.tv_withdraw).performClick();
        Intent done = await(() -> shadowOf(profit).getNextStartedActivity());
        assertEquals(WithDrawOkActivity.class.getName(), done.getComponent().getClassName());

        Activity history = Robolectric.buildActivity(MyWithDrawActivity.class).setup().get();
        await(() -> texts(history.getWindow().getDecorView()).contains("-1.00") ? Boolean.TRUE : null);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
