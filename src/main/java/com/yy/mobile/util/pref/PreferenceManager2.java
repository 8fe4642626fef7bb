/*
 * Owns the name of the shared "CommonPref" file and a lazily built wrapper over it. getInstance,
 * instance and getDefault all return that same object.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppConfig;

/**
 * The app's common preferences file ("CommonPref").
 */
public class PreferenceManager2 extends PrefsWrapper {

    /**
     * AppPreferences, CommonPref and PreferenceHelper also open their files by this name. Changing
     * it moves all of them to a new file, and values stored under the old name are no longer read.
     */
    public static final String PREF_NAME = "CommonPref";

    private static volatile PreferenceManager2 sInstance;

    private PreferenceManager2() {
        // Opened in private mode with the context from AppConfig, which must be set before the
        // first getInstance call.
        super(AppConfig.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
    }

    public static PreferenceManager2 getInstance() {
        // Double-checked locking on the volatile sInstance: one instance for the process, with no
        // lock taken after it exists.
        if (sInstance == null) {
            synchronized (PreferenceManager2.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceManager2();
                }
            }
        }
        return sInstance;
    }

    public static PreferenceManager2 instance() {
        return getInstance();
    }

    public static PreferenceManager2 getDefault() {
        return getInstance();
    }
}
