/*
 * Persists objects as Gson JSON strings in one private SharedPreferences file, under enum-name or
 * string keys. Reads return null when the key is missing or its JSON fails to parse, and the parse
 * error is logged. init opens the file on a background thread, so later calls find it already
 * open.
 */
package com.duowan.makefriends.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yy.androidlib.util.logging.Logger;

import java.lang.reflect.Type;

public class JsonPreference {

    /**
     * A single Gson instance is shared by every call; Gson holds no per-call state.
     */
    private static Gson gson = new Gson();

    public static void init(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getUserSharedPreference(context);
            }
        }).start();
    }

    public static <T> T get(Context context, Key key, Class<T> clazz) {
        return get(context, key.name(), clazz);
    }

    /**
     * An absent key is read as "", which is treated as no value. A stored object of another shape
     * makes Gson throw, which is logged and gives null.
     */
    public static <T> T get(Context context, String key, Class<T> clazz) {
        T t = null;
        String jsonString = getUserSharedPreference(context).getString(key, "");
        if (!"".equals(jsonString)) {
            try {
                t = gson.fromJson(jsonString, clazz);
            } catch (Exception e) {
                Logger.error("JsonPrefrence", "parse error %s", e.toString());
            }
        }
        return t;
    }

    public static <T> T get(Context context, Key key, Type reference) {
        return get(context, key.name(), reference);
    }

    /**
     * Takes a Type instead of a Class, so generic values such as lists can be read back with their
     * element type.
     */
    public static <T> T get(Context context, String key, Type reference) {
        T result = null;
        String jsonString = getUserSharedPreference(context).getString(key, "");
        if (!"".equals(jsonString)) {
            try {
                result = gson.fromJson(jsonString, reference);
            } catch (Exception e) {
                Logger.error("JsonPrefrence", "parse error %s", e.toString());
            }
        }
        return result;
    }

    public static void save(Context context, Key key, Object object) {
        save(context, key.name(), object);
    }

    /**
     * apply() writes to disk in the background without reporting failure. A serialization error is
     * logged and leaves the old value in place.
     */
    public static void save(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getUserSharedPreference(context).edit();
        try {
            String jsonString = gson.toJson(object);
            editor.putString(key, jsonString).apply();
        } catch (Exception e) {
            Logger.error(JsonPreference.class, "error writing preference value : %s, error: %s", object, e);
        }
    }

    public static <T> T toObject(String json, Type clazz) {
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.error("JsonPrefrence", "parse error %s", e.toString());
        }
        return t;
    }

    public static String toJson(Object object) {
        String json = gson.toJson(object);
        return json;
    }

    private static SharedPreferences getUserSharedPreference(Context context) {
        String name = getPreferenceName();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The name is a constant, so every key lives in the same file.
     */
    private static String getPreferenceName() {
        return "uid_topic_name";
    }

    /**
     * Stored under name(), so renaming a constant leaves its saved data under the old key.
     */
    public enum Key {
        HOME_FEED_LIST,
        MMDPAGE,
        TOPIC_PICS,
        TOPIC_CREATE_SPLASH,
        ACTIVE_COUNT,
        ROOM_SELECT_LABELS,
        ROOM_LABELS,
        HOT_FEED_IDS,
        HOT_FEED_LIST,
        FRIEND_FEED_LIST,
        SONGS,
    }
}
