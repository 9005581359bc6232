// Part of the openinstall stand-in (openinstall's core is not served by any registry): the extra
// that names the platform an app was opened from, and the values that mean a QQ hand-over.
package com.fm.openinstall.util;

public class IntentKeys {
    public static final String PLATFORM = "platform";
    public static final String Q_APP = "qq_app";
    public static final String Q_FLAG = "qq_flag";
}
