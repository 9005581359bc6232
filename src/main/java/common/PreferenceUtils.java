package common;

import android.content.Context;

/**
 * Older name for {@link ConfigPrefs}; reads and writes the same store.
 */
public class PreferenceUtils {

    public static String getString(Context context, String key, String def) {
        return ConfigPrefs.getString(context, key, def);
    }

    public static void setString(Context context, String key, Object value) {
        ConfigPrefs.setString(context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        return ConfigPrefs.getInt(context, key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return ConfigPrefs.getLong(context, key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return ConfigPrefs.getBoolean(context, key, def);
    }
}
