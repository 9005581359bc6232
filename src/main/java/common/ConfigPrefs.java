package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. Every value is stored as text and parsed on read, so a key
 * written through one setter can be read back through any getter (ConfigCache writes several keys
 * under another type than their readers use). A value that does not parse gives the default.
 */
public class ConfigPrefs {
    private static final String NAME = "config_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String read(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        try {
            return prefs.getString(key, null);
        } catch (ClassCastException e) {
            Object value = prefs.getAll().get(key);
            return value == null ? null : String.valueOf(value);
        }
    }

    private static void write(Context context, String key, Object value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static String getString(Context context, String key, String def) {
        String value = read(context, key);
        return value == null ? def : value;
    }

    public static void setString(Context context, String key, Object value) {
        write(context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        return (int) getLong(context, key, def);
    }

    public static void setInt(Context context, String key, Object value) {
        write(context, key, value);
    }

    /** "true" and "false" read as 1 and 0; "12.0" reads as 12. */
    public static long getLong(Context context, String key, long def) {
        String value = read(context, key);
        if (value == null) {
            return def;
        }
        value = value.trim();
        if ("true".equals(value)) {
            return 1;
        }
        if ("false".equals(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static void setLong(Context context, String key, Object value) {
        write(context, key, value);
    }

    /** "true" or any non-zero number reads as true; "false" or zero as false. */
    public static boolean getBoolean(Context context, String key, boolean def) {
        String value = read(context, key);
        if (value == null) {
            return def;
        }
        value = value.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static void setBoolean(Context context, String key, Object value) {
        write(context, key, value);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
