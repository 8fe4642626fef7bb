/*
 * Reads and writes single boolean, int, float, long and String values in the app's private
 * SharedPreferences files, kept either as device-level files or as user-level files. Every
 * accessor gets its file from getPreferences(name, isUser). For user-level access, that method
 * appends the value of NativeMapModel.myUid() to the file name, so each account gets its own file
 * under the same base name. All writes go through edit() and apply(), so they return before the
 * data reaches disk. Overloads without a file name use the shared WW_COMMON file.
 */
package com.duowan.makefriends.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;

import nativemap.java.NativeMapModel;

/**
 * Wrapper of SharePreferences for the simple key-value items.
 * Supports storing per device and per user preferences.
 */

public class PreferencesHelper {
    /**
     * Device-level file used by the overloads that take only a key.
     */
    private static final String COMMON_PREFERENCE_NAME = "WW_COMMON";

    /**
     * Hands out the per-user file itself, so callers can use SharedPreferences calls beyond the
     * typed wrappers below.
     */
    public static SharedPreferences getUserPreferences(String preferenceName) {
        return getPreferences(preferenceName, true);
    }

    private static SharedPreferences getPreferences(String preferenceName) {
        return getPreferences(preferenceName, false);
    }

    /**
     * Builds the file name by plain concatenation: base "chat" with myUid() 123 gives "chat123",
     * while device-level access opens "chat" unchanged. The file is opened in MODE_PRIVATE through
     * the application context, so it does not depend on any activity's lifetime.
     */
    private static SharedPreferences getPreferences(String preferenceName, boolean isUserLevelPreference) {
        String prefName = preferenceName +
                (isUserLevelPreference ? NativeMapModel.myUid() : "");
        return MakeFriendsApplication.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static boolean getDevicePreference(String key, boolean defValue) {
        return getDevicePreference(COMMON_PREFERENCE_NAME, key, defValue);
    }

    /**
     * A missing key returns defValue, and the same holds for every getter here.
     */
    public static boolean getDevicePreference(String preferenceName, String key, boolean defValue) {
        return getPreferences(preferenceName).getBoolean(key, defValue);
    }

    public static boolean getUserPreference(String preferenceName, String key, boolean defValue) {
        return getUserPreferences(preferenceName).getBoolean(key, defValue);
    }

    public static int getDevicePreference(String preferenceName, String key, int defValue) {
        return getPreferences(preferenceName).getInt(key, defValue);
    }

    public static int getUserPreference(String preferenceName, String key, int defValue) {
        return getUserPreferences(preferenceName).getInt(key, defValue);
    }

    public static float getDevicePreference(String preferenceName, String key, float defValue) {
        return getPreferences(preferenceName).getFloat(key, defValue);
    }

    public static float getUserPreference(String preferenceName, String key, float defValue) {
        return getUserPreferences(preferenceName).getFloat(key, defValue);
    }

    public static long getDevicePreference(String preferenceName, String key, long defValue) {
        return getPreferences(preferenceName).getLong(key, defValue);
    }

    public static long getUserPreference(String preferenceName, String key, long defValue) {
        return getUserPreferences(preferenceName).getLong(key, defValue);
    }

    public static String getDevicePreference(String preferenceName, String key, String defValue) {
        return getPreferences(preferenceName).getString(key, defValue);
    }

    public static String getUserPreference(String preferenceName, String key, String defValue) {
        return getUserPreferences(preferenceName).getString(key, defValue);
    }

    public static void putDevicePreference(String preferenceName, String key, boolean value) {
        // apply() updates the in-memory copy at once, so a getter called right after sees the new
        // value even before the disk write ends.
        getPreferences(preferenceName).edit().putBoolean(key, value).apply();
    }

    public static void putDevicePreference(String key, boolean value) {
        putDevicePreference(COMMON_PREFERENCE_NAME, key, value);
    }

    public static void putUserPreference(String preferenceName, String key, boolean value) {
        getUserPreferences(preferenceName).edit().putBoolean(key, value).apply();
    }

    public static void putDevicePreference(String preferenceName, String key, int value) {
        getPreferences(preferenceName).edit().putInt(key, value).apply();
    }

    public static void putUserPreference(String preferenceName, String key, int value) {
        getUserPreferences(preferenceName).edit().putInt(key, value).apply();
    }

    public static void putDevicePreference(String preferenceName, String key, float value) {
        getPreferences(preferenceName).edit().putFloat(key, value).apply();
    }

    public static void putUserPreference(String preferenceName, String key, float value) {
        getUserPreferences(preferenceName).edit().putFloat(key, value).apply();
    }

    public static void putDevicePreference(String preferenceName, String key, long value) {
        getPreferences(preferenceName).edit().putLong(key, value).apply();
    }

    public static void putUserPreference(String preferenceName, String key, long value) {
        getUserPreferences(preferenceName).edit().putLong(key, value).apply();
    }

    public static void putDevicePreference(String preferenceName, String key, String value) {
        getPreferences(preferenceName).edit().putString(key, value).apply();
    }

    private static void putUserPreference(String preferenceName, String key, String value) {
        getUserPreferences(preferenceName).edit().putString(key, value).apply();
    }

    /**
     * Acts only on the device-level file of this name, never on a per-user file with the same base
     * name.
     */
    public static void remove(String preferenceName, String key) {
        getPreferences(preferenceName).edit().remove(key).apply();
    }

    /**
     * Drops every key of the device-level file in a single edit.
     */
    public static void clear(String preferenceName) {
        getPreferences(preferenceName).edit().clear().apply();
    }
}
