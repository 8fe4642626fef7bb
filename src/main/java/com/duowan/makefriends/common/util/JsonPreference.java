/*
 * Converts objects to and from JSON with one shared Gson and stores them in one of two places: a
 * file named after the key in the app files directory, through save(String, Object) and the
 * listener-based get, both run as VLScheduler blocks, or a single SharedPreferences file, through
 * the synchronous Context overloads. The two stores are separate, so a value saved to a file
 * cannot be read by the preference get, and the reverse. The Key overloads forward key.name() to
 * the String forms. toObject and toJson expose the Gson conversion alone.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.yy.mobile.util.log.LogFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 保存时将内容对象转为json字符串存入SharedPreferences或文件，
 * 读取时再用json字符串转换为内容对象，这样就可以存入一些复杂类型的数据了。
 */
@Deprecated
public class JsonPreference {
    /**
     * Every conversion in this class goes through this one instance.
     */
    private static Gson gson = new Gson();
    private static final String TAG = "JsonPreference";

    /**
     * Only opens the preference file inside a TaskScheduler task and discards the returned
     * SharedPreferences.
     */
    public static void init(final Context context) {
        TaskScheduler.execute(new Runnable() {
            @Override public void run() {
                getUserSharedPreference(context);
            }
        });
    }

    /**
     * Reads from the preference file under the constant's name, so Key.SONGS reads the key
     * "SONGS"; it never reads the key-named file written by save(String, Object).
     */
    @Deprecated public static <T> T get(final Context context, final Key key, final Type type) {
        return get(context, key.name(), type);
    }


    /**
     * Receives the parsed value, or null when the file is missing, empty or fails to read or
     * parse.
     */
    public interface JsonFetchListener<T> {
        void onJsonFetch(T t);
    }

    /**
     * Reads and parses the key-named file inside one scheduled block, then schedules a second
     * block that hands the result to the listener.
     */
    public static <T> void get(final String key, final Type reference, final JsonFetchListener<T> listener) {
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override protected void process(boolean isCanceling) {
                Object json = null;
                // An empty key skips the read, but the listener is still called, with null.
                if (!FP.empty(key)) {
                    final File file = new File(MakeFriendsApplication.getApplication().getFilesDir(), key);
                    // A zero-length file is treated the same as a missing one.
                    if (file.exists() && file.length() > 0) {
                        InputStream inputStream = null;
                        ByteArrayOutputStream byteArrayOutputStream = null;
                        try {
                            inputStream = new FileInputStream(file);
                            byte b[] = new byte[1024];
                            int len = 0;
                            byteArrayOutputStream = new ByteArrayOutputStream();
                            // Gathers all the bytes before decoding, so a multi-byte UTF-8
                            // character is never split across two 1 KB chunks.
                            while ((len = inputStream.read(b)) != -1) {
                                byteArrayOutputStream.write(b, 0, len);
                            }
                            json = gson.fromJson(byteArrayOutputStream.toString("UTF-8"), reference);
                        } catch (Exception e) {
                            LogFacade.exception(TAG, "get json for key: %s with exception", e, key);
                        } finally {
                            if (inputStream != null)
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            if (byteArrayOutputStream != null)
                                try {
                                    byteArrayOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                }

                // Copied into a final local so the inner block can capture it.
                final Object finalJson = json;
                // The listener runs from this separately scheduled block, not from the reading
                // block; a null listener drops the result.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override protected void process(boolean isCanceling) {
                        if (listener != null)
                            listener.onJsonFetch((T) finalJson);
                    }
                });
            }
        });
    }

    /**
     * Synchronous read from the shared preference file. A missing key reads as "" and returns
     * null, and so does a parse failure.
     */
    @Deprecated public static <T> T get(final Context ctx, final String key, final Type type) {
        final String json = getUserSharedPreference(ctx).getString(key, "");
        Object mData = null;
        if (!"".equals(json)) {
            try {
                mData = gson.fromJson(json, type);
            } catch (Exception e) {
                LogFacade.error("JsonPrefrence", "parse error %s", e.toString());
            }
        }
        return (T) mData;
    }

    /**
     * An empty key or a null value is logged and nothing is scheduled.
     */
    public static void save(final String key, final Object value) {
        if (FP.empty(key)) {
            LogFacade.error(TAG, "[save] empty key");
            return;
        }

        if (value == null) {
            LogFacade.error(TAG, "[save] null value");
            return;
        }

        // Serialising and writing happen when the block runs, so the file may not be written yet
        // when save returns.
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override protected void process(boolean isCanceling) {
                String json = gson.toJson(value);
                File file = new File(MakeFriendsApplication.getApplication().getFilesDir(), key);
                // The old file is removed before the new JSON is written.
                if (file.exists())
                    file.delete();


                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // Encoded as UTF-8 to match the decoding in get.
                    outputStream.write(json.getBytes("UTF-8"));
                    outputStream.flush();
                    LogFacade.info(TAG, "[save] finish for key: %s", key);
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[save] key: %s", e, key);
                } finally {
                    if (outputStream != null)
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    @Deprecated public static void save(final Context ctx, final Key key, final Object obj) {
        save(ctx, key.name(), obj);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously; a
     * serialisation failure is logged and nothing is stored.
     */
    @Deprecated public static void save(final Context ctx, final String key, final Object obj) {
        final SharedPreferences.Editor editor = getUserSharedPreference(ctx).edit();
        try {
            editor.putString(key, gson.toJson(obj)).apply();
        } catch (Exception e) {
            LogFacade.error(JsonPreference.class, "error writing preference value : %s, error: %s", obj, e);
        }
    }

    /**
     * A parse failure is logged and returns null instead of throwing.
     */
    public static <T> T toObject(final String json, final Type type) {
        T data = null;
        try {
            data = gson.fromJson(json, type);
        } catch (Exception e) {
            LogFacade.error("JsonPrefrence", "parse error %s", e.toString());
        }
        return data;
    }

    public static <T> T toObject(final JsonElement element, final Type type) {
        T data = null;
        try {
            data = gson.fromJson(element, type);
        } catch (Exception e) {
            LogFacade.error("JsonPrefrence", "parse error %s", e.toString());
        }
        return data;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static SharedPreferences getUserSharedPreference(Context context) {
        // All keys share one fixed file.
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    private static String getPreferenceName() {
        return "uid_topic_name";
    }

    /**
     * The Key overloads use these constant names as preference keys, so renaming a constant loses
     * access to the value stored under the old name.
     */
    public enum Key {
        HOME_FEED_LIST, MMDPAGE, TOPIC_PICS, TOPIC_CREATE_SPLASH, ACTIVE_COUNT, ROOM_SELECT_LABELS, ROOM_LABELS, HOT_FEED_IDS, HOT_FEED_LIST, FRIEND_FEED_LIST, SONGS;
    }


}
