package com.yy.mobile.util.json;

import java.util.Collections;
import java.util.List;

/**
 * JSON conversion of the results handed back to web pages and of server responses (see {@link JsonHelper2}).
 */
public class JsonResults {

    public static String toJson(Object object) {
        return JsonHelper2.toJson(object);
    }

    /** A string (already JSON) is passed through unchanged; anything else is converted. */
    public static String toJsonString(Object value) {
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : toJson(value);
    }

    /** {"result":true} or {"result":false}. */
    public static String jsonResult(boolean result) {
        return "{\"result\":" + result + "}";
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JsonHelper2.fromJson(json, classOfT);
    }

    /** The list the JSON array holds, or an empty list when it can't be read. */
    public static <T> List<T> parseJsonList(String json, Class<T> classOfT) {
        try {
            return JsonHelper2.fromJsonList(json, classOfT);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
