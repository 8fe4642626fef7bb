/*
 * Wraps a SharedPreferences so that reads, contains and listener registration go straight to the
 * base instance, while edits go through EditorWrapper. EditorWrapper's apply replaces the base
 * apply with a commit posted to one background HandlerThread shared by every wrapper, so queued
 * commits run one at a time in the order they were posted. When the static DEBUG flag is on,
 * construction, commit and apply log the preferences name and mode, and the two editor calls also
 * log a short caller stack from StackTraceString.
 */
package com.duowan.makefriends.common.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.Nullable;

import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesWrapper implements SharedPreferences {

    /**
     * Read at construction and on each commit and apply, so changing it affects only later calls.
     */
    public static boolean DEBUG = false;

    private static final String TAG = "SharedPreferencesWrapper";
    private static final String THREAD = "SharedPreferencesWrapperThread";

    protected SharedPreferences mBase;
    protected final int mMode;
    protected final String mName;
    /**
     * Static, so all wrappers share one thread and one queue; the static block starts it once,
     * before sHandler is bound to its looper.
     */
    protected static HandlerThread sHandlerThread = new HandlerThread(THREAD, Process.THREAD_PRIORITY_BACKGROUND);
    protected static Handler sHandler;

    static {
        sHandlerThread.start();
        sHandler = new UiHandler(sHandlerThread.getLooper());
    }

    /**
     * The name is empty and the mode is MODE_PRIVATE; both appear only in the debug logs and are
     * never passed to the base.
     */
    public SharedPreferencesWrapper(SharedPreferences base) {
        this(base, "", Context.MODE_PRIVATE);
    }

    public SharedPreferencesWrapper(SharedPreferences base, String name, int mode) {
        if (DEBUG) {
            LogFacade.info(TAG, "construct name:%s mode:%d", name, mode);
        }
        this.mBase = base;
        this.mName = name;
        this.mMode = mode;
    }

    @Override
    public Map<String, ?> getAll() {
        return mBase.getAll();
    }

    @Nullable
    public String getString(String key, @Nullable String defValue) {
        return mBase.getString(key, defValue);
    }

    @Nullable
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return mBase.getStringSet(key, defValues);
    }

    public int getInt(String key, int defValue) {
        return mBase.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mBase.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return mBase.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mBase.getBoolean(key, defValue);
    }


    public boolean contains(String key) {
        return mBase.contains(key);
    }

    /**
     * Each call wraps a fresh editor from the base.
     */
    public Editor edit() {
        return new EditorWrapper(mBase.edit());
    }


    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mBase.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mBase.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public class EditorWrapper implements Editor {

        private final Editor mBaseEditor;

        public EditorWrapper(Editor editor) {
            mBaseEditor = editor;
        }


        /**
         * Returns the base editor, not this wrapper, so a chain such as edit().putInt(k,
         * 1).apply() ends in the base editor's own apply and skips the background commit below.
         */
        public Editor putString(String key, @Nullable String value) {
            return mBaseEditor.putString(key, value);
        }

        public Editor putStringSet(String key, @Nullable Set<String> values) {
            return mBaseEditor.putStringSet(key, values);
        }


        public Editor putInt(String key, int value) {
            return mBaseEditor.putInt(key, value);
        }

        public Editor putLong(String key, long value) {
            return mBaseEditor.putLong(key, value);
        }

        public Editor putFloat(String key, float value) {
            return mBaseEditor.putFloat(key, value);
        }

        public Editor putBoolean(String key, boolean value) {
            return mBaseEditor.putBoolean(key, value);
        }

        public Editor remove(String key) {
            return mBaseEditor.remove(key);
        }

        public Editor clear() {
            return mBaseEditor.clear();
        }

        /**
         * Runs synchronously on the caller's thread and returns the base commit's result.
         */
        public boolean commit() {
            if (DEBUG) {
                // getTraceString(5, 4) logs frames 5 through 9 of the calling thread.
                LogFacade.info(TAG, "commit name:%s mode:%d stack:%s", mName, mMode, StackTraceString.getTraceString(5, 4));
            }
            return mBaseEditor.commit();
        }

        /**
         * Returns before anything is written, and the result of the background commit is
         * discarded.
         */
        public void apply() {
            if (DEBUG) {
                LogFacade.info(TAG, "apply name:%s mode:%d stack:%s", mName, mMode, StackTraceString.getTraceString(5, 4));
            }
            // commit on the background handler thread instead of the base apply()
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the shared background thread, after every commit that was posted
                    // earlier.
                    mBaseEditor.commit();
                }
            });
        }
    }
}
