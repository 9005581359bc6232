package entryView;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 23: feedback with a type, text and contact is sent to the stand-in and the screen reports success. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityJobTest {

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
    public void sendingFeedbackShowsTheThanksDialog() throws Exception {
        Activity page = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        View tag = page.findViewById(R.id.text_report_tag);
        while (!tag.hasOnClickListeners()) tag = (View) tag.getParent();
        tag.performClick();
        ((EditText) page.findViewById(R.id.edittext_input_content)).setText("领券后价格不对");
        ((EditText) page.findViewById(R.id.edittext_input_contact)).setText("13800000000");
        page.findViewById(R.id.button_submit).performClick();

        String thanks = page.getString(R.string.str_upload_thanks);
        List<String> shown = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            List<String> t = texts(d.getWindow().getDecorView());
            return t.contains(thanks) ? t : null;
        });
        assertTrue(shown.contains("反馈成功"));
    }

    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 10 s");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
