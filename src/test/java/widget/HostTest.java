package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host runs: the app's own resources load and first-commit views run on them. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    @Test
    public void appResourcesLoadAndFirstCommitViewsRunOnThem() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.xg.jx9k9", context.getPackageName());

        MarqueeTextView text = new MarqueeTextView(context);
        text.setText(R.string.app_name);
        assertEquals(context.getString(R.string.app_name), text.getText().toString());
        assertTrue("a marquee reports focus so that it scrolls", text.isFocused());

        // the Kotlin loader reads its dot colours from the app's resources
        AvantiIndietroLoaderJava loader = new AvantiIndietroLoaderJava(context);
        loader.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(400, loader.getMeasuredWidth());
        assertEquals(0xFFE5383B, ContextCompat.getColor(context, R.color.firstCircleColor));
    }
}
