package com.duowan.makefriends.repository;

import com.google.gson.avt;
import com.google.gson.avu;
import com.google.gson.avw;
import com.google.gson.avy;
import com.google.gson.awn;
import com.google.gson.awo;
import com.google.gson.reflect.axu;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.axv;
import com.google.gson.stream.axw;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;

/**
 * 构建gson，将null字符串解析为空字符串
 */
public class PGson
{
    private static final String TAG = "PGson";

    /**
     * Builds a new instance on every call.
     */
    public static avw getGson() {
        return new avy()
                .khs()
                .kih(new NullStringToEmptyAdapterFactory<>())
                .khy(new ClsExclusion())
                .kik();
    }

    /*
     * 只处理String类，其它类返回null
     */
    private static class NullStringToEmptyAdapterFactory<T> implements awo {
        @SuppressWarnings("unchecked")
        @Override
        public <T> awn<T> kko(avw gson, axu<T> type) {
            Class<? super T> rawType = type.kvp();
            // Every non-String type reaching this factory is logged, so large models produce many
            // log lines.
            if (rawType != String.class) {
                LogFacade.debug(TAG, "rawType is %s", rawType.getSimpleName()+" set to null");
                return null;
            }

            return (awn<T>) new StringNullAdapter();
        }
    }

    private static class StringNullAdapter extends awn<String> {


        @Override
        public String khf(axv reader) throws IOException {
            return read(reader);
        }

        @Override
        public void khg(axw writer, String value) throws IOException {
            write(writer, value);
        }

        public String read(axv reader) throws IOException {
            // The null token is consumed before returning "" so the reader moves on to the next
            // token.
            if (reader.kpe() == JsonToken.NULL) {
                reader.kpi();
                LogFacade.debug(TAG, "String is null %s", "set to \"\"");
                return "";
            }
            return reader.kpg();
        }

        public void write(axw writer, String value) throws IOException {
            // Reading and writing are not symmetric: a null String is written as JSON null, which
            // reads back as "".
            if (value == null) {
                writer.kpv();
                return;
            }
            writer.kpu(value);
        }
    }

    /*
     * 解析模型的排除规则
     */
    private static class ClsExclusion implements avt
    {
        /**
         * Both checks return false, so no field and no class is excluded.
         */
        @Override
        public boolean kfo(avu f) {
            return false;
        }

        @Override
        public boolean kfp(Class<?> clazz) {
            return false;
        }
    }
}
