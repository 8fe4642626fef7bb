/*
 * Wraps one SharedPreferences with typed reads and writes. Each put or remove commits through its
 * own editor with apply, so the in-memory value changes at once while the disk write happens in
 * the background. Only putString tells the listener about a write.
 */
package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file; each write is applied at once.
 */
public class PrefsWrapper {

    /**
     * Reads and writes go to whatever setPreferences last set; swapping it copies no values from
     * the old file to the new one.
     */
    protected SharedPreferences mPref;
    private PrefPutListener mPrefListener;

    public PrefsWrapper(SharedPreferences pref) {
        mPref = pref;
    }

    public void setPreferences(SharedPreferences pref) {
        mPref = pref;
    }

    public void setPrefListener(PrefPutListener listener) {
        mPrefListener = listener;
    }

    public boolean contains(String key) {
        return mPref.contains(key);
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    /** The stored string, or null when the key holds none. */
    public String getPersistedString(String key) {
        return getString(key, null);
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
        // Read once into a local so that another thread clearing the listener between the check
        // and the call cannot cause a call on null.
        PrefPutListener listener = mPrefListener;
        if (listener != null) {
            // The tag is the runtime class's simple name, so a UserPreferences instance reports
            // "UserPreferences".
            listener.onSharedPrefPut(key, value, getClass().getSimpleName());
        }
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPref.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return mPref.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }
}
