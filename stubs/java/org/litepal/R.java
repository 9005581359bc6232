// Stand-in for the R class of LitePal's library package (org.litepal.R). In an Android build a
// library's R ids equal the app's; here the id is looked up by name in the running app's resources.
package org.litepal;

import android.content.Context;

public final class R {
    public static final class id {
        public static final int scrollView = lookup("scrollView", "id");
    }

    private static int lookup(String name, String type) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? 0 : app.getResources().getIdentifier(name, type, app.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
