// Stand-in for the Alibaba login SDK's KernelContext (the SDK is not served by any registry):
// hands out the running application's context.
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
