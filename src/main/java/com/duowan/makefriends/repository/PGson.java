/*
 * Builds Gson instances that turn a JSON null into an empty string when reading a String. getGson
 * creates a fresh Gson on each call, with complex map key serialization, the null-to-empty adapter
 * factory and a serialization exclusion strategy. The factory supplies StringNullAdapter only for
 * String; for any other type it returns null, so Gson falls back to its own adapters.
 */
package com.duowan.makefriends.repository;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;

/**
 * 构建gson，将null字符串解析为空字符串
 */
public class PGson
{
    private static final String TAG = "PGson";

    /**
     * A map whose keys are objects is written as an array of key-value pairs, not through the
     * keys' toString; callers that parse often can keep the returned instance, since each call
     * builds a new one.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .addSerializationExclusionStrategy(new ClsExclusion())
                .create();
    }

    /*
     * 只处理String类，其它类返回null
     */
    private static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so numbers, lists
            // and model classes keep their default adapters.
            if (rawType != String.class) {
                LogFacade.debug(TAG, "rawType is %s", rawType.getSimpleName()+" set to null");
                return null;
            }

            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    private static class StringNullAdapter extends TypeAdapter<String> {


        @Override
        public String read(JsonReader reader) throws IOException {
            // Example: reading {"name":null} sets name to "", while a name key absent from the
            // JSON never reaches this adapter, and the field keeps its default.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                LogFacade.debug(TAG, "String is null %s", "set to \"\"");
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing does not mirror reading: a null String is still written as JSON null, so
            // after a round trip that field comes back as "".
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /*
     * 解析模型的排除规则
     */
    private static class ClsExclusion implements ExclusionStrategy
    {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Both checks return false, so this strategy keeps every field and class during
            // serialization.
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
