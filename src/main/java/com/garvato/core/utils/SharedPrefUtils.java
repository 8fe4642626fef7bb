package com.garvato.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values the core keeps between runs, in the app's default shared preferences. */
public final class SharedPrefUtils {
    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The saved text of key, or null when none is saved. */
    public static String getString(Context context, String key) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            prefs(context).edit().putString(key, value).apply();
        }
    }
}
