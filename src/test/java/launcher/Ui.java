package launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** What the screen tests share: waiting on the main looper, the texts a person sees, a bottom tab by its title. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition gives a value, for 10 s at most. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 10 s");
    }

    /** The non-empty texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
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

    /** The index of the CommonTabLayout tab whose title is the given text. */
    public static int tabWithTitle(ViewGroup tabs, String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup column = (ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            for (int j = 0; j < column.getChildCount(); j++) {
                View child = column.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) return i;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
