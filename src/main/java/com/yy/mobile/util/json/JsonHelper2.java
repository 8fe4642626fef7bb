/*
 * Wraps one shared Gson instance that every helper uses for JSON conversion in both directions.
 * The instance writes the protocol integer wrappers through NumberSerializer and leaves HTML
 * characters unescaped. The array, map and list helpers pass concrete classes to Gson, so results
 * hold real instances of the requested class. toJson swallows failures and returns "{}".
 */
package com.yy.mobile.util.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonHelper2 {
    public static Gson gson;
    static {
        // Each wrapper type is written as a JSON number primitive instead of Gson's field-by-field
        // object form; only writing is customized, so reading uses Gson's defaults. Characters
        // such as < > & = stay literal.
        gson = new GsonBuilder().registerTypeAdapter(Int64.class,
            new NumberSerializer()).registerTypeAdapter(Uint8.class, new NumberSerializer()).registerTypeAdapter(Uint16.class, new NumberSerializer()).registerTypeAdapter(
                Uint32.class, new NumberSerializer()).registerTypeAdapter(Uint64.class, new NumberSerializer()).disableHtmlEscaping().create();
    }

    private static class NumberSerializer implements JsonSerializer<Number> {
        public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeNumber(src, typeOfSrc, context);
        }

        /**
         * Wraps the Number itself in a JsonPrimitive; the type and context arguments are not used.
         */
        public JsonElement serializeNumber(Number src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> classOfT) {
        return gson.fromJson(jsonElement, classOfT);
    }

    public static <T> T[] fromJsonArray(String json, Class<T> typeOfT) {
        // Use the concrete array class so the elements are deserialized as T, not Object
        Type listType = typeOfT != null ? Array.newInstance(typeOfT, 0).getClass() : new TypeToken<T[]>() {
        }.getType();
        return gson.fromJson(json, listType);

    }

    public static <K, V> Map<K, V> fromJsonMap(String json, Class<K> classOfK, Class<V> classOfV) {
        // Use the concrete key and value classes so the entries are deserialized as K and V
        Type listType = classOfK != null && classOfV != null
            ? TypeToken.getParameterized(Map.class, classOfK, classOfV).getType()
            : new TypeToken<Map<K, V>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public static String toJson(Object object) {
        // Any Throwable from Gson is logged and the method returns this empty-object string
        // instead of propagating it.
        String jsonString = "{}";
        try {
            jsonString = gson.toJson(object);
        } catch (Throwable e) {
            LogFacade.exception("JsonParser", "jdoe", e);
        }
        return jsonString;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> classOfT) throws Exception {
        List<T> list = new ArrayList<T>();
        // A null or empty string yields an empty list; a top level that is not an array makes
        // getAsJsonArray throw.
        if (!TextUtils.isEmpty(json)) {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement elem : array) {
                // Each element is converted separately with the concrete class, so with classOfT =
                // User.class a two-element array yields two User objects.
                list.add(gson.fromJson(elem, classOfT));
            }
        }
        return list;
    }

    public static <T> List<T> fromJsonArrayList(JsonArray array, Class<T> classOfT) throws Exception {
        List<T> list = new ArrayList<T>();
        // The array must be non-null; elements are converted one by one through fromJsonElement.
        for (JsonElement elem : array) {
            list.add(fromJsonElement(elem, classOfT));
        }
        return list;
    }
}
