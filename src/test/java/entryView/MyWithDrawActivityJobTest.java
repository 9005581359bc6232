package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fragment.PersonFragment;
import launcher.Ui;
import ui.main.MainActivity;

/**
 * From the rebate tab the withdrawal history opens; with no payout account the form asks for one; once one is
 * bound a withdrawal above the balance is refused and two within it reach the done page, after which the history's
 * header and the rebate tab show the stand-in's balance and 累计提现 the sum withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWithDrawActivityJobTest {

    @Test
    public void withdrawWithinBalanceIsDoneAndAboveItRefused() throws Exception {
        Ui.logInByPhone("13955556666");
        MainActivity main = Ui.mainOnTab("返利");
        View person = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment && !f.isHidden()) person = f.getView();
        }
        TextView amount = person.findViewById(R.id.tv_amount);
        String balance = await(() -> "0.00".contentEquals(amount.getText()) ? null : amount.getText().toString());
        person.findViewById(R.id.tv_tips_show).performClick();
        Activity withdraw = open(main, MyWithDrawActivity.class);
        TextView header = withdraw.findViewById(R.id.tv_monty);
        assertEquals(balance, header.getText().toString());

        Activity profit = profit(withdraw, ".");
        // the point alone, typed first for a sum under one, is no sum yet to weigh against the balance
        type(profit, R.id.edittext_input_message, "1");
        profit.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("收款账号不能为空", ShadowToast.getTextOfLatestToast());
        // a frame's time (the history's loader runs on, so frames come as the clock moves: launcher.Ui)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        profit.findViewById(R.id.tv_tips).performClick();
        Activity account = open(profit, EditAccountActivity.class);
        type(account, R.id.edt_name, "张三");
        type(account, R.id.edt_account, "zs@example.com");
        type(account, R.id.edt_mobile_num, "13955557777");
        account.findViewById(R.id.textview_message).performClick();
        type(account, R.id.edt_mobile_code_num, await(() -> backend.Backend.smsCode("13955557777")));
        account.findViewById(R.id.tv_binding).performClick();
        await(() -> account.isFinishing() ? Boolean.TRUE : null);

        profit = profit(withdraw, "999");
        profit.findViewById(R.id.tv_withdraw).performClick();
        await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        assertNull(shadowOf(profit).getNextStartedActivity());
        for (String sum : new String[] {"1", "2"}) {
            Activity form = profit(withdraw, sum);
            form.findViewById(R.id.tv_withdraw).performClick();
            Intent done = await(() -> shadowOf(form).getNextStartedActivity());
            assertEquals(WithDrawOkActivity.class.getName(), done.getComponent().getClassName());
        }

        String left = new BigDecimal(balance).subtract(new BigDecimal(3)).setScale(2).toPlainString();
        TextView withdrawn = person.findViewById(R.id.tv_all_with_draw_amount);
        await(() -> left.contentEquals(header.getText()) && left.contentEquals(amount.getText())
                && "3.00".contentEquals(withdrawn.getText()) ? Boolean.TRUE : null);
        await(() -> texts(withdraw.getWindow().getDecorView()).contains("-2.00") ? Boolean.TRUE : null);
    }

    /** The history's 去提现 opens the form, the amount typed in. */
    private static Activity profit(Activity withdraw, String sum) throws Exception {
        withdraw.findViewById(R.id.tv_tixian).performClick();
        Activity profit = open(withdraw, ProfitActivity.class);
        type(profit, R.id.edittext_input_message, sum);
        return profit;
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
