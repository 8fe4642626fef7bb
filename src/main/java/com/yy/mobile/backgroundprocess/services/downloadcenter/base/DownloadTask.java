/*
 * Wraps an Android Bundle that holds a download task's fields under the string keys of
 * DownloadTaskDef.TaskCommonKeyDef, so the whole task can be handed around as that one Bundle
 * through getBundle. Free-form extension strings live in a second Bundle nested under EXTEND_MAP,
 * which is created on first write and can be flattened to one string and parsed back. A separate
 * in-memory map from getProcessLocalInfo holds data that is never put in the Bundle. Tasks come
 * only from the static factories, which return null instead of a task when their input fails the
 * checks.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.base;

import android.os.Bundle;

import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务对象
 *
 */
public class DownloadTask {
    private Bundle mBundle = null;
    /**
     * Nested extension Bundle; stays null until a Bundle that already carries EXTEND_MAP is
     * wrapped or getExtendBudle creates one.
     */
    private Bundle mExtendBudle = null;

    /**
     * Created lazily by getProcessLocalInfo; since it is not stored in mBundle, it is absent from
     * getBundle and toString.
     */
    private Map<String, Object> mProcessLocalInfo;

    /**
     * Separates key-value pairs in the text built by getExtendMapString and read by
     * parseExternalMap; the next constant separates a key from its value.
     */
    private static final String EXTERNAL_MAP_SPERATOR = "<==>";
    private static final String EXTERNAL_MAP_KEY_VALUE_SPERATOR = "==>>";

    private DownloadTask() {
        mBundle = new Bundle();
    }

    private DownloadTask(Bundle bundle) {
        mBundle = bundle;
        // Reuses the extension Bundle already inside a received Bundle, so extension reads see the
        // values it carries.
        mExtendBudle = bundle.getBundle(DownloadTaskDef.TaskCommonKeyDef.EXTEND_MAP);
    }

    public static DownloadTask newDownloadTask(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new DownloadTask(bundle);
    }

    /**
     * Uses type DownloadTypeDef.SILIENT and group DownloadGroupDef.OTHER_GROUP.
     */
    public static DownloadTask newDownloadTask(String url, String path, String filename) {
        // Example: newDownloadTask(url, path, name) yields type 2 (SILIENT), group 1
        // (OTHER_GROUP), state WAITING and no label; any null or empty argument gives null.
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(path) || StringUtils.isNullOrEmpty(filename)) {
            return null;
        }
        return newDownloadTask(url, path, filename, DownloadTaskDef.DownloadTypeDef.SILIENT, DownloadTaskDef.DownloadGroupDef.OTHER_GROUP, null);
    }

    public static DownloadTask newDownloadTask(String url, String path, String filename, int type, int group) {
        // A negative type or group is rejected here and again in the six-argument factory, so
        // either entry point returns null for it.
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(path) || StringUtils.isNullOrEmpty(filename) || type < 0 || group < 0) {
            return null;
        }
        return newDownloadTask(url, path, filename, type, group, null);
    }

    public static DownloadTask newDownloadTask(String url, String path, String filename, int type, int group, String label) {
        DownloadTask task = null;
        // Every check must pass or null is returned; the label is optional and stored only when
        // non-empty, so getString(LABEL) otherwise gives an empty string.
        if (!StringUtils.isNullOrEmpty(url) && !StringUtils.isNullOrEmpty(path) && !StringUtils.isNullOrEmpty(filename) && type >= 0 && group >= 0) {
            task = new DownloadTask();
            task.putInt(DownloadTaskDef.TaskCommonKeyDef.TYPE, type);
            task.putInt(DownloadTaskDef.TaskCommonKeyDef.GROUP, group);
            if (!StringUtils.isNullOrEmpty(label)) {
                task.putString(DownloadTaskDef.TaskCommonKeyDef.LABEL, label);
            }
            task.putString(DownloadTaskDef.TaskCommonKeyDef.URL, url);
            task.putString(DownloadTaskDef.TaskCommonKeyDef.PATH, path);
            task.putString(DownloadTaskDef.TaskCommonKeyDef.FILENAME, filename);
            // Every new task starts in WAITING (1).
            task.putInt(DownloadTaskDef.TaskCommonKeyDef.STATE, DownloadTaskDef.DownloadStateDef.WAITING);
        }
        return task;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void putExtendString(String key, String value) {
        getExtendBudle().putString(key, value);
    }

    public String getExtendString(String key) {
        return getExtendBudle().getString(key, "");
    }

    /**
     * Creates the extension Bundle on first use and stores it in mBundle right away, so later puts
     * through this reference show up in getBundle.
     */
    private Bundle getExtendBudle() {
        if (mExtendBudle == null) {
            mExtendBudle = new Bundle();
            mBundle.putParcelable(DownloadTaskDef.TaskCommonKeyDef.EXTEND_MAP, mExtendBudle);
        }
        return mExtendBudle;
    }

    /**
     * Builds key==>>value pairs joined by <==>, skipping keys whose string value is null or empty;
     * for referer=a and cookie=b the result is referer==>>a<==>cookie==>>b, in the Bundle's key
     * order.
     */
    public String getExtendMapString() {
        if (mExtendBudle == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (String key : mExtendBudle.keySet()) {
                String value = mExtendBudle.getString(key);
                if (!StringUtils.isNullOrEmpty(value)) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        builder.append(EXTERNAL_MAP_SPERATOR);
                    }
                    builder.append(key).append(EXTERNAL_MAP_KEY_VALUE_SPERATOR).append(value);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Inverse of getExtendMapString, adding to existing entries without clearing them; each piece
     * must split into exactly two parts, so k==>> alone or k==>>v==>>w is dropped, and a key or
     * value must not contain either separator to come back as written.
     */
    public void parseExternalMap(String extMapStr) {
        if (!StringUtils.isNullOrEmpty(extMapStr)) {
            Bundle extBundle = getExtendBudle();
            String[] keyValueArray = extMapStr.split(EXTERNAL_MAP_SPERATOR);
            for (String keyValue : keyValueArray) {
                String[] pair = keyValue.split(EXTERNAL_MAP_KEY_VALUE_SPERATOR);
                if (pair.length == 2) {
                    extBundle.putString(pair[0], pair[1]);
                }
            }
        }
    }

    /**
     * Returns DownloadTaskDef.INVALID_INT_VALUE (-1) when the key is absent.
     */
    public int getInt(String key) {
        return mBundle.getInt(key, DownloadTaskDef.INVALID_INT_VALUE);
    }

    public int getInt(String key, int defaultValue) {
        return mBundle.getInt(key, defaultValue);
    }

    /**
     * Gives -1 when the key is absent, while getString gives an empty string rather than null.
     */
    public long getLong(String key) {
        return mBundle.getLong(key, -1);
    }

    public String getString(String key) {
        return mBundle.getString(key, "");
    }

    public void putInt(String key, int value) {
        mBundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        mBundle.putLong(key, value);
    }

    public void putString(String key, String value) {
        mBundle.putString(key, value);
    }

    public Map<String, Object> getProcessLocalInfo() {
        if (mProcessLocalInfo == null) {
            mProcessLocalInfo = new HashMap<String, Object>();
        }
        return mProcessLocalInfo;
    }

    @Override
    public String toString() {
        return mBundle.toString();
    }
}
