/*
 * Sends all Gson serialization through one shared Gson instance and logs every failure under the
 * JsonHelper tag instead of throwing. The Class overload suits plain types, while the Type
 * overload takes generic types such as the type of a Gson TypeToken.
 */
package com.duowan.makefriends.framework.util.json;

import com.duowan.makefriends.framework.slog.SLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place. Parsing gives null on malformed input; writing gives "" on failure.
 */
public final class JsonHelper {

    private static final String TAG = "JsonHelper";
    /**
     * Gson instances are thread-safe, so one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object value) {
        try {
            return GSON.toJson(value);
        } catch (Exception e) {
            SLog.error(TAG, "toJson fail", e);
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            SLog.error(TAG, "fromJson fail", e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            SLog.error(TAG, "fromJson fail", e);
            return null;
        }
    }
}
