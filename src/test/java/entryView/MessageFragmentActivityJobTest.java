package entryView;

import static launcher.Ui.await;
import static launcher.Ui.mainOnTab;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import api2.ShopApi;
import callback.JsonCallback;
import ui.main.MainActivity;

/**
 * The message centre, opened from the personal centre, lists the stand-in's two system
 * messages and two feedback replies; reading a message clears its dot and, with none unread, the tab's. After a phone
 * sign-in, the reply to a new feedback is listed too.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentActivityJobTest {

    @Test
    public void systemMessagesAndFeedbackRepliesListAndReadingClearsTheirDots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = mainOnTab("我的");
        send("领券后价格不对", "返利没有到账");
        View entry = await(() -> withText(main.getWindow().getDecorView(), "消息中心"));
        while (!(entry.getParent() instanceof AdapterView)) entry = (View) entry.getParent();
        AdapterView<?> grid = (AdapterView<?>) entry.getParent();
        grid.performItemClick(entry, grid.getPositionForView(entry), 0);
        Intent toMessages = shadowOf(app).getNextStartedActivity();
        MessageFragmentActivity page = Robolectric.buildActivity(MessageFragmentActivity.class, toMessages).setup().get();

        View systemDot = page.findViewById(R.id.imageview_system_red_point);
        RecyclerView system = await(() -> {
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof fragment.SysMsgFragment && f.getView() != null) return f.getView().findViewById(R.id.listView_goods);
            }
            return null;
        });
        await(() -> texts(system).containsAll(java.util.Arrays.asList("欢迎使用", "返利到账说明")) ? true : null);
        assertEquals(View.VISIBLE, systemDot.getVisibility());
        system.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, systemDot.getVisibility());
        system.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, system.getChildAt(0).findViewById(R.id.imagebutton_system_message_dot).getVisibility());
        assertEquals(View.GONE, systemDot.getVisibility());

        RecyclerView replies = replies(page, "领券后价格不对");
        List<String> shown = texts(replies);
        assertTrue(shown.toString(), shown.contains("客服回复：\n  感谢反馈，我们已收到：返利没有到账"));
        assertTrue(shown.contains("您的反馈：\n  领券后价格不对"));
        View feedbackDot = page.findViewById(R.id.imageview_feedback_red_point);
        assertEquals(View.VISIBLE, feedbackDot.getVisibility());
        replies.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, replies.getChildAt(0).findViewById(R.id.imageview_item_red).getVisibility());

        // the reply to a feedback sent after a phone sign-in comes too, past the replies this device has already had
        // an account of its own, so that a run again starts with no feedback
        launcher.Ui.logInByPhone(String.format("136%08d", System.nanoTime() % 100000000));
        send("提现失败");
        replies(Robolectric.buildActivity(MessageFragmentActivity.class, toMessages).setup().get(), "提现失败");
    }

    private static void send(String... contents) throws InterruptedException {
        AtomicInteger sent = new AtomicInteger();
        for (String content : contents) {
            ShopApi.createReport(content, "商品问题", "", "phone", "1", "1.0", new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject result) {
                    sent.incrementAndGet();
                }

                @Override
                public void onCodeResult(String message, int code) {
                }
            });
        }
        await(() -> sent.get() == contents.length ? true : null);
    }

    /** The 反馈回复 tab's list, once it holds the reply to that feedback. */
    private static RecyclerView replies(MessageFragmentActivity page, String feedback) throws InterruptedException {
        page.findViewById(R.id.radiobutton_feedback).performClick();
        return await(() -> {
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof fragment.FeedbackFragment && !f.isHidden() && f.getView() != null) {
                    RecyclerView r = f.getView().findViewById(R.id.listView_goods);
                    return texts(r).contains("客服回复：\n  感谢反馈，我们已收到：" + feedback) ? r : null;
                }
            }
            return null;
        });
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
