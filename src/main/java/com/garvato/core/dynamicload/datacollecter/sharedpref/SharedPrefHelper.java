package com.garvato.core.dynamicload.datacollecter.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.AppConfig;

/**
 * The preferences of the data collecter (which batch of collect tasks ran, the collect type), in
 * a preference file of their own.
 */
public class SharedPrefHelper {
    private static final String PREFS = "garvato_data_collecter";
    private static final SharedPrefHelper INSTANCE = new SharedPrefHelper();

    public static SharedPrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppConfig.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
