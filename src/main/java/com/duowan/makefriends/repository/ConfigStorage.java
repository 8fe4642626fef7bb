/*
 * Keeps a key–value configuration as one in-memory JSONObject that is loaded from a file on a
 * named background thread and written back whole. readFile fills mJsonObject and records the path,
 * and until that finishes every put is dropped and every get returns its default. Each put changes
 * the object at once and calls writeFileDelay, which posts at most one pending writeFile to the UI
 * thread. writeFile clears that flag, serializes a snapshot and hands the bytes to the background
 * thread, so a burst of puts ends in one write. isReadFinish and callWhenReadFinish let callers
 * wait for the load before relying on values.
 */
package com.duowan.makefriends.repository;

import android.text.TextUtils;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.DebugHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStorage {
    private static final String TAG = ConfigStorage.class.getSimpleName();
    /**
     * Stays null until readFileSync runs.
     */
    private AtomicReference<JSONObject> mJsonObject = new AtomicReference<>();
    /**
     * Set by readFileSync to the last path read; writeFile() with no argument writes back here.
     */
    private String mFilePath;
    /**
     * Handle of the background read task; null means readFile was never called, which makes
     * isReadFinish false and callWhenReadFinish a no-op.
     */
    private Future<?> mFutureReadFile;
    /**
     * Thread name passed to TaskScheduler for the read and every write, so file access for one
     * storage goes through the same named thread; a null or empty constructor argument keeps this
     * default.
     */
    private String mIOThreadName = ConfigStorage.class.getSimpleName() + "_default";
    /**
     * True while a writeFile is posted but has not yet run; it is what folds several puts into one
     * write.
     */
    private AtomicBoolean mWriting = new AtomicBoolean(false);

    public ConfigStorage() {

    }

    public ConfigStorage(String ioThreadName) {
        if (!TextUtils.isEmpty(ioThreadName)) {
            mIOThreadName = ioThreadName;
        }
    }

    /**
     * 异步读文件
     * @param path
     */
    public void readFile(String path) {
        // The read runs off the calling thread; the returned Future is kept so callers can check
        // or wait for completion.
        mFutureReadFile = TaskScheduler.runBgTask(mIOThreadName, new Runnable() {
            @Override
            public void run() {
                readFileSync(path);
            }
        });
    }

    private void readFileSync(String path) {
        // Recorded before reading so a later writeFile() targets the same file even when the read
        // yields nothing.
        mFilePath = path;
        byte[] bytes = FileHelper.readByteFromFile(path);
        // A missing or unreadable file, empty content or text that isn't a JSON object all end
        // with an empty JSONObject, so once a read finishes mJsonObject is non-null and puts start
        // to work.
        if (bytes == null) {
            mJsonObject.set(new JSONObject());
        } else {
            // Decoded with the platform default charset; writeFile encodes with the same default,
            // so the round trip matches.
            String content = new String(bytes);
            if (TextUtils.isEmpty(content)) {
                mJsonObject.set(new JSONObject());
            } else {
                try {
                    JSONObject object = new JSONObject(content);
                    mJsonObject.set(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mJsonObject.set(new JSONObject());
                }
            }
        }
    }

    /**
     * 把内存的JSONObject写入当前的文件路径
     */
    public void writeFile() {
        // Writes back to the path from the last readFile; before any read mFilePath is null and
        // the call returns at once.
        writeFile(mFilePath);
    }

    /**
     * 把内存的JSONObject写入文件
     * @param path
     */
    public void writeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Null means no read has finished yet, so there is nothing to write and the file is left
        // as it is.
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        // Serialized here, on the caller's thread, so the background task writes a fixed snapshot
        // and later puts don't touch it.
        final byte[] data = object.toString().getBytes();
        // Cleared after the snapshot is taken, so a later put posts a fresh write instead of being
        // folded into this one.
        mWriting.set(false);
        TaskScheduler.runBgTask(mIOThreadName, new Runnable() {
            @Override
            public void run() {
                writeFileSync(path, data);
            }
        });
    }

    private void writeFileSync(String path, byte[] data) {
        // FileHelper creates the file if it is missing and replaces its whole content.
        FileHelper.writeByteFromFile(path, data);
    }

    private void writeFileDelay() {
        // Only the first put after a write wins this compare-and-set; e.g. three puts made before
        // the posted writeFile runs produce one write that saves all three values.
        if (mWriting.compareAndSet(false, true)) {
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    writeFile();
                }
            });
        }

    }

    /**
     * 设置int配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putInt(String name, int value) {
        // Before the read finishes the object is null and the value is dropped, not queued.
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            // JSONObject.put throws for a null name; the exception is printed and no write is
            // scheduled.
            object.put(name, value);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置long配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putLong(String name, long value) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            object.put(name, value);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置float配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putFloat(String name, float value) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            // JSONObject stores floating values as double; widening means 0.1f is stored as
            // 0.10000000149011612, and getFloat narrows it back to 0.1f.
            double v = value;
            object.put(name, v);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置double配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putDouble(String name, double value) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException, so such a value
            // is not stored and no write is scheduled; the same holds in putFloat.
            object.put(name, value);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置boolean配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putBoolean(String name, boolean value) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            object.put(name, value);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置String配置 操作是同步的，写文件是延时异步的
     * @param name
     * @param value
     */
    public void putString(String name, String value) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }

        try {
            // A null value removes the key from the object instead of storing a null.
            object.put(name, value);
            writeFileDelay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一个对象
     * @param name object name
     * @param objectToSave 需要被保存的对象
     */
    public void putObject(String name, Object objectToSave) {
        JSONObject object = mJsonObject.get();
        if (object == null) {
            return;
        }
        // The object goes through Gson and is parsed back into a JSONObject so it nests as
        // structured JSON, not as a quoted string; text that isn't a JSON object, such as an array
        // or the "toJson error" marker, makes the constructor throw and the method returns without
        // storing.
        String json = JsonHelper.toJson(objectToSave);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject objectJson = new JSONObject(json);
                if (objectJson != null) {
                    object.put(name, objectJson);
                    writeFileDelay();
                }
            } catch (JSONException e) {
                return;
            }
        }
    }

    /**
     * 检查配置中是否含有某个参数
     * @param name
     * @return
     */
    public boolean hasKey(String name) {
        JSONObject object = mJsonObject.get();
        // False before the read finishes, even if the file holds the key.
        return object != null && object.has(name);
    }

    /**
     * 返回int配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public int getInt(String name, int defaultValue) {
        int result = defaultValue;
        JSONObject object = mJsonObject.get();
        if (object != null) {
            // optInt coerces numbers and numeric strings, truncating fractions: a stored 3.7 or
            // "3.7" returns 3; anything else, or a missing key, gives defaultValue.
            result = object.optInt(name, defaultValue);
        }
        return result;
    }

    /**
     * 返回long配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public long getLong(String name, long defaultValue) {
        long result = defaultValue;
        JSONObject object = mJsonObject.get();
        if (object != null) {
            // Same coercion as getInt, so a long written by putLong reads back exactly, while a
            // stored 2.9 returns 2.
            result = object.optLong(name, defaultValue);
        }
        return result;
    }

    /**
     * 返回float配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public float getFloat(String name, float defaultValue) {
        // Reads through getDouble and narrows, matching putFloat storing floats as double.
        return (float)getDouble(name, defaultValue);
    }

    /**
     * 返回double配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public double getDouble(String name, double defaultValue) {
        double result = defaultValue;
        JSONObject object = mJsonObject.get();
        if (object != null) {
            // optDouble also parses numeric strings, e.g. a stored "2.5" gives 2.5.
            result = object.optDouble(name, defaultValue);
        }
        return result;
    }

    /**
     * 返回boolean配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        boolean result = defaultValue;
        JSONObject object = mJsonObject.get();
        if (object != null) {
            // optBoolean accepts a stored boolean or the strings "true" and "false" in any case;
            // other values give defaultValue.
            result = object.optBoolean(name, defaultValue);
        }
        return result;
    }

    /**
     * 返回String配置 同步操作
     * @param name
     * @param defaultValue
     * @return
     */
    public String getString(String name, String defaultValue) {
        String result = defaultValue;
        JSONObject object = mJsonObject.get();
        if (object != null) {
            // Non-string values are turned into text, e.g. a stored int 5 returns "5".
            result = object.optString(name, defaultValue);
        }
        return result;
    }

    private String toDebugInfo(String info) {
        // Prefixes log text with the backing file path in brackets so errors from different
        // storages can be told apart.
        String str = "[" + mFilePath + "] " + info;
        return str;
    }

    /**
     * 根据保存时的名字以及class，尝试返回保存的对象。
     * @param name 对象保存时使用的名字
     * @param clz 对象的类型
     * @return 一个对象
     */
    public <T> T getObject(String name, Class<T> clz) {
        try {
            T t = null;
            JSONObject object = mJsonObject.get();
            if (object != null) {
                // A value stored by putObject is a nested JSONObject; its toString re-serializes
                // it so Gson can build clz from the text.
                Object result = object.opt(name);
                if (result == null) {
                    return null;
                } else {
                    t = JsonHelper.fromJson(result.toString(), clz);
                }
            }
            // Stays null when the read hasn't finished; a parse failure is logged with the file
            // path and also gives null, so callers can't tell a missing key from a bad value.
            return t;
        }catch (Exception e){
            LogFacade.error(TAG, toDebugInfo("get object " + name + " " + DebugHelper.getLogMsg(e)));
            return null;
        }
    }

    /**
     * 文件读取已经完成则返回true，否则返回false
     * @return true: 读取已经完成
     */
    public boolean isReadFinish() {
        // False both while the read is running and when readFile was never called.
        return mFutureReadFile != null ? mFutureReadFile.isDone() : false;
    }

    /**
     * 当读文件完成后执行的回调
     * @param callback
     */
    public void callWhenReadFinish(final ICallBackTemplate.IP1<ConfigStorage> callback) {
        if (callback != null && mFutureReadFile != null) {
            // When the read is already done the callback runs right away on the caller's thread;
            // otherwise it runs later on the UI thread.
            if (mFutureReadFile.isDone()) {
                callback.onCallBack(this);
            } else {
                // The wait is a task queued on the same named thread as the read; when it runs it
                // posts the callback to the UI thread.
                TaskScheduler.runBgTask(mIOThreadName, new Runnable() {
                    @Override
                    public void run() {
                        TaskScheduler.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallBack(ConfigStorage.this);
                            }
                        });
                    }
                });
            }
        }
    }
}
