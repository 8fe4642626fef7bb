/*
 * Presents the SharedPreferences interface while routing each read and each edit() either to a
 * per-instance MMKVManager or to the wrapped SharedPreferences. The choice is made on every call
 * from the static mmkvEnabled flag and from whether the manager was initialized. The constructor
 * initializes the manager only for names that isNotTbsName accepts. Editors are wrapped in
 * EditorWrapper so that commit and apply can log and can skip the delegate's write on the MMKV
 * path. On the other path, apply posts a commit to one background thread shared by all instances.
 */
package com.duowan.makefriends.framework.util;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.Nullable;
import android.util.Log;

import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.mmkv.MMKVManager;
import com.duowan.makefriends.common.sharedpref.StackTraceString;
import com.duowan.makefriends.framework.slog.SLog;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesWrapper implements SharedPreferences {

    public static boolean debugEnabled = false;
    /**
     * This flag is read at construction and again on every call, so changing it later switches the
     * routing of instances that already exist.
     */
    public static boolean mmkvEnabled = true;

    /**
     * One thread serves every wrapper, so commits posted by apply run one after another in the
     * order they were posted.
     */
    protected static HandlerThread handlerThread = new HandlerThread("SharedPreferencesWrapperThread", Process.THREAD_PRIORITY_BACKGROUND);
    protected static Handler dispatchHandler;
    static {
        handlerThread.start();
        dispatchHandler = new SafeDispatchHandler(handlerThread.getLooper());
    }

    /**
     * This is an inner class rather than a static one because commit and apply read the outer
     * instance's name, mode and mmkvManager.
     */
    public class EditorWrapper implements Editor {

        private final Editor delegate;

        public EditorWrapper(Editor editor) {
            delegate = editor;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            // Each put returns the delegate editor, not this wrapper, so a chained call such as
            // putInt(...).apply() runs the delegate's own apply and bypasses the checks below.
            return delegate.putString(key, value);
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            return delegate.putStringSet(key, values);
        }

        @Override
        public Editor putInt(String key, int value) {
            return delegate.putInt(key, value);
        }

        @Override
        public Editor putLong(String key, long value) {
            return delegate.putLong(key, value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            return delegate.putFloat(key, value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return delegate.putBoolean(key, value);
        }

        @Override
        public Editor remove(String key) {
            return delegate.remove(key);
        }

        @Override
        public Editor clear() {
            return delegate.clear();
        }

        @Override
        public boolean commit() {
            if (debugEnabled) {
                SLog.info(TAG, "commit name:%s mode:%d stack:%s", name, mode, StackTraceString.getTraceString(5, 4));
            }
            // On the MMKV path this returns true without calling delegate.commit.
            if (mmkvEnabled && mmkvManager.isInitialized()) {
                return true;
            }
            // The commit runs on the calling thread, and its result is returned.
            return delegate.commit();
        }

        @Override
        public void apply() {
            if (debugEnabled) {
                SLog.info(TAG, "apply name:%s mode:%d stack:%s", name, mode, StackTraceString.getTraceString(5, 4));
            }

            // On the MMKV path nothing is posted.
            if (mmkvEnabled && mmkvManager.isInitialized()) {
                return;
            }
            // This posts a commit, not an apply, so the write runs on the background thread.
            dispatchHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.commit();
                }
            });
        }
    }
    private static final String TAG = "SharedWrapper";

    protected SharedPreferences delegate;
    /**
     * Each wrapper creates its own manager, and the constructor initializes it only on the MMKV
     * branch.
     */
    protected MMKVManager mmkvManager = new MMKVManager();
    protected final String name;
    protected final int mode;

    public SharedPreferencesWrapper(SharedPreferences sharedPreferences, String name, int mode) {
        if (debugEnabled) {
            Log.i(TAG, "construct name:" + name + " mode:" + mode);
        }

        // The plain path is taken when MMKV is off or when isNotTbsName(name) returns false; only
        // otherwise is initMmkv called with the given preferences, mode and name.
        if (!mmkvEnabled || !mmkvManager.isNotTbsName(name)) {
            if (debugEnabled) {
                Log.i(TAG, "using common sharedPreferences name:" + name + "mode:" + mode);
            }
        } else {
            mmkvManager.initMmkv(sharedPreferences, mode, name);
            if (debugEnabled) {
                Log.i(TAG, "using MMKV name:" + name + "mode:" + mode);
            }

        }

        // The delegate is kept on both branches and serves every call whose MMKV check fails.
        delegate = sharedPreferences;

        this.name = name;
        this.mode = mode;
    }

    @Override
    public Map<String, ?> getAll() {
        return mmkvEnabled && mmkvManager.isInitialized() ? mmkvManager.getAll() : delegate.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        if (mmkvEnabled && mmkvManager.isInitialized()) {
            String value = mmkvManager.getString(key, defValue);
            if (debugEnabled) {
                Log.d(TAG, "using MMKV name:" + name + " key:" + key + " value:" + value);
            }
            return value;
        } else {
           return delegate.getString(key, defValue);
        }
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return mmkvEnabled && mmkvManager.isInitialized() ? mmkvManager.getStringSet(key, defValues) : delegate.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        if (mmkvEnabled && mmkvManager.isInitialized()) {
            int value = mmkvManager.getInt(key, defValue);
            if (debugEnabled) {
                Log.d(TAG, "using MMKV name:" + name + " key:" + key + " value:" + value);
            }
            return value;
        } else {
            return delegate.getInt(key, defValue);
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        if (mmkvEnabled && mmkvManager.isInitialized()) {
            long value = mmkvManager.getLong(key, defValue);
            if (debugEnabled) {
                Log.d(TAG, "using MMKV name:" + name + " key:" + key + " value:" + value);
            }
            return value;
        } else {
            return delegate.getLong(key, defValue);
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        if (mmkvEnabled && mmkvManager.isInitialized()) {
            float value = mmkvManager.getFloat(key, defValue);
            if (debugEnabled) {
                Log.d(TAG, "using MMKV name:" + name + " key:" + key + " value:" + value);
            }
            return value;
        } else {
            return delegate.getFloat(key, defValue);
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (mmkvEnabled && mmkvManager.isInitialized()) {
            boolean value = mmkvManager.getBoolean(key, defValue);
            if (debugEnabled) {
                Log.d(TAG, "using MMKV name:" + name + " key:" + key + " value:" + value);
            }
            return value;
        } else {
            return delegate.getBoolean(key, defValue);
        }
    }

    @Override
    public boolean contains(String key) {
        return mmkvEnabled && mmkvManager.isInitialized() ? mmkvManager.contains(key) : delegate.contains(key);
    }

    @Override
    public Editor edit() {
        // The store is chosen when edit() is called, and either editor is wrapped so that commit
        // and apply pass through EditorWrapper.
        return mmkvEnabled && mmkvManager.isInitialized() ? new EditorWrapper(mmkvManager.edit()) : new EditorWrapper(delegate.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners are forwarded only when mmkvEnabled is false, whatever the initialization
        // state, so while the flag is on they are not registered with the delegate.
        if (!mmkvEnabled) {
            delegate.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (!mmkvEnabled) {
            delegate.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
