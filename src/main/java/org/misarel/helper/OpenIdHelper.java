/*
 * Reads an id value through OpenIdSdk and checks SDK support. init needs no caller-supplied
 * context because it fetches the current Application through reflection.
 */
package org.misarel.helper;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class OpenIdHelper {
    /**
     * Reflected ActivityThread.currentApplication, looked up once and reused on later init calls.
     */
    private static Method cachedMethod ;
    public static String getOaid(Context context){
        OpenIdSdk sdk=OpenIdSdk.getInstance();
        return sdk.getValue(context.getApplicationContext(),sdk.key);
    }

    public static final boolean init() {
        Context context = null;
        try {
            if (cachedMethod == null) {
                cachedMethod = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                cachedMethod.setAccessible(true);
            }
            // The method is static, so invoke takes null. Any reflection failure is logged and
            // leaves context null, which makes init return false.
            context = (Context) cachedMethod.invoke(null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }

        if (context == null) {
            return false;
        }
        return OpenIdSdk.getInstance().checkSupport(context,false);
    }
}
