package com.yy.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferences in patch
 */
class PatchPreferences {

    private static Context context;
    private static SharedPreferences preferences;

    /**
     * @param c Application Context
     */
    public static void init(Context c) {
        if (PatchPreferences.context == null || preferences == null) {
            context = c;
            preferences = context.getSharedPreferences("_andfix_", Context.MODE_PRIVATE);
        }
    }

    /**
     * put String value asynchronously
     * @param key   String key
     * @param value String value
     */
    public static void putString(final String key, final String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * put Boolean value asynchronously
     * @param key   String key
     * @param value Boolean value
     */
    public static void putBoolean(final String key, final Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * put Int value asynchronously
     * @param key   String key
     * @param value Int value
     */
    public static void putInt(final String key, final int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * put String value synchronously
     * @param key   String key
     * @param value String value
     */
    public static void putStringCommit(final String key, final String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * put Int value synchronously
     * @param key   String key
     * @param value Int value
     */
    public static void putIntCommit(final String key, final int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * put multi values synchronously
     * @param keys   key set
     * @param values value set
     */
    public static void putAllCommit(String[] keys, Object[] values) {
        SharedPreferences.Editor editor = preferences.edit();
        // only basic value types are handled, others are skipped
        int index = 0;
        for (Object value : values) {
            if (value instanceof Integer) {
                editor.putInt(keys[index], (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(keys[index], (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(keys[index], (Long) value);
            } else if (value instanceof String) {
                editor.putString(keys[index], (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(keys[index], (Boolean) value);
            }
            index++;
        }
        editor.commit();
    }

    /**
     * get String value
     * @param key the String key
     * @return String value
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * get Boolean value
     * @param key the String key
     * @return Boolean value
     */
    public static Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * get Int value
     * @param key the String key
     * @return Int value
     */
    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
