package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.xg.jx9k9.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Feedback needs a type and a text; with a contact it is sent at once, without one after
 * the screen asks; the stand-in gets both and the screen reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityJobTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // static state outlives one test's application: point the managers at this one
        manage.AppNetworkManager.startInit(context);
        manage.AppNetworkManager.appContext = context;
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.screenWidth,
                common.CommonUtils.channel, common.CommonUtils.appCode);
    }

    @Test
    public void feedbackIsSentWithAndWithoutContact() throws Exception {
        Activity page = open();
        page.findViewById(R.id.button_submit).performClick();
        assertEquals(page.getString(R.string.str_choose_feedback_type), ShadowToast.getTextOfLatestToast());
        pickTag(page);
        page.findViewById(R.id.button_submit).performClick();
        assertEquals(page.getString(R.string.str_empty_warnning), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edittext_input_content)).setText("领券后价格不对");
        ((EditText) page.findViewById(R.id.edittext_input_contact)).setText("13800000000");
        page.findViewById(R.id.button_submit).performClick();
        awaitThanks(page);

        page = open();
        pickTag(page);
        ((EditText) page.findViewById(R.id.edittext_input_content)).setText("返利没有到账");
        page.findViewById(R.id.button_submit).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitThanks(page);

        List<Map<String, String>> sent = Backend.received("/report/create");
        assertEquals("13800000000", sent.get(sent.size() - 2).get("contact"));
        assertEquals("返利没有到账", sent.get(sent.size() - 1).get("content"));
        assertEquals("", sent.get(sent.size() - 1).get("contact"));
    }

    private static Activity open() {
        return Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
    }

    private static void pickTag(Activity page) {
        View tag = page.findViewById(R.id.text_report_tag);
        while (!tag.hasOnClickListeners()) tag = (View) tag.getParent();
        tag.performClick();
    }

    private static void awaitThanks(Activity page) throws InterruptedException {
        String thanks = page.getString(R.string.str_upload_thanks);
        List<String> shown = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            List<String> t = texts(d.getWindow().getDecorView());
            return t.contains(thanks) ? t : null;
        });
        assertTrue(shown.contains("反馈成功"));
    }
}
