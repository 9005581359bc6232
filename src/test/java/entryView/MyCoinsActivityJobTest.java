package entryView;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import launcher.Ui;
import ui.main.MainActivity;

/**
 * Right after a phone sign-in, the task tab's coin entry opens the coins page with the balance the stand-in
 * keeps for the user and its income record; its 绑定微信 entry asks WeChat for its sign-in, and WeChat's code binds it
 * to the same account (its coins credited, the rebate tab's WeChat row bound); its task-cash box opens the task-cash
 * page, and a conversion goes through its confirm dialog to the done dialog and the page's new coin count. Signing out
 * then takes the rebate tab back to the device's anonymous account, to which 绑定微信 binds WeChat, while the
 * device stays signed out until a phone sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityJobTest {

    @Test
    public void showsCoinsBindsWeChatOpensTaskCashAndConvertsCoins() throws Exception {
        Ui.dropDeviceIdOfEarlierTests();
        // an account of its own, so that a run again finds it unbound
        String mobile = String.format("139%08d", System.nanoTime() % 100000000);
        Ui.logInByPhone(mobile);
        MainActivity main = Ui.mainOnTab("任务");
        main.findViewById(R.id.rl_right).performClick();
        Intent toCoins = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(MyCoinsActivity.class.getName(), toCoins.getComponent().getClassName());
        Activity coins = Robolectric.buildActivity(MyCoinsActivity.class, toCoins).setup().get();
        TextView num = coins.findViewById(R.id.tv_conis_num);
        await(() -> "120".contentEquals(num.getText()) ? Boolean.TRUE : null);
        assertEquals("≈1.20元", ((TextView) coins.findViewById(R.id.tv_conis_num_tip)).getText().toString());
        assertEquals("我的丫币", ((TextView) coins.findViewById(R.id.text_title)).getText().toString());
        // the starting coins in the income record
        await(() -> Ui.texts(coins.getWindow().getDecorView()).containsAll(Arrays.asList("新人奖励", "+120")) ? Boolean.TRUE : null);

        // not bound to WeChat (the phone sign-in fetched the user centre): 绑定微信 asks WeChat (installed, a signed
        // package) for its sign-in
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0a0b")};
        shadowOf(coins.getPackageManager()).installPackage(weChat);
        View wechat = coins.findViewById(R.id.rl_wechat);
        assertTrue(wechat.isShown());
        wechat.performClick();
        Intent toWeChat = shadowOf(coins).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        // WeChat's code binds WeChat to this user
        weChatAnswers(coins, "wx-code-16");
        await(() -> wechat.isShown() ? null : Boolean.TRUE);
        // the rebate tab: the same number, its coins, and the user centre's WeChat texts
        Ui.mainTab(main, "返利");
        TextView bound = main.findViewById(R.id.tv_wechat);
        TextView coinAmount = main.findViewById(R.id.tv_coin_amount);
        await(() -> "已绑定".contentEquals(bound.getText()) ? Boolean.TRUE : null);
        assertEquals("+50", ((TextView) main.findViewById(R.id.tv_wechat_coin_num)).getText().toString());
        assertEquals("170", coinAmount.getText().toString());
        TextView number = main.findViewById(R.id.tv_num);
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        assertEquals(masked, number.getText().toString());
        // the coins page: the binding's coins in its income record
        ((PtrFrameLayout) coins.findViewById(R.id.rotate_header_web_view_frame)).autoRefresh();
        await(() -> "170".contentEquals(num.getText()) ? Boolean.TRUE : null);
        await(() -> Ui.texts(coins.getWindow().getDecorView()).containsAll(Arrays.asList("绑定微信", "+50")) ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();

        coins.findViewById(R.id.rl_task_money).performClick();
        assertEquals(TaskMoneyActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        coins.findViewById(R.id.tv_conis_to_money).performClick();
        await(() -> dialogView(R.id.tv_apply_money)).performClick();
        TextView done = await(() -> (TextView) dialogView(R.id.tv_content));
        assertEquals("1.70", done.getText().toString());
        await(() -> "0".contentEquals(num.getText()) ? Boolean.TRUE : null);

        // 退出登录 in the settings that the rebate tab opens leaves this account: the tab shows the device's
        // anonymous account again, not this one's coins and WeChat binding
        Ui.tapLogoutInSettings(main);
        await(() -> "未绑定".contentEquals(bound.getText()) ? Boolean.TRUE : null);
        assertEquals("120", coinAmount.getText().toString());

        // signed out, the WeChat row's 绑定微信领丫币 binds WeChat to that anonymous account, which stays signed out
        main.findViewById(R.id.rl_wechat).performClick();
        Activity signedOut = Robolectric.buildActivity(MyCoinsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        signedOut.findViewById(R.id.rl_wechat).performClick();
        assertEquals("com.tencent.mm", shadowOf(signedOut).getNextStartedActivity().getComponent().getPackageName());
        weChatAnswers(signedOut, "wx-code-8");
        await(() -> "已绑定".contentEquals(bound.getText()) ? Boolean.TRUE : null);
        assertEquals("170", coinAmount.getText().toString());
        Ui.mainTab(main, "我的");
        assertTrue(Ui.texts(main.findViewById(R.id.layout_not_login)).contains("立即登录"));
        // a phone sign-in then shows the number's own account
        Ui.logInByPhone(mobile);
        Ui.mainTab(main, "返利");
        await(() -> masked.contentEquals(number.getText()) ? Boolean.TRUE : null);
        await(() -> "0".contentEquals(coinAmount.getText()) ? Boolean.TRUE : null);
    }

    /** WeChat answers the app's entry with an auth code, as its SDK sends it. */
    private static void weChatAnswers(Activity asking, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = asking.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        MMessageActV2.send(asking, answer);
        Intent fromWeChat = shadowOf(asking).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }

    /** The view of that id in the dialog showing, or null. */
    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }
}
