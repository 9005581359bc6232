// Stand-in for the Alibaba login SDK's CallbackContext (the SDK is not served by any registry).
// The stand-in login opens no screen of its own, so no activity result is ever waiting for it.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    /** Returns whether the result belonged to a login flow; never, in the stand-in. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
