/*
 * Static wrappers over a single private SharedPreferences file. Every getter and setter opens it
 * under the same name, so all keys share one namespace and a later write under a key replaces the
 * earlier value.
 */
package cn.pririrex.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings. Everything lives in one private preferences file.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "vipc";

    /**
     * The file is looked up again on each call. The framework hands back the same cached instance
     * for a given name, so repeated lookups stay cheap.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value. Putting null under a key removes that key.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
