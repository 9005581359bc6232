package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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



}
