// Stand-in for the device OAID SDK behind OpenIdHelper (not served by any registry). It reports
// that the device does not support OAID and gives no value, so callers fall back to other ids.
package org.misarel.helper;

import android.content.Context;

public class OpenIdSdk {
    private static OpenIdSdk instance;

    /** Name of the OAID value. */
    public final String key = "oaid";

    public static synchronized OpenIdSdk getInstance() {
        if (instance == null) {
            instance = new OpenIdSdk();
        }
        return instance;
    }

    public boolean checkSupport(Context context, boolean refresh) {
        return false;
    }

    /** The value stored under key; none, since OAID is unsupported. */
    public String getValue(Context context, String key) {
        return null;
    }
}
