/*
 * Converts objects to JSON with one shared Gson instance and stores them as strings in a single
 * private SharedPreferences file, then reads them back by Class or by generic Type. The enum-keyed
 * overloads forward to the string-keyed ones using the constant's name, so a Key and its name
 * string address the same entry. Reads and parses log any failure and return null instead of
 * throwing.
 */
package com.duowan.makefriends.topic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yy.androidlib.util.logging.Logger;

import java.lang.reflect.Type;

/**
 * 处理各种bean到Json的转化并存储至Preference
 */
public class JsonPreference {

    private static Gson gson = new Gson();

    /**
     * Entries are stored under each constant's name(), so renaming a constant leaves earlier saved
     * data unreachable.
     */
    public static enum Key {
        HOME_FEED_LIST,
        MMDPAGE,
        TOPIC_PICS,
        /**
         * create topic activity first splash tag
         */
        TOPIC_CREATE_SPLASH,
        /**
         * 当前活跃的人数
         */
        ACTIVE_COUNT,
        /**
         * 房间标签，选取的哪一个
         */
        ROOM_SELECT_LABEL,
        ROOM_LABELS,

        HOT_FEED_IDS,
        HOT_FEED_LIST,
        FRIEND_FEED_LIST,

        SONGS

    }

    /**
     * no data or parse error will return null。
     */
    public static <T> T get(Context context, Key key, Class<T> clazz) {
        return get(context, key.name(), clazz);
    }

    public static <T> T get(Context context, String key, Class<T> clazz) {
        // A missing key falls back to the default, which the check below treats as no data, so
        // null is returned without parsing.
        String value = getUserSharedPreference(context).getString(key, "");
        T t = null;
        if(!"".equals(value)) {
            try{
                // A parse exception is only logged and t stays null, so callers cannot tell
                // malformed JSON from absent data.
                t = gson.fromJson(value, clazz);
            } catch (Exception e) {
                Logger.error("JsonPrefrence", "parse error %s", e.toString());
            }
        }
        return t;
    }

    public static <T> T get(Context context, Key key, Type reference) {
        return get(context, key.name(), reference);
    }

    public static <T> T get(Context context, String key, Type reference) {
        String value = getUserSharedPreference(context).getString(key, "");
        T t = null;
        if(!"".equals(value)) {
            try{
                // Passing a Type, such as one taken from a Gson TypeToken, lets generic
                // collections keep their element types when parsed.
                t = gson.fromJson(value, reference);
            } catch (Exception e) {
                Logger.error("JsonPrefrence", "parse error %s", e.toString());
            }
        }
        return t;
    }

    public static void save(Context context, Key key, Object value) {
        save(context, key.name(), value);
    }

    public static void save(Context context, String key, Object value) {
        SharedPreferences.Editor preferences = getUserSharedPreference(context).edit();
        try {
            String object = gson.toJson(value);
            // commit() writes synchronously and returns false on failure; that result is only
            // logged and not returned to the caller.
            if (preferences.putString(key, object).commit()) {
                Logger.verbose(JsonPreference.class, "success writing preference value : %s", value);
            } else {
                Logger.warn(JsonPreference.class, "failed to write preference value : %s", value);
            }
        } catch (Exception e) {
            Logger.error(JsonPreference.class, "error writing preference value : %s, error: %s",
                    value, e);
        }
    }

    public static <T> T toObject(String json, Type reference) {
        T t = null;
        try {
            // Parses a caller-supplied string under the same rule as get: errors are logged and
            // null is returned.
            t = (T) gson.fromJson(json, reference);
        } catch (Exception e) {
            Logger.error("JsonPrefrence", "parse error %s", e.toString());
        }
        return t;

    }
    public static String toJson(Object o) {
        return gson.toJson(o);

    }

    public static SharedPreferences getUserSharedPreference(Context context) {
        // The file name is fixed, so every key shares one file, and MODE_PRIVATE keeps it readable
        // only by this app.
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    private static String getPreferenceName() {
        return "uid_topic_name";
    }
}
