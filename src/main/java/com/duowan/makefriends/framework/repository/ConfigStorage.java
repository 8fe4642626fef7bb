package com.duowan.makefriends.framework.repository;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.template.ICallBackTemplate;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.silencedut.taskscheduler.TaskScheduler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings kept as one JSON object in memory and mirrored to a file. load(path) reads the file on
 * the storage's own IO thread; until then puts are ignored and gets give their defaults. Puts
 * change memory at once and schedule one write of the whole object on the IO thread.
 */
public class ConfigStorage {
    private static final String TAG = "ConfigStorage";

    private final Handler ioHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile JSONObject json;
    private volatile String filePath;
    private boolean writePending;
    private final List<ICallBackTemplate.IP1<ConfigStorage>> waiting = new ArrayList<>();

    public ConfigStorage(String ioThreadName) {
        ioHandler = TaskScheduler.provideHandler(TextUtils.isEmpty(ioThreadName) ? TAG : ioThreadName);
    }

    /** Reads the file at path (a missing or broken file gives empty settings), then calls the waiting callbacks. */
    public void load(final String path) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject read = new JSONObject();
                byte[] bytes = FileHelper.readFileBytes(path);
                if (bytes != null && bytes.length > 0) {
                    try {
                        read = new JSONObject(new String(bytes, "UTF-8"));
                    } catch (Exception e) {
                        SLog.e(TAG, "read %s error %s", path, e.toString());
                    }
                }
                final List<ICallBackTemplate.IP1<ConfigStorage>> ready;
                synchronized (ConfigStorage.this) {
                    filePath = path;
                    json = read;
                    ready = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (final ICallBackTemplate.IP1<ConfigStorage> cb : ready) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onCallBack(ConfigStorage.this);
                        }
                    });
                }
            }
        });
    }

    /** Calls back (on the main thread) once the file is read; at once when it already is. */
    public void whenReady(ICallBackTemplate.IP1<ConfigStorage> callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            if (json == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.onCallBack(this);
    }

    /** Same as whenReady. */
    public void getStorage(ICallBackTemplate.IP1<ConfigStorage> callback) {
        whenReady(callback);
    }

    /** Same as whenReady. */
    public void load(ICallBackTemplate.IP1<ConfigStorage> callback) {
        whenReady(callback);
    }

    public boolean isReady() {
        return json != null;
    }

    public boolean contains(String name) {
        JSONObject o = json;
        return o != null && o.has(name);
    }

    public void putString(String name, String value) {
        putValue(name, value);
    }

    public void putLong(String name, long value) {
        putValue(name, value);
    }

    public void putInt(String name, int value) {
        putValue(name, value);
    }

    public void putBoolean(String name, boolean value) {
        putValue(name, value);
    }

    /** Stores the object as its JSON form; a value that is no JSON object is not stored. */
    public void put(String name, Object value) {
        String text = JsonHelper.toJson(value);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            putValue(name, new JSONObject(text));
        } catch (Exception e) {
            SLog.e(TAG, "put %s error %s", name, e.toString());
        }
    }

    public String getString(String name, String defaultValue) {
        JSONObject o = json;
        return o != null && o.has(name) ? o.optString(name, defaultValue) : defaultValue;
    }

    public long getLong(String name, long defaultValue) {
        JSONObject o = json;
        return o != null ? o.optLong(name, defaultValue) : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        JSONObject o = json;
        return o != null ? o.optInt(name, defaultValue) : defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        JSONObject o = json;
        return o != null ? o.optBoolean(name, defaultValue) : defaultValue;
    }

    /** The stored object read back as clz; null when missing or not readable as clz. */
    public <T> T get(String name, Class<T> clz) {
        JSONObject o = json;
        Object v = o == null ? null : o.opt(name);
        if (v == null) {
            return null;
        }
        try {
            return JsonHelper.fromJson(v.toString(), clz);
        } catch (Exception e) {
            SLog.e(TAG, "get %s error %s", name, e.toString());
            return null;
        }
    }

    private void putValue(String name, Object value) {
        JSONObject o = json;
        if (o == null) {
            return;
        }
        try {
            synchronized (o) {
                o.put(name, value);
            }
        } catch (Exception e) {
            SLog.e(TAG, "put %s error %s", name, e.toString());
            return;
        }
        scheduleWrite();
    }

    private synchronized void scheduleWrite() {
        if (writePending) {
            return;
        }
        writePending = true;
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                String path;
                synchronized (ConfigStorage.this) {
                    writePending = false;
                    path = filePath;
                }
                JSONObject o = json;
                if (o == null || TextUtils.isEmpty(path)) {
                    return;
                }
                synchronized (o) {
                    data = o.toString().getBytes();
                }
                FileHelper.writeFileBytes(path, data);
            }
        });
    }
}
