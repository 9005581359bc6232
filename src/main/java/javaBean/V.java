/*
 * Shortens findViewById by taking the result type from the assignment target; a wrong type fails
 * with ClassCastException in the caller, and an unknown id gives null.
 */
package javaBean;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class V {
    public static <T extends View> T f(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T f(View parent, int resId) {
        return parent.findViewById(resId);
    }

    /**
     * The cast is unchecked, hence the suppression; these overloads win over the View one for
     * these layout types.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T f(RelativeLayout parent, int resId) {
        return (T) parent.findViewById(resId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T f(LinearLayout parent, int resId) {
        return (T) parent.findViewById(resId);
    }
}
