package javaBean;

import android.app.Activity;
import android.view.View;

/**
 * Finds a view by id in a page or under a view.
 */
public class ViewFinder {

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
